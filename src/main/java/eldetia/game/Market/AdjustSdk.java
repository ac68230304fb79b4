/*
 * Wraps the Adjust attribution SDK behind a single shared instance. initAdjustSdk configures and
 * starts Adjust for a MainActivity and stores that activity in a static field, which the other
 * instance methods read later. setEnableAdjust, onPause and onResume all depend on the version
 * config's enableAdjust flag being 1. The static report methods build one event per call from an
 * event token. initAdjustSdk must run before setEnableAdjust, which reads the stored activity
 * without a null check.
 */
package eldetia.game.Market;

import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;

import demo.ENUM_PUBLISH_TYPE;
import demo.MainActivity;

import java.util.Iterator;

import eldetia.autoupdateversion.data.VersionData;

import org.json.JSONException;
import org.json.JSONObject;

public class AdjustSdk {
    /**
     * Created eagerly at class load, so getInstance never returns null.
     */
    private static final AdjustSdk instance = new AdjustSdk();
    private static final String TAG = "AdjustSdk";
    /**
     * Static and shared by every instance method; it stays null until initAdjustSdk runs.
     */
    private static MainActivity context;

    public static boolean isInited = false;

    public static AdjustSdk getInstance() {
        return instance;
    }

    public void initAdjustSdk(MainActivity context) {
        AdjustSdk.context = context;
        // Only the eGoogle publish type reports to the production environment; every other type
        // reports to sandbox.
        String environment = context.publishType == ENUM_PUBLISH_TYPE.eGoogle ?
                AdjustConfig.ENVIRONMENT_PRODUCTION : AdjustConfig.ENVIRONMENT_SANDBOX;
        String appToken = "YOUR_ADJUST_APP_TOKEN";

        AdjustConfig config = new AdjustConfig(context, appToken,  environment);
        config.setLogLevel(LogLevel.VERBOSE);
        // The Android ID becomes the external device id, so events can be matched to this device.
        config.setExternalDeviceId(context.device.GetAndroidID());
        config.enableCostDataInAttribution();

        // Set up callback listeners for event success and failure
        config.setOnEventTrackingSucceededListener(eventSuccess -> {
            Log.i("Adjust", "上报成功!");
        });

        config.setOnEventTrackingFailedListener(eventFailure -> {
            Log.i("Adjust", "上报失败!");
        });

        // Initialize the SDK with the AdjustConfig object
        Adjust.initSdk(config);

        Adjust.setPushToken(
                appToken,
                context
        );
    }

    /**
     * Adjust is enabled only when version data exists and its flag is exactly 1; a missing config
     * or any other value, such as 0 or 2, disables it.
     */
    public void setEnableAdjust(){
        VersionData verData = context.cfgHelper == null ? null : context.cfgHelper.getVerData();
        if (verData != null && verData.getEnableAdjust() == 1) {
            Adjust.enable();
        } else {
            Adjust.disable();
        }
    }
    /**
     * 充值归因上报
     * @param token 上报token
     * @param price 充值金额
     * @param currency 充值货币(如"CNY"/"USD")
     */
    public static void reportPayEvent(String token, float price, String currency) {
        Log.i(TAG, String.format("上报充值归因事件! token=%s, price=%f, currency=%s", token, price, currency));
        // A null or empty token returns before any event is built, so nothing is sent.
        if (token == null || token.isEmpty()) {
            Log.i(TAG, "充值归因事件token不能为空!");
            return;
        }

        AdjustEvent event = new AdjustEvent(token);
        // Revenue is attached as a float plus a currency code, e.g. 6.0 with "USD".
        event.setRevenue(price, currency);
        Adjust.trackEvent(event);
    }

    /**
     * 普通事件归因上报
     * @param token 上报token
     * @param jsonParams 自定义JSON参数字符串
     */
    public static void reportCommonEvent(String token, String jsonParams) {
        if (token == null || token.isEmpty()) {
            Log.i(TAG, "归因事件token不能为空!");
            return;
        }

        AdjustEvent event = new AdjustEvent(token);

        // With null or empty params, the event is still tracked, just with no callback parameters.
        if (jsonParams != null && !jsonParams.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(jsonParams);
                Iterator<String> keys = jsonObject.keys();

                while (keys.hasNext()) {
                    String key = keys.next();
                    // Each key gets its own try block, so one unreadable value drops only that
                    // key. Values are stringified, so {"level":3,"vip":true} adds "3" and "true".
                    try {
                        Object value = jsonObject.get(key);
                        event.addCallbackParameter(key, String.valueOf(value));
                        Log.d(TAG, "添加自定义参数: " + key + " = " + value);
                    } catch (JSONException e) {
                        Log.e(TAG, "解析JSON参数 " + key + " 失败: " + e.getMessage());
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON is only logged; control still reaches trackEvent, which sends the
                // event with no parameters.
                Log.e(TAG, "解析JSON数据失败: " + e.getMessage());
            }
        }

        Adjust.trackEvent(event);
    }
    /**
     * Does nothing before initAdjustSdk or without config data, and forwards the pause only while
     * the enable flag is 1.
     */
    public void onPause() {
        if (context != null && context.cfgHelper != null) {
            VersionData verData = context.cfgHelper.getVerData();
            if (verData != null && verData.getEnableAdjust() == 1) {
                Adjust.onPause();
            }
        }
    }

    /**
     * Uses the same gate as onPause, so resume and pause calls stay paired whenever the flag does
     * not change between them.
     */
    public void onResume() {
        if (context != null && context.cfgHelper != null) {
            VersionData verData = context.cfgHelper.getVerData();
            if (verData != null && verData.getEnableAdjust() == 1) {
                Adjust.onResume();
            }
        }
    }
}
