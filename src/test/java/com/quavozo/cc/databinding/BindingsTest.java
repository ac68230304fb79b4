/*
 * Checks the generated view bindings against their layouts: each binding field holds the view with
 * its ID, and bind fails clearly when a required view is missing.
 */
package com.quavozo.cc.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavozo.cc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void eachBindingInflatesAndFindsItsViews() {
        HostdemoMainBinding host = HostdemoMainBinding.inflate(inflater);
        assertEquals(R.id.btn_opengame, host.btnOpengame.getId());

        SplashDialogBinding splash = SplashDialogBinding.inflate(inflater);
        assertEquals(R.id.layout, splash.getRoot().getId());
        // The splash root is itself the view with the id layout, so the binding's layout field is
        // the root object.
        assertSame(splash.getRoot(), splash.layout);
        assertEquals(R.id.guideline, splash.guideline.getId());
        assertEquals(R.id.logoView, splash.logoView.getId());
        assertEquals(R.id.tipsView, splash.tipsView.getId());

        WebviewBinding web = WebviewBinding.inflate(inflater);
        assertEquals(R.id.webview_container, web.webviewContainer.getId());
        assertEquals(R.id.webView, web.webView.getId());
    }

    @Test
    public void bindOfARootWithoutAViewNamesIt() {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.splash_dialog, null, false);
        // Removing tipsView before bind leaves the root without a view the binding requires.
        root.removeView(root.findViewById(R.id.tipsView));
        NullPointerException e = assertThrows(NullPointerException.class, () -> SplashDialogBinding.bind(root));
        // The message names the missing view by its full resource name, not by its numeric ID.
        assertEquals("Missing required view with ID: com.quavozo.cc:id/tipsView", e.getMessage());
    }
}
