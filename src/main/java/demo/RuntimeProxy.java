/*
 * Answers the engine's plugin-init callback by having the held MainActivity run setJNIData, so
 * that call waits for the engine.
 */
package demo;

import eldetia.game.IMarket.IPluginRuntimeProxy;

//引擎启动时回调宿主
public class RuntimeProxy implements IPluginRuntimeProxy {
    private final MainActivity activity;

    public RuntimeProxy(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPluginInit() {
        activity.setJNIData();
    }
}
