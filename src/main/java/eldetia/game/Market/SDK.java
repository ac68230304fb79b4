/*
 * The bridge between MainActivity and the game. initShield picks the resource CDN and starts the
 * version check; the static results reach the game through GameEngine.runJS as a call of a function
 * named after the method, with its values in one JSON object.
 */
package eldetia.game.Market;

import android.util.Log;

import demo.MainActivity;

import eldetia.autoupdateversion.data.VersionData;
import eldetia.game.config.config;

import org.json.JSONException;
import org.json.JSONObject;

public class SDK {
    private static final String TAG = "SDK";
    private static final SDK instance = new SDK();
    public static String channel = "";
    private MainActivity activity;

    public static SDK getInstance() {
        return instance;
    }

    //初始化盾: 先试备用CDN，否则用默认CDN，然后检查版本
    public void initShield(MainActivity activity) {
        this.activity = activity;
        new Thread(() -> {
            activity.checkCdnUrl(null);
            if (activity.resUrl.isEmpty()) {
                activity.setResUrl(null);
            }
            activity.runOnUiThread(activity::checkCfg);
        }).start();
    }

    //网关地址取自 config.ini 的 GateUrl
    public void initSvrUrl() {
        activity.setGateUrl(config.GetInstance().getProperty("GateUrl", null));
    }

    //反射网关地址: 版本文件的 gate
    public static void reflectGateUrl() {
        MainActivity activity = instance.activity;
        if (!activity.isGateReflect || activity.cfgHelper == null) return;
        VersionData verData = activity.cfgHelper.getVerData();
        if (verData != null && !verData.getGate().isEmpty()) {
            activity.setGateUrl(verData.getGate());
        }
    }

    public void sdkInit() {
        channel = activity.localChannel;
    }

    public static void loginSuccess(String token, String gameId, String userName) {
        callGame("loginSuccess", "token", token, "gameId", gameId, "userName", userName);
    }

    public static void loginFailed() {
        GameEngine.runJS("loginFailed()");
    }

    public static void onPayResult(String token, String productId) {
        callGame("onPayResult", "token", token, "productId", productId);
    }

    private static void callGame(String function, String... keysAndValues) {
        JSONObject data = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                data.put(keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        GameEngine.runJS(function + "(" + data + ")");
    }

    //SDK keeps no state that a pause, resume or stop changes
    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        activity = null;
    }
}
