/*
 * Turns one inflated layout into a binding with three typed child views and its ConstraintLayout
 * root. inflate creates the tree detached, optionally adds it to parent, and then defers to bind.
 * bind resolves the children in a fixed order and throws at the first missing one, naming its id,
 * so a returned binding never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.fresco.AvatarView;

public final class CpEnterBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WeAnimView headBg;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatTextView name;

  public CpEnterBannerBinding(@NonNull ConstraintLayout rootView, @NonNull WeAnimView headBg,
      @NonNull AvatarView ivAvatar, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.headBg = headBg;
    this.ivAvatar = ivAvatar;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CpEnterBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_cp_enter_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpEnterBannerBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.head_bg;
      WeAnimView headBg = ViewBindings.findChildViewById(rootView, id);
      if (headBg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The field is called name, but its view is looked up under tv_name; renaming either the
      // field or the id means checking the other.
      id = R.id.tv_name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new CpEnterBannerBinding((ConstraintLayout) rootView, headBg, ivAvatar, name);
    }
    // Turns the saved id into its resource name for the message: if head_bg is found but iv_avatar
    // is not, id still holds R.id.iv_avatar, so the exception names iv_avatar and tv_name is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
