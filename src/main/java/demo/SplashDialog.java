/*
 * Splash dialog themed with R.style.Splash over the given activity; destroy only dismisses it.
 */
package demo;

import android.app.Dialog;

import com.quavozo.cc.R;
import com.quavozo.cc.databinding.SplashDialogBinding;

//开屏界面
public class SplashDialog extends Dialog {
    public SplashDialog(MainActivity activity) {
        super(activity, R.style.Splash);
        SplashDialogBinding binding = SplashDialogBinding.inflate(getLayoutInflater());
        // A landscape activity gets logo_land and a portrait one gets logo, chosen once at
        // construction.
        binding.logoView.setImageResource(activity.isLandscape() ? R.drawable.logo_land : R.drawable.logo);
        setContentView(binding.getRoot());
    }

    public void destroy(boolean isDestroy) {
        dismiss();
    }
}
