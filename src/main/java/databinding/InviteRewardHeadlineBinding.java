/*
 * Gives typed access to a headline card with an animation background, an avatar, two texts and a
 * go text. Inflate builds the card detached and hands its root to bind. Bind resolves the five
 * views in order, stops at the first absent one, and constructs the binding only when all of them
 * exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.alrivio.headline.R;

/**
 * The views of layout_invite_reward_headline that the code binds.
 */
public final class InviteRewardHeadlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WeAnimView headBg;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvReward;

  @NonNull
  public final AppCompatTextView btnGo;

  private InviteRewardHeadlineBinding(@NonNull ConstraintLayout rootView, @NonNull WeAnimView headBg, @NonNull AvatarView ivAvatar, @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvReward, @NonNull AppCompatTextView btnGo) {
    this.rootView = rootView;
    this.headBg = headBg;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvReward = tvReward;
    this.btnGo = btnGo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteRewardHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the card unattached, so the caller must add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteRewardHeadlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the card root as the returned view, so bind sees the layout's own root.
    View root = inflater.inflate(R.layout.layout_invite_reward_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteRewardHeadlineBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it names the absent view.
    int id;
    missingId: {
      id = R.id.head_bg;
      // findChildViewById skips the root itself and returns null if the root is not a ViewGroup,
      // which here also leads to the throw naming head_bg.
      WeAnimView headBg = ViewBindings.findChildViewById(rootView, id);
      if (headBg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      AppCompatTextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.btn_go;
      AppCompatTextView btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      // Reached only with all five views found. The root must be a ConstraintLayout for this cast.
      return new InviteRewardHeadlineBinding((ConstraintLayout) rootView, headBg, ivAvatar, tvName, tvReward, btnGo);
    }
    // Example: with head_bg and iv_avatar present and tv_name absent, the message names tv_name,
    // even though tv_reward and btn_go were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
