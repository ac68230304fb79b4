/*
 * Wraps the splash_dialog layout, rooted in a ConstraintLayout, and exposes its guideline, logo
 * image and tips text as typed fields. inflate builds the view tree and hands it to bind, which
 * resolves the children in the order guideline, logoView, tipsView and fails on the first one that
 * is absent.
 */
package com.quavozo.cc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.cc.R;

public final class SplashDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  /**
   * Refers to the same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final TextView tipsView;

  private SplashDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ConstraintLayout layout, @NonNull ImageView logoView,
      @NonNull TextView tipsView) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.layout = layout;
    this.logoView = logoView;
    this.tipsView = tipsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply the layout params; the root is
    // added to parent afterwards only on request.
    View root = inflater.inflate(R.layout.splash_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashDialogBinding bind(@NonNull View rootView) {
    // On a missing child view, report the id of the first one not found.
    int id;
    missingId: {
      // id is reassigned before each lookup, so at a break it still names the view that was not
      // found; for example, a layout lacking tipsView ends here with id equal to R.id.tipsView.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // No lookup is done for layout; the root view itself serves as it.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.logoView;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.tipsView;
      TextView tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      return new SplashDialogBinding((ConstraintLayout) rootView, guideline, layout, logoView,
          tipsView);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
