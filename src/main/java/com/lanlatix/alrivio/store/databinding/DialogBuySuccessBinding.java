/*
 * Holds the views of dialog_buy_success: its LinearLayout root, a close image and a use-now
 * button. inflate builds the layout and passes it to bind, which finds each child by id. If a
 * child is missing, bind throws with that view's resource name. The constructor only stores the
 * three references.
 */
package com.lanlatix.alrivio.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.alrivio.store.R;

/**
 * Typed references to the views of dialog_buy_success (written for this build, in the form of a generated view binding).
 */
public final class DialogBuySuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final CommonButton btnUseNow;

  public DialogBuySuccessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView close,
      @NonNull CommonButton btnUseNow) {
    this.rootView = rootView;
    this.close = close;
    this.btnUseNow = btnUseNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so the parent only supplies layout params; it is added to
    // the parent only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.dialog_buy_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuySuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so on a break id names the view not found; a layout
    // without btn_use_now reports that id's resource name.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.btn_use_now;
      CommonButton btnUseNow = ViewBindings.findChildViewById(rootView, id);
      if (btnUseNow == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so it must be the layout's root type or the cast throws.
      return new DialogBuySuccessBinding((LinearLayout) rootView, close, btnUseNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
