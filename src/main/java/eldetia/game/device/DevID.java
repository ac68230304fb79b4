/*
 * Reads the device's Settings.Secure ANDROID_ID once, at construction; GetAndroidID returns that
 * cached value, which may be null.
 */
package eldetia.game.device;

import android.content.Context;
import android.provider.Settings;

public class DevID {
    private final String androidId;

    public DevID(Context context) {
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String GetAndroidID() {
        return androidId;
    }
}
