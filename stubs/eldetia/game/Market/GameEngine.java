/*
 * Stand-in for the game engine, which is not rebuilt here: a plain WebView that loads the gameUrl
 * option, keeps what the host gives it, and evaluates runJS scripts in that WebView.
 */
package eldetia.game.Market;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import eldetia.game.IMarket.IPluginRuntimeProxy;

import java.util.HashMap;
import java.util.Map;

public class GameEngine {
    private static GameEngine current;

    private final Context context;
    private WebView webView;
    private final Map<String, String> options = new HashMap<>();
    private IPluginRuntimeProxy proxy;
    public String resUrl;
    public String gateUrl;
    public boolean isGsh;
    public boolean deviceMacSet;

    public GameEngine(Context context) {
        this.context = context;
    }

    public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
        this.proxy = proxy;
    }

    public void game_plugin_set_option(String key, String value) {
        options.put(key, value);
    }

    public void game_plugin_init(int threads) {
        current = this;
        webView = new WebView(context);
        webView.loadUrl(options.get("gameUrl"));
        proxy.onPluginInit();
    }

    public View game_plugin_get_view() {
        return webView;
    }

    public void setUrl(String resUrl, String gateUrl, boolean isGsh) {
        this.resUrl = resUrl;
        this.gateUrl = gateUrl;
        this.isGsh = isGsh;
    }

    public void setDeviceMac() {
        deviceMacSet = true;
    }

    public void game_plugin_onPause() {
        webView.onPause();
    }

    public void game_plugin_onResume() {
        webView.onResume();
    }

    public void game_plugin_onDestory() {
        webView.destroy();
    }

    //the engine that started last
    public static GameEngine current() {
        return current;
    }

    public static void runJS(String script) {
        if (current != null) {
            current.webView.evaluateJavascript(script, null);
        }
    }
}
