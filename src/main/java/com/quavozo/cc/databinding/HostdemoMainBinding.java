/*
 * Wraps the hostdemo_main layout, whose root is an AbsoluteLayout, and holds a typed reference to
 * its btn_opengame button. Both inflate overloads end in bind, which looks the button up once so
 * callers do not need to call findViewById themselves.
 */
package com.quavozo.cc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.cc.R;

public final class HostdemoMainBinding implements ViewBinding {
  @NonNull
  private final AbsoluteLayout rootView;

  @NonNull
  public final Button btnOpengame;

  private HostdemoMainBinding(@NonNull AbsoluteLayout rootView, @NonNull Button btnOpengame) {
    this.rootView = rootView;
    this.btnOpengame = btnOpengame;
  }

  @Override
  @NonNull
  public AbsoluteLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HostdemoMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HostdemoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that parent only supplies the root's layout params; the
    // root is added to parent by hand afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.hostdemo_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HostdemoMainBinding bind(@NonNull View rootView) {
    // On a missing child view, report the id of the first one not found.
    int id;
    // A break out of this block skips the return and falls through to the throw below, while a
    // found button returns directly.
    missingId: {
      id = R.id.btn_opengame;
      Button btnOpengame = ViewBindings.findChildViewById(rootView, id);
      if (btnOpengame == null) {
        break missingId;
      }

      // rootView must itself be an AbsoluteLayout, otherwise this cast throws ClassCastException.
      return new HostdemoMainBinding((AbsoluteLayout) rootView, btnOpengame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
