/*
 * Binds the three child views of layout_selected_single_pk_user: an avatar, a check image and a
 * name text. inflate creates the layout, optionally adds it to a parent, and delegates to bind.
 * bind resolves each ID, throws naming the first one that is missing, and wraps the root cast to
 * ConstraintLayout.
 */
package pk.jalnenor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.pk.R;

public final class SelectedPkUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarIv;

  @NonNull
  public final AppCompatImageView checkIv;

  @NonNull
  public final AppCompatTextView nameTv;

  public SelectedPkUserBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarIv,
      @NonNull AppCompatImageView checkIv, @NonNull AppCompatTextView nameTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.checkIv = checkIv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so the inflater returns the layout's own root and parent
   * only supplies its layout params; the root is then added by hand. attachToParent true therefore
   * needs a non-null parent.
   */
  @NonNull
  public static SelectedPkUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_selected_single_pk_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks avatar_iv, check_iv and name_tv in that order. If check_iv is absent, id stays at
   * R.id.check_iv, the message names it, and name_tv is never checked.
   */
  @NonNull
  public static SelectedPkUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_iv;
      AvatarView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.check_iv;
      AppCompatImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      return new SelectedPkUserBinding((ConstraintLayout) rootView, avatarIv, checkIv, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
