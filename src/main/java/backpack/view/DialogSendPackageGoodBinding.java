/*
 * Gives typed access to the views of the dialog_send_package_good layout. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up the five child views by id and
 * returns a binding that holds them along with the root, or throws an exception naming the first
 * id it could not find. The constructor is the only place the final fields are set.
 */
package backpack.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.backpack.R;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;

/**
 * Typed references to the views of dialog_send_package_good (written for this build, in the form of a generated view binding).
 */
public final class DialogSendPackageGoodBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NetworkImageView ivGiveToGood;

  @NonNull
  public final NetworkImageView ivGiveToGoodTheme;

  @NonNull
  public final AppCompatEditText etGiveToId;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnConfirm;

  public DialogSendPackageGoodBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView ivGiveToGood, @NonNull NetworkImageView ivGiveToGoodTheme, @NonNull AppCompatEditText etGiveToId, @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnConfirm) {
    this.rootView = rootView;
    this.ivGiveToGood = ivGiveToGood;
    this.ivGiveToGoodTheme = ivGiveToGoodTheme;
    this.etGiveToId = etGiveToId;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendPackageGoodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left unattached and its layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendPackageGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout's own root, which bind
    // needs; parent only supplies the layout params. Because of the manual addView below, a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_send_package_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendPackageGoodBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the first view that was
    // not found. The lookups run in field order: if etGiveToId and btnConfirm are both absent,
    // et_give_to_id is the one reported.
    missingId: {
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

      id = R.id.et_give_to_id;
      AppCompatEditText etGiveToId = ViewBindings.findChildViewById(rootView, id);
      if (etGiveToId == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // This line runs only when all five views were found, and the cast holds only if the
      // layout's root is a LinearLayout.
      return new DialogSendPackageGoodBinding((LinearLayout) rootView, ivGiveToGood, ivGiveToGoodTheme, etGiveToId, btnCancel, btnConfirm);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
