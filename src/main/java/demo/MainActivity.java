/*
 * Boots the game host: onCreate fixes orientation and fullscreen, shows the splash through
 * JSBridge, stops early if a debugger is attached, then initialises Play Games and Adjust and runs
 * checkIP, which posts initConfig and startApp back to the main thread. startApp requires a
 * network (otherwise a settings dialog is shown and onActivityResult retries), reads the local
 * channel and hands off to sdk.initShield. Once version checking in checkCfg reports success,
 * handleCfgHelperResult initialises billing and SDKs and calls initEngine, which builds the game
 * URL from resUrl, publishType, orientation and gateUrl and installs the engine view. The Play
 * Games sign-in paths end in SDK.loginSuccess or SDK.loginFailed.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.gms.games.gamessignin.AuthScope;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Scanner;

import eldetia.autoupdateversion.CfgHelper;
import eldetia.autoupdateversion.NetHelper;
import eldetia.game.IMarket.IPluginRuntimeProxy;
import eldetia.game.Market.AdjustSdk;
import eldetia.game.Market.BillingManager;
import eldetia.game.Market.GameEngine;
import eldetia.game.Market.SDK;
import eldetia.game.Market.Tools;
import eldetia.game.config.config;
import eldetia.game.device.DevID;

import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MainActivity extends Activity {
    /**
     * Becomes true only at the end of initEngine; the lifecycle callbacks check it so they never
     * touch mPlugin before the engine exists.
     */
    public boolean isLoad = false;

    public SDK sdk = SDK.getInstance();
    public AdjustSdk adjustSdk = AdjustSdk.getInstance();
    /**
     * Stays null until handleCfgHelperResult calls initBillingManager, so every use null-checks
     * it.
     */
    public BillingManager billingManager;

    public final boolean isResReflect = false;
    public final boolean isGateReflect = true;//是否可以反射网关地址
    public final boolean isZoneReflect = true;//是否可以反射服务器地址
    public final boolean isDungeonReflect = true;//是否可以反射副本信息
    public DevID device = null;
    /**
     * Selects the paths and names returned by getResPath, getChannelPath, getMppf, setResUrl and
     * getCfgDomain.
     */
    public ENUM_PUBLISH_TYPE publishType = ENUM_PUBLISH_TYPE.eGoogle;
    /**
     * Empty until setResUrl runs; it prefixes the game URL in initEngine and the domains built by
     * getVerDomain and getApkDomain.
     */
    public String resUrl = "";
    /**
     * When true, getCfgDomain returns an empty domain.
     */
    public Boolean isHwCloud = false;
    /**
     * Filled by initLocalChannel during startApp; only the Tbb and ZhuBo publish types put it into
     * mppf.
     */
    public String localChannel = "";
    public WebView web = null;

    public LinearLayout webLayout = null;
    /**
     * Null until checkCdnUrl receives a "data" object; while null, setResUrl and getApkDomain fall
     * back to their fixed hosts.
     */
    public String bakCdn = null;

    /**
     * Created only when checkCfg enables version checking; every reader null-checks it.
     */
    public CfgHelper cfgHelper = null;
    public Boolean isReflect = true;
    public Boolean isCnIp = false;
    /**
     * Reset to false at the start of each sign-in and set true once getPlayerInfo runs.
     */
    public Boolean isGoogleLogin = false;
    /**
     * Request code for the network settings screen; onActivityResult retries startApp only for
     * this code.
     */
    public static final int AR_CHECK_UPDATE = 1;
    private GameEngine mPlugin = null;
    private IPluginRuntimeProxy mProxy = null;
    /**
     * Passed as the server parameter of the game URL and to the engine in setJNIData; setGateUrl
     * ignores null.
     */
    public String gateUrl = "";
    private String platform = "google";

    private String os = "android";

    /**
     * Bound to the main looper so work started on the checkIP thread can return to the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Orientation is chosen from the screen size before any content is laid out.
        setRequestedOrientation(isLandscape() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The static reference must be set before showSplash so JSBridge can reach this activity.
        JSBridge.mMainActivity = this;
        JSBridge.showSplash();//开启开屏动画

        // With a debugger attached, onCreate returns after the splash, so no SDK is initialised
        // and startApp never runs.
        if (Debug.isDebuggerConnected()) {
            Log.e("", "禁止调试!");
            return;
        }
        device = new DevID(this);
        //初始化google sdk
        initGoogleSdk();
        //初始化adjust sdk
        adjustSdk.initAdjustSdk(this);
        //检测ip是否为国内IP
        checkIP();
    }

    //初始化google sdk
    public void initGoogleSdk() {
        PlayGamesSdk.initialize(this);
    }

    public void initBillingManager() {
        this.billingManager = new BillingManager(this);
    }

    //检测IP是否国内IP
    public void checkIP() {
        // The check runs on a worker thread; the finally block posts the next steps back to the
        // main thread even if the body throws.
        new Thread(() -> {
            try {
                isCnIp = false;
            } catch (Exception e) {
                Log.i(MainActivity.class.getSimpleName(), e.getMessage());
            } finally {
                handler.post(() -> {
                    // Config is loaded before startApp because checkNet reads config values such
                    // as m_bCheckNetwork.
                    initConfig();
                    startApp();
                });
            }
        }).start();
    }

    public boolean isLandscape() {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The shorter side converted to dp decides whether the device counts as a tablet.
        int minSize = Math.min(dm.widthPixels, dm.heightPixels);

        float dpi = dm.density;
        // Example: a 1080x2400 screen at density 2.75 gives 1080 / 2.75 ≈ 393 dp, below 600, so
        // unless the layout is LARGE or XLARGE the method returns false and portrait is used.
        float screenWidth = minSize / dpi;

        int screenType = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenWidth >= 600 || screenType == Configuration.SCREENLAYOUT_SIZE_LARGE || screenType == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            // Tablets keep whichever orientation they currently have; other devices always get
            // portrait.
            return dm.widthPixels >= dm.heightPixels;
        }
        return false;
    }

    public String getOrientKey() {
        // The key selects index-H or index-V as the page loaded by initEngine.
        return isLandscape() ? "H" : "V";
    }

    public String getWhiteUids() {
        return "";
    }

    public void startApp() {
        // Without a network the settings dialog is shown and startApp is re-entered from
        // onActivityResult.
        if (!checkNet()) return;
        //初始化本地渠道
        initLocalChannel();
        //初始化盾
        sdk.initShield(this);
    }


    public void signInGoogleAuto() {
        this.isGoogleLogin = false;
        GamesSignInClient gamesSignInClient = PlayGames.getGamesSignInClient(this);
        // 检查是否已登录
        gamesSignInClient.isAuthenticated().addOnCompleteListener(isAuthenticatedTask -> {
            // A failed task and an unauthenticated result are both reported as login failure, and
            // no sign-in UI is shown.
            if (!isAuthenticatedTask.isSuccessful() || !isAuthenticatedTask.getResult().isAuthenticated()) {
                //未登录
                SDK.loginFailed();
            } else {
                //已经登录
                getPlayerInfo(gamesSignInClient);
            }
        });
    }

    public void signInGoogleManuly() {
        this.isGoogleLogin = false;
        GamesSignInClient gamesSignInClient = PlayGames.getGamesSignInClient(this);
        // signIn may show the Play Games UI; an unauthenticated result and a task failure both
        // report loginFailed.
        gamesSignInClient.signIn().addOnSuccessListener(result -> {
            if (result.isAuthenticated()) {
                getPlayerInfo(gamesSignInClient);
            } else {
                SDK.loginFailed();
            }
        }).addOnFailureListener(e -> {
            SDK.loginFailed();
        });
    }

    private void getPlayerInfo(GamesSignInClient gamesSignInClient) {
        this.isGoogleLogin = true;
        // Pending purchases are queried only when billing exists and has finished initialising.
        if(this.billingManager!=null&&this.billingManager.isInited){
            this.billingManager.queryPendingPurchases();
        }
        PlayGames.getPlayersClient(this).getCurrentPlayer().addOnSuccessListener(player -> {
            String gameId = player.getPlayerId();
            String userName = player.getDisplayName();
            // Success is reported later by sendGoogleIdToServer, once a server auth code has been
            // obtained.
            sendGoogleIdToServer(gameId, userName);
            Toast.makeText(this, "登录成功：" + userName, Toast.LENGTH_SHORT).show();
        }).addOnFailureListener(e -> {
            e.printStackTrace();
            Toast.makeText(this, "登录成功，信息获取失败", Toast.LENGTH_SHORT).show();
            SDK.loginFailed();
        });
    }

    private void sendGoogleIdToServer(String gameId, String userName) {
        List<AuthScope> scope = new ArrayList<>();
        scope.add(AuthScope.PROFILE);
        scope.add(AuthScope.EMAIL);
        scope.add(AuthScope.OPEN_ID);
        // Requests a server-side auth code for the profile, email and openid scopes, forcing a
        // refresh token; the code, player id and name go to SDK.loginSuccess.
        PlayGames.getGamesSignInClient(this).requestServerSideAccess(
                "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com",
                true,
                scope
        ).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // Pass the result code to the server
                String token = task.getResult().getAuthCode();
                SDK.loginSuccess(token, gameId, userName);
            } else {
                SDK.loginFailed();
            }
        });
    }

    //加载配置文件
    public void initConfig() {
        // The config file is read from the classpath path /assets/res/config.ini and handed to the
        // config singleton.
        InputStream configStream = this.getClass().getResourceAsStream("/assets/res/config.ini");
        config.GetInstance().init(configStream);
    }

    //检测网络是否可用
    public Boolean checkNet() {
        // When the check fails the user is sent to settings and false is returned so startApp
        // stops.
        if (!isOpenNetwork(this)) {
            settingNetwork(this, AR_CHECK_UPDATE);
            return false;
        }
        return true;
    }

    /**
     * A missing IsHandleCfgHelper key defaults to "0", which skips CfgHelper and continues as if
     * it had returned 1.
     */
    public void checkCfg() {
        //查看是否需要检查版本，如果不为0则使用cfghelper检测
        if (!"0".equals(config.GetInstance().getProperty("IsHandleCfgHelper", "0"))) {
            //使用cfghelper版本检测
            cfgHelper = new CfgHelper(this, this::handleCfgHelperResult);
        } else {
            //不使用cfghelper版本检测
            handleCfgHelperResult(1); // 继续执行后续操作
        }
    }

    //处理cfghelper返回的结果
    private void handleCfgHelperResult(Integer result) {
        // Any result other than 1 closes the activity.
        if (result == 1) {
            // Order matters: server URLs, billing, gate reflection and SDK init all come before
            // initEngine, which reads gateUrl and resUrl when it builds the game URL.
            sdk.initSvrUrl();
            this.initBillingManager();

            SDK.reflectGateUrl();//优先反射
            sdk.sdkInit();
            adjustSdk.setEnableAdjust();
            Tools.getInstance().init(this);
            //初始化游戏引擎
            initEngine();
        } else {
            finish();
        }
    }

    //检测最佳的cdn
    public interface CdnCheckCallback {
        void onCdnCheckCompleted(boolean success, String bakCdn);
    }

    /**
     * Performs blocking HTTP on the calling thread, so it must not run on the main thread, where
     * Android throws NetworkOnMainThreadException; the callback runs exactly once when non-null.
     */
    public void checkCdnUrl(CdnCheckCallback callback) {
        boolean success = false;
        try {
            // Falls back to a built-in check URL when CdnCheckUrl is absent from the config.
            URL url = new URL(config.GetInstance().getProperty("CdnCheckUrl", "http://203.0.113.10:15188/res"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept", "application/json");
            connection.setDoOutput(true);

            // 构建JSON输入字符串
            String jsonInputString = "{\"sign\":\"" + Utils.MD5("YOUR_SIGN_SECRET" + "_client") + "\"}";

            try (OutputStream os = connection.getOutputStream()) {
                byte[] input = jsonInputString.getBytes(StandardCharsets.UTF_8);
                os.write(input, 0, input.length);
            }

            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                try (InputStream inputStream = connection.getInputStream();
                     Scanner scanner = new Scanner(inputStream)) {
                    // The \A delimiter makes the Scanner return the whole response body as one
                    // token.
                    String response = scanner.useDelimiter("\\A").next();
                    JSONObject jsonResponse = new JSONObject(response);
                    // A response without a "data" object leaves success false, so the callback is
                    // later told the check failed.
                    jsonResponse = jsonResponse.optJSONObject("data");
                    if (jsonResponse != null) {
                        this.bakCdn = jsonResponse.optString("res", "");
                        // Passing null makes setResUrl rebuild resUrl from the new bakCdn.
                        setResUrl(null);
                        success = true;
                        if (callback != null) {
                            callback.onCdnCheckCompleted(true, this.bakCdn);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Covers non-200 responses, a missing "data" object and any exception; since success is
        // set before the success callback, it is never called twice.
        if (!success && callback != null) {
            callback.onCdnCheckCompleted(false, this.bakCdn);
        }
    }

    //显示提示信息
    public void showTips(Integer type) {
        String s;
        // Codes 1 to 4 map to fixed messages; any other code shows an empty message.
        switch(type) {
            case 1:
                s = "游戏维护中，请稍后再试";
                break;
            case 2:
                s = "获取版本信息失败";
                break;
            case 3:
                s = "进入游戏失败，可能由于您的网络不稳定，请退出重进";
                break;
            case 4:
                s = "渠道错误";
                break;
            default:
                s = "";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 设置提示框内容
        builder.setMessage(s);
        // 设置确认按钮
        builder.setPositiveButton("确认", (dialog, which) -> {
            // Confirming ends the activity and the process, so every tip is terminal.
            finish();
            System.exit(0);
        });

        // 创建并显示提示框
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    //初始化游戏引擎
    public void initEngine() {
        mProxy = new RuntimeProxy(this);
        mPlugin = new GameEngine(this);
        // The runtime proxy is attached before game_plugin_init.
        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        mPlugin.game_plugin_set_option("localize", "false");

        // Example for eGoogle in portrait with isHwCloud false: resUrl + "/bt/google/" +
        // "web/index-V.html" with mppf=google, appVer=v.10.14, cfgUrl=aws1, isLand=false and
        // server set to gateUrl.
        String gameUrl = String.format("%s%sweb/index-%s.html?mppf=%s&appVer=%s&cfgUrl=%s&guide=false&isLand=%s&server=%s&wUids=%s&isGoogle=true", resUrl, getResPath(), getOrientKey(), getMppf(), getAppVersion(), getCfgDomain(), isLandscape(), this.gateUrl, getWhiteUids());
        mPlugin.game_plugin_set_option("gameUrl", gameUrl);

        mPlugin.game_plugin_init(10);
        // The engine view replaces the content; isLoad is set afterwards so lifecycle forwarding
        // starts only when the engine is ready.
        setContentView(mPlugin.game_plugin_get_view());
        this.isLoad = true;
    }

    //判断网络是否可用
    public boolean isOpenNetwork(Context context) {
        // When the config disables network checking the device is always treated as online.
        if (!config.GetInstance().m_bCheckNetwork) return true;
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Requires an active network that is both available and connected.
        return connManager.getActiveNetworkInfo() != null && connManager.getActiveNetworkInfo().isAvailable() && connManager.getActiveNetworkInfo().isConnected();
    }

    //检测是否维护中
    public Boolean checkPreserve(Runnable callback) {

        // A random number appended as the r query parameter keeps the download from being served
        // out of a cache.
        Random rand = new Random();
        // 在random字段位置上..拼接一个比较大的随机数..防止看到cache
        Boolean isPre = false;
        // Without a CfgHelper there is nothing to check: the callback runs and false is returned.
        if (cfgHelper == null) {
            if (callback != null) callback.run();
            return isPre;
        }
        // The download is synchronous, which is why the tips below are posted with runOnUiThread.
        String cfgFilenameForDown = cfgHelper.m_szDownVersionUrl + "?r=" + rand.nextInt();
        try {
            String content = NetHelper.httpStringGet(cfgFilenameForDown);
            Element element = cfgHelper.parseVersionXMLFromString(content);
            // If the XML yields no element, false is returned without running the callback or
            // showing a tip.
            if (element == null) return false;
            NodeList nodes = element.getChildNodes();
            Integer white = -1;
            List<String> whitelist = new ArrayList<>();
            for (int i = 0; i < nodes.getLength(); i++) {
                Node node = nodes.item(i);
                String name = node.getNodeName().toLowerCase(Locale.ENGLISH);
                if (name.equals("white")) {
                    // A non-numeric white value throws, which is caught below and shows tip 2.
                    white = Integer.valueOf(node.getTextContent());
                } else if (name.equals("whitelist")) {
                    // Example: "a=U1, b=U2, c" splits into "a=U1", " b=U2" and " c"; after trim
                    // and split on '=', "u1" and "u2" are kept and "c" is skipped because it has
                    // no second part.
                    String[] uids = node.getTextContent().split(",");
                    for (String uid : uids) {
                        String[] pair = uid.trim().split("=");
                        if (pair.length > 1) whitelist.add(pair[1].toLowerCase());
                    }
                }
            }
            this.cfgHelper.setWhiteList(white, whitelist);
            // In maintenance, tip 1 is shown and false returned; otherwise the callback runs and
            // true is returned.
            isPre = this.cfgHelper.isPreserve();
            if (isPre) {
                runOnUiThread(() -> showTips(1));
                return false;
            } else {
                if (callback != null) callback.run();
            }
        } catch (Exception e) {
            runOnUiThread(() -> showTips(2));
            return false;
        }
        return true;
    }

    //apk存放域名
    public String getVerDomain() {
        // Develop builds use the channel path; other builds drop the trailing slash, so resUrl +
        // "/bt/google/" becomes resUrl + "/bt/google".
        if (publishType == ENUM_PUBLISH_TYPE.eDevelop) {
            return resUrl + getChannelPath();
        } else {
            String path = resUrl + getResPath();
            return path.substring(0, path.length() - 1);
        }
    }

    //apps包备份域名
    public String getApkDomain() {
        String cdn;
        // The "channel" and "zhubo" channels download from the channel path under resUrl.
        if (SDK.channel.equals("channel") || SDK.channel.equals("zhubo")) {
            cdn = resUrl + getChannelPath();
        } else {
            // Backup state 1 serves APKs from bakCdn, or the default CDN host, under the resource
            // path plus "apks/"; otherwise, or with no CfgHelper, a fixed mirror is used.
            if (this.cfgHelper!=null && this.cfgHelper.getVerData().getApkBakupState() == 1) {
                if (this.bakCdn == null) {
                    cdn = "https://res-cdn.example" + getResPath() + "apks/";
                } else {
                    cdn = this.bakCdn + getResPath() + "apks/";
                }
            } else {
                cdn = "https://apk-mirror.example/packages/";
            }
        }
        return cdn;
    }

    //游戏资源文件存放根目录
    public String getResPath() {
        String url = "";
        // Each publish type maps to a root with a leading and trailing slash, which callers rely
        // on when appending "web/" or "apks/".
        switch (publishType) {
            case eTbbOnline:
                url = "/tbb/";
                break;
            case eTbbTest:
                url = "/test/";
                break;
            case eTbbBeta:
                url = "/beta/";
                break;
            case eDevelop:
                url = "/";
                break;
            case eZhuBo:
                url = "/zb/";
                break;
            case eGoogle:
                url = "/bt/google/";
                if (cfgHelper != null && cfgHelper.isGsh()) {

                }
                break;
        }
        return url;
    }

    //渠道包存放路径
    public String getChannelPath() {
        String url = "";
        switch (publishType) {
            case eTbbOnline:
            case eTbbTest:
            case eTbbBeta:
            case eZhuBo:
            case eGoogle:
                // For example, eGoogle gives "/bt/google/" followed by SDK.channel.
                url = getResPath() + SDK.channel;
                break;
            case eDevelop:
                url = "/apks";
                break;
        }
        return url;
    }

    //获取平台名称
    public String getMppf() {
        String mppf = "";
        switch (publishType) {
            case eTbbOnline:
            case eTbbTest:
            case eTbbBeta:
            case eZhuBo:
                // Example: platform "google", os "android" and channel X give "google_android_X".
                mppf = String.format("%s_%s_%s", this.platform, this.os, this.localChannel);
                break;
            case eDevelop:
                mppf = "developer";
                break;
            case eGoogle:
                mppf = "google";
                break;
        }
        return mppf;
    }

    public String getAppVersion() {
        // Fixed string sent as the appVer parameter of the game URL.
        return "v.10.14";
    }

    //获取游戏配置文件存放的域名名称
    public String getCfgDomain() {
        String domain = "";
        // Huawei cloud, develop and ZhuBo builds get an empty domain; all others get the fixed
        // label "aws1".
        if (isHwCloud || publishType == ENUM_PUBLISH_TYPE.eDevelop || publishType == ENUM_PUBLISH_TYPE.eZhuBo) {
            //连接华为cdn
        } else {
            domain = "aws1";
        }
        return domain;
    }

    //设置游戏宿主参数
    public void setJNIData() {
        // Valid only after initEngine, since mPlugin is null before then; the last flag is false
        // whenever cfgHelper is null.
        mPlugin.setUrl(resUrl, this.gateUrl, cfgHelper != null && cfgHelper.isGsh());
        //设置mac地址
        mPlugin.setDeviceMac();
    }

    //初始化本地渠道
    private void initLocalChannel() {
        // Called from startApp before sdk.initShield, so the channel is known when mppf is built.
        this.localChannel = Channel.get(this);
    }

    //设置资源地址
    public void setResUrl(String url) {
        // A non-null URL is used as given; null derives resUrl from the publish type and bakCdn.
        if (url != null) {
            this.resUrl = url;
        } else {
            switch (publishType) {
                case eTbbOnline:
                case eTbbTest:
                case eTbbBeta:
                case eZhuBo:
                case eGoogle:
                    if (this.bakCdn != null) {
                        this.resUrl = this.bakCdn;
                    } else {
                        this.resUrl = "https://res-cdn.example";
                    }
                    break;
                case eDevelop: {
                    // Develop builds always point at a fixed development host, ignoring bakCdn.
                    this.resUrl = "http://192.168.110.120:8080";
                }
                break;
            }
        }
    }

    //设置网关地址
    public void setGateUrl(String gateStr) {
        // Null leaves the previous gate URL, which starts out empty, in place.
        if (gateStr != null) {
            this.gateUrl = gateStr;
        }
    }


    //根据系统版本创建网络设置Intent
    private Intent createSettingsIntent() {
        // Build.VERSION.SDK is the API level as a string; above GINGERBREAD_MR1 (API 10) the
        // standard wireless settings action is used, and older systems get an explicit component.
        String sdkVersion = android.os.Build.VERSION.SDK;
        Intent intent = null;
        if (Integer.valueOf(sdkVersion) > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
            intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        } else {
            intent = new Intent();
            ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
            intent.setComponent(component);
            intent.setAction("android.intent.action.VIEW");
        }
        return intent;
    }

    // 设置网络
    public void settingNetwork(final Context context, final int requestCode) {
        // The dialog cannot be dismissed; "yes" opens settings with the request code so
        // onActivityResult can retry, and "no" finishes the activity. The context must be an
        // Activity for the casts to work.
        new AlertDialog.Builder(context).setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?").setPositiveButton("是", (dialog, whichButton) -> {
            try {
                Intent intent = createSettingsIntent();
                ((Activity) context).startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).setNegativeButton("否", (dialog, which) -> {
            dialog.cancel();
            ((Activity) context).finish();
        }).setCancelable(false).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is ignored; startApp re-checks the network, so the dialog can appear again.
        super.onActivityResult(requestCode, resultCode, data);
        //从网络设置返回后重试启动
        if (requestCode == AR_CHECK_UPDATE) startApp();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The engine is paused only once it has been loaded; the SDKs are always paused.
        if (this.isLoad) mPlugin.game_plugin_onPause();
        sdk.onPause();
        adjustSdk.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.isLoad) mPlugin.game_plugin_onResume();
        this.sdk.onResume();
        this.adjustSdk.onResume();
        // Billing exists only after handleCfgHelperResult, hence the null check.
        if(this.billingManager!=null){
            this.billingManager.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.sdk.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The engine is torn down only if loaded; the splash is destroyed in case it is still
        // showing, and the log is closed last.
        if (this.isLoad) mPlugin.game_plugin_onDestory();
        this.sdk.onDestroy();
        if (JSBridge.mSplashDialog != null) {
            JSBridge.mSplashDialog.destroy(true);
        }
        if(this.billingManager!=null){
            this.billingManager.onDestroy();
        }
        LogUtil.close(); //关闭日志
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // All keys, including Back, get the default Activity handling.
        return super.onKeyDown(keyCode, event);
    }

}
