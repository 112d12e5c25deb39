/*
 * Binds layout_account_input to typed fields. inflate builds the tree and hands it to bind, which
 * looks up the four required children in field order and builds the binding only when all four are
 * found. When attachToParent is true, inflate adds the root to parent itself after inflating.
 */
package account.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.account.R;

/**
 * Views of layout_account_input, the content of AccountInputLayout: the account (mail) field, its
 * clear mark, the button that opens the saved mail accounts and the send-code button.
 */
public final class LayoutAccountInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etAccount;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivEmailCloseExpand;

  @NonNull
  public final AppCompatTextView tvSend;

  public LayoutAccountInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etAccount, @NonNull AppCompatImageView ivClear,
      @NonNull AppCompatImageView ivEmailCloseExpand, @NonNull AppCompatTextView tvSend) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.ivClear = ivClear;
    this.ivEmailCloseExpand = ivEmailCloseExpand;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccountInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater size the root from the parent's
    // layout params without adding it. The add happens in the next lines, so bind always gets the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.layout_account_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccountInputBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block. Because id is set before each lookup, the throw
    // below names the first missing view: a layout without iv_clear reports iv_clear even if
    // tv_send is missing too.
    missingId: {
      id = R.id.et_account;
      AppCompatEditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_email_close_expand;
      AppCompatImageView ivEmailCloseExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailCloseExpand == null) {
        break missingId;
      }

      id = R.id.tv_send;
      AppCompatTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is another type fails here
      // with ClassCastException rather than the missing-view error.
      return new LayoutAccountInputBinding((ConstraintLayout) rootView, etAccount, ivClear,
          ivEmailCloseExpand, tvSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
