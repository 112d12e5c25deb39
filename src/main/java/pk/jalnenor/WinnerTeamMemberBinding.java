/*
 * Binds layout_winner_team_member: a ConstraintLayout holding an AvatarView, an MVP image and a
 * name text. inflate creates the tree and passes it to bind. bind looks up iv_avatar, iv_mvp and
 * tv_name in order and throws a NullPointerException with the first missing resource name, so a
 * returned binding has all three views. Each inflate call builds a fresh tree, so repeated calls
 * yield independent bindings.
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

public final class WinnerTeamMemberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatImageView mvpImage;

  @NonNull
  public final AppCompatTextView nameText;

  public WinnerTeamMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull AppCompatImageView mvpImage,
      @NonNull AppCompatTextView nameText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.mvpImage = mvpImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WinnerTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. Attaching happens below, only on request,
    // and needs a non-null parent then.
    View root = inflater.inflate(R.layout.layout_winner_team_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WinnerTeamMemberBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    // If both iv_mvp and tv_name are absent, the error names iv_mvp because the checks stop at the
    // first failure.
    missingId: {
      id = R.id.iv_avatar;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_mvp;
      AppCompatImageView mvpImage = ViewBindings.findChildViewById(rootView, id);
      if (mvpImage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout, even when
      // all children were found.
      return new WinnerTeamMemberBinding((ConstraintLayout) rootView, avatarView, mvpImage,
          nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
