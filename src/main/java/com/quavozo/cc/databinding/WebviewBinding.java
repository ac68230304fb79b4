/*
 * Wraps the webview layout, a LinearLayout root holding one WebView, and exposes both as typed
 * fields. The inflate overloads build the view tree and pass it to bind, which finds the WebView
 * by id and throws NullPointerException naming that id if it is missing.
 */
package com.quavozo.cc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.cc.R;

public final class WebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView webView;

  /**
   * Same object as rootView, assigned from the cast root in bind.
   */
  @NonNull
  public final LinearLayout webviewContainer;

  private WebviewBinding(@NonNull LinearLayout rootView, @NonNull WebView webView,
      @NonNull LinearLayout webviewContainer) {
    this.rootView = rootView;
    this.webView = webView;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is added to it afterwards only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewBinding bind(@NonNull View rootView) {
    // On a missing child view, report the id of the first one not found.
    int id;
    missingId: {
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The container is not looked up by id; the root itself is used, so rootView must be a
      // LinearLayout or the cast throws ClassCastException.
      LinearLayout webviewContainer = (LinearLayout) rootView;

      return new WebviewBinding((LinearLayout) rootView, webView, webviewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
