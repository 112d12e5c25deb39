/*
 * Binds the five child views of a buy-success layout, among them a CommonButton and two text
 * views, to final fields. bind looks each one up by ID under the given root in a fixed order and
 * stops at the first absent one, throwing a NullPointerException that names it. Only when all five
 * are present does it cast the root to ConstraintLayout and build the binding whose getRoot
 * returns that root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.alrivio.store.R;

/**
 * 购买成功
 */
public final class StoreBuySuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CommonButton btnUseNow;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView success;

  @NonNull
  public final AppCompatTextView buySuccessText;

  @NonNull
  public final AppCompatTextView useNowText;

  public StoreBuySuccessBinding(@NonNull ConstraintLayout root, @NonNull CommonButton btnUseNow,
      @NonNull ImageView close, @NonNull ImageView success,
      @NonNull AppCompatTextView buySuccessText, @NonNull AppCompatTextView useNowText) {
    this.root = root;
    this.btnUseNow = btnUseNow;
    this.close = close;
    this.success = success;
    this.buySuccessText = buySuccessText;
    this.useNowText = useNowText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static StoreBuySuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only below rootView, so the root's own ID is never matched. A
      // null result means the ID is absent from the inflated tree, or belongs to rootView itself.
      id = R.id.btn_use_now;
      CommonButton btnUseNow = ViewBindings.findChildViewById(rootView, id);
      if (btnUseNow == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView success = ViewBindings.findChildViewById(rootView, id);
      if (success == null) {
        break missingId;
      }

      id = R.id.tv_buy_success;
      AppCompatTextView buySuccessText = ViewBindings.findChildViewById(rootView, id);
      if (buySuccessText == null) {
        break missingId;
      }

      // useNowText comes from tv_buy_use_now, while the button comes from btn_use_now; both must
      // exist for bind to succeed.
      id = R.id.tv_buy_use_now;
      AppCompatTextView useNowText = ViewBindings.findChildViewById(rootView, id);
      if (useNowText == null) {
        break missingId;
      }

      return new StoreBuySuccessBinding((ConstraintLayout) rootView, btnUseNow, close, success,
          buySuccessText, useNowText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
