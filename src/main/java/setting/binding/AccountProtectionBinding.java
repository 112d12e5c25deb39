/*
 * Binds the views of layout_setting_account_protection to typed final fields. inflate builds that
 * layout and passes its root to bind. bind finds the arrow icon, the protection icon and the
 * protection text by id, in that order, and constructs the binding only when all three exist. A
 * missing child stops the search at once and ends in a NullPointerException that names that id.
 */
package setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.setting.R;

public final class AccountProtectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final AppCompatImageView protectionIcon;

  @NonNull
  public final AppCompatTextView protectionText;

  public AccountProtectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull AppCompatImageView protectionIcon,
      @NonNull AppCompatTextView protectionText) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.protectionIcon = protectionIcon;
    this.protectionText = protectionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountProtectionBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that failed; if
    // iv_arrow is found but protection_iv is not, the message names protection_iv.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.protection_iv;
      AppCompatImageView protectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (protectionIcon == null) {
        break missingId;
      }

      id = R.id.protection_tv;
      AppCompatTextView protectionText = ViewBindings.findChildViewById(rootView, id);
      if (protectionText == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; a root of any other type throws
      // ClassCastException here instead of the missing-view error.
      return new AccountProtectionBinding((ConstraintLayout) rootView, arrowIcon, protectionIcon,
          protectionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AccountProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params for the root; attaching, when
    // asked, is done below with addView.
    View root = inflater.inflate(R.layout.layout_setting_account_protection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
