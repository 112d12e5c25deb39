/*
 * Binds the three child views of layout_single_pk_contribution_user: an image, an avatar and a
 * text view. inflate creates the layout, optionally adds it to a parent, and delegates to bind.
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

public final class SinglePkContributionUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView afIv;

  @NonNull
  public final AvatarView avatarIv;

  @NonNull
  public final AppCompatTextView waitTv;

  public SinglePkContributionUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView afIv, @NonNull AvatarView avatarIv,
      @NonNull AppCompatTextView waitTv) {
    this.rootView = rootView;
    this.afIv = afIv;
    this.avatarIv = avatarIv;
    this.waitTv = waitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same pattern as the other inflate methods: parent only shapes the layout params during
   * inflation, and the root is added by hand afterward. attachToParent true therefore requires a
   * non-null parent.
   */
  @NonNull
  public static SinglePkContributionUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_single_pk_contribution_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks af_iv, avatar_iv and wait_tv in that order and reports only the first missing one.
   * avatar_iv is the same R.id constant used by SelectedPkUserBinding, but each lookup is confined
   * to the rootView passed in, so the two bindings do not collide.
   */
  @NonNull
  public static SinglePkContributionUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.af_iv;
      AppCompatImageView afIv = ViewBindings.findChildViewById(rootView, id);
      if (afIv == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      AvatarView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.wait_tv;
      AppCompatTextView waitTv = ViewBindings.findChildViewById(rootView, id);
      if (waitTv == null) {
        break missingId;
      }

      return new SinglePkContributionUserBinding((ConstraintLayout) rootView, afIv, avatarIv,
          waitTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
