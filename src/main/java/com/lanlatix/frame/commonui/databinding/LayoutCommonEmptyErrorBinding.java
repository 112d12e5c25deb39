/*
 * Binds the shared empty/error state layout. inflate adds its views directly into a caller's
 * parent, and bind finds the button, the image, the title, the subtitle and the debug line beneath
 * that parent. All five must be found, or bind throws naming the first id it missed, so a layout
 * change that drops one of these views fails the first time the layout is used.
 */
package com.lanlatix.frame.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.frame.commonui.R;
import com.lanlatix.frame.commonui.widget.CommonButton;

/** Binding of layout_common_empty_error (merge layout: the root is the parent it was inflated into). */
public final class LayoutCommonEmptyErrorBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final CommonButton btnEmptyError;

  @NonNull
  public final ImageView ivErrorEmpty;

  @NonNull
  public final AppCompatTextView tvEmptyErrorSubTitle;

  @NonNull
  public final AppCompatTextView tvEmptyErrorTitle;

  /** Debug line under the error (the failed load's code and message), hidden while empty. */
  @NonNull
  public final AppCompatTextView debugDesTv;

  public LayoutCommonEmptyErrorBinding(@NonNull View rootView, @NonNull CommonButton btnEmptyError, @NonNull ImageView ivErrorEmpty, @NonNull AppCompatTextView tvEmptyErrorSubTitle, @NonNull AppCompatTextView tvEmptyErrorTitle, @NonNull AppCompatTextView debugDesTv) {
    this.rootView = rootView;
    this.btnEmptyError = btnEmptyError;
    this.ivErrorEmpty = ivErrorEmpty;
    this.tvEmptyErrorSubTitle = tvEmptyErrorSubTitle;
    this.tvEmptyErrorTitle = tvEmptyErrorTitle;
    this.debugDesTv = debugDesTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonEmptyErrorBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The views are merged into parent, so without one there is nowhere to put them and a null
    // parent fails at once.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching the layout to parent is what a merge layout needs; bind then searches parent,
    // which also becomes the binding's root.
    inflater.inflate(R.layout.layout_common_empty_error, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCommonEmptyErrorBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id of the first view that
    // was not found.
    missingId: {
      id = R.id.btn_empty_error;
      CommonButton btnEmptyError = ViewBindings.findChildViewById(rootView, id);
      if (btnEmptyError == null) {
        break missingId;
      }
      id = R.id.iv_error_empty;
      ImageView ivErrorEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorEmpty == null) {
        break missingId;
      }
      id = R.id.tv_empty_error_sub_title;
      AppCompatTextView tvEmptyErrorSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyErrorSubTitle == null) {
        break missingId;
      }
      id = R.id.tv_empty_error_title;
      AppCompatTextView tvEmptyErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyErrorTitle == null) {
        break missingId;
      }
      id = R.id.debug_des_tv;
      AppCompatTextView debugDesTv = ViewBindings.findChildViewById(rootView, id);
      if (debugDesTv == null) {
        break missingId;
      }
      // rootView stays a plain View because a merge layout's root is whatever parent the caller
      // supplied.
      return new LayoutCommonEmptyErrorBinding(rootView, btnEmptyError, ivErrorEmpty, tvEmptyErrorSubTitle, tvEmptyErrorTitle, debugDesTv);
    }
    // Only a break reaches this point; the missing id's resource name goes into the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

