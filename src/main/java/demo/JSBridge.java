/*
 * Static holders for the activity and the splash; showSplash needs mMainActivity assigned first,
 * and it replaces any earlier mSplashDialog.
 */
package demo;

public class JSBridge {
    public static MainActivity mMainActivity;
    public static SplashDialog mSplashDialog;

    //开启开屏动画
    public static void showSplash() {
        mSplashDialog = new SplashDialog(mMainActivity);
        mSplashDialog.show();
    }
}
