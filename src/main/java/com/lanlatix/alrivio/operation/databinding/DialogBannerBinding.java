/*
 * Wraps an inflated dialog_banner layout: a ConstraintLayout root holding a Banner, its
 * CircleIndicator and a close image. Both inflate overloads inflate the layout, optionally add it
 * to a parent, and hand the root to bind. bind looks up each required child by ID and builds the
 * binding, or throws if any child is absent.
 */
package com.lanlatix.alrivio.operation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.lanlatix.alrivio.operation.R;

/**
 * The views of dialog_banner that the code binds.
 */
public final class DialogBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final AppCompatImageView closeImage;

  /**
   * Private, so every instance comes from bind and has all three views non-null.
   */
  private DialogBannerBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner, @NonNull CircleIndicator indicator, @NonNull AppCompatImageView closeImage) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicator = indicator;
    this.closeImage = closeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the parent only supplies layout params; the code
    // below adds the view. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID before searching, so a break leaves id naming the first missing
    // view for the message below.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      return new DialogBannerBinding((ConstraintLayout) rootView, banner, indicator, closeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
