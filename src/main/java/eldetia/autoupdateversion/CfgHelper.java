/*
 * The version check. Off the UI thread it loads and parses the version file; a newer version opens
 * the new APK's address and answers 0, otherwise MainActivity.checkPreserve decides whether the game
 * is under maintenance, and its callback answers 1 on the UI thread.
 */
package eldetia.autoupdateversion;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;

import com.quavozo.cc.BuildConfig;

import demo.MainActivity;

import eldetia.autoupdateversion.data.VersionData;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

public class CfgHelper {
    /**
     * Read only inside check, which runs after a main-looper post, so check uses the address as it
     * stands at that point.
     */
    public String m_szDownVersionUrl;
    private final MainActivity activity;
    private final ValueCallback<Integer> callback;
    private VersionData verData;
    /**
     * Stays -1 until setWhiteList is called; isPreserve treats only 1 as the whitelist being on.
     */
    private Integer white = -1;
    private List<String> whiteList = new ArrayList<>();

    public CfgHelper(MainActivity activity, ValueCallback<Integer> callback) {
        this.activity = activity;
        this.callback = callback;
        m_szDownVersionUrl = activity.getVerDomain() + "/version.xml";
        // activity.cfgHelper is set only when this constructor returns: start the check after that
        new Handler(Looper.getMainLooper()).post(() -> new Thread(this::check).start());
    }

    private void check() {
        try {
            // Any failure here, whether network, a non-200 status, bad XML or a non-numeric
            // element, lands in the catch below.
            verData = new VersionData(parseVersionXMLFromString(NetHelper.httpStringGet(m_szDownVersionUrl)));
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the callback is never called and the tips dialog is the only outcome;
            // verData keeps its earlier value, which is null on a first check.
            activity.runOnUiThread(() -> activity.showTips(2));
            return;
        }
        // Example: a version file saying 15 against a VERSION_CODE of 14 opens the APK address; 14
        // or lower goes on to the maintenance check.
        if (verData.getVersion() > BuildConfig.VERSION_CODE) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getApkDomain() + verData.getApk()));
            activity.runOnUiThread(() -> {
                activity.startActivity(intent);
                // 0 means an update was launched; it is sent on the UI thread after startActivity.
                callback.onReceiveValue(0);
            });
        } else {
            // The 1 is sent on the UI thread, whatever thread checkPreserve runs its Runnable on.
            activity.checkPreserve(() -> activity.runOnUiThread(() -> callback.onReceiveValue(1)));
        }
    }

    public Element parseVersionXMLFromString(String content) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(content))).getDocumentElement();
    }

    public VersionData getVerData() {
        return verData;
    }

    public List<String> getSkus() {
        return verData == null ? new ArrayList<>() : verData.getSkus();
    }

    public boolean isGsh() {
        // Only a gsh element of exactly 1 counts; having no version data gives false.
        return verData != null && verData.getGsh() == 1;
    }

    public void setWhiteList(Integer white, List<String> whiteList) {
        this.white = white;
        this.whiteList = whiteList;
    }

    //白名单开启且本机不在名单中即为维护
    public boolean isPreserve() {
        // String.valueOf turns a null ID into "null"; the ID is lower-cased, so it matches only
        // lower-case entries in the list.
        String androidId = String.valueOf(activity.device.GetAndroidID()).toLowerCase(Locale.ENGLISH);
        return white == 1 && !whiteList.contains(androidId);
    }
}
