/*
 * Reads the CHANNEL meta-data from this app's own manifest entry, and answers an empty string
 * whenever that cannot be read.
 */
package demo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

//本地渠道，取自清单的CHANNEL
public class Channel {
    public static String get(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // The default covers a meta-data block that has no CHANNEL key.
                return info.metaData.getString("CHANNEL", "");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
