/*
 * Holds typed references to a ConstraintLayout root and seven children: an inner ConstraintLayout,
 * an editable text field, two network image views, two CommonButton views and a title text view.
 * bind looks them up by id in declaration order. It throws on the first id that finds no view,
 * naming it. Otherwise it casts the root and constructs the binding, and getRoot returns that
 * root.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.alrivio.store.R;

public final class GiveToGoodBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGiveToGood;

  /**
   * The binding only holds this reference; reading or checking the entered text is left to whoever
   * uses the binding.
   */
  @NonNull
  public final AppCompatEditText etOtherId;

  @NonNull
  public final NetworkImageView ivGiveToGood;

  @NonNull
  public final NetworkImageView ivGiveToGoodTheme;

  @NonNull
  public final CommonButton tvCancel;

  @NonNull
  public final CommonButton tvConfirm;

  @NonNull
  public final AppCompatTextView tvCustomIdTitle;

  /**
   * Assigns each argument to its field unchanged, with no lookups or checks of its own.
   */
  public GiveToGoodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGiveToGood, @NonNull AppCompatEditText etOtherId,
      @NonNull NetworkImageView ivGiveToGood, @NonNull NetworkImageView ivGiveToGoodTheme,
      @NonNull CommonButton tvCancel, @NonNull CommonButton tvConfirm,
      @NonNull AppCompatTextView tvCustomIdTitle) {
    this.rootView = rootView;
    this.clGiveToGood = clGiveToGood;
    this.etOtherId = etOtherId;
    this.ivGiveToGood = ivGiveToGood;
    this.ivGiveToGoodTheme = ivGiveToGoodTheme;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvCustomIdTitle = tvCustomIdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Needs every one of the seven ids present beneath rootView; there is no optional view, so any
   * absent child ends in an exception.
   */
  @NonNull
  public static GiveToGoodBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Order matters for the report: if both et_other_id and tvConfirm are missing, the break at
      // et_other_id means only that id is named.
      id = R.id.cl_give_to_good;
      ConstraintLayout clGiveToGood = ViewBindings.findChildViewById(rootView, id);
      if (clGiveToGood == null) {
        break missingId;
      }

      id = R.id.et_other_id;
      AppCompatEditText etOtherId = ViewBindings.findChildViewById(rootView, id);
      if (etOtherId == null) {
        break missingId;
      }

      id = R.id.iv_give_to_good;
      NetworkImageView ivGiveToGood = ViewBindings.findChildViewById(rootView, id);
      if (ivGiveToGood == null) {
        break missingId;
      }

      id = R.id.iv_give_to_good_theme;
      NetworkImageView ivGiveToGoodTheme = ViewBindings.findChildViewById(rootView, id);
      if (ivGiveToGoodTheme == null) {
        break missingId;
      }

      // These two entries are written in camelCase, unlike the rest, and the error message would
      // show them as written, for example id/tvCancel.
      id = R.id.tvCancel;
      CommonButton tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      CommonButton tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_custom_id_title;
      AppCompatTextView tvCustomIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomIdTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned views; the root must itself be a
      // ConstraintLayout or the cast throws ClassCastException.
      return new GiveToGoodBinding((ConstraintLayout) rootView, clGiveToGood, etOtherId,
          ivGiveToGood, ivGiveToGoodTheme, tvCancel, tvConfirm, tvCustomIdTitle);
    }
    // getResourceName turns the numeric id left from the failed step into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
