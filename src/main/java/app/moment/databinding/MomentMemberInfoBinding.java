/*
 * Gives a moment's author header typed handles to its ten views under a LinearLayout root: avatar
 * and avatar frame, name, age text, official icon, three level views, follow text and a
 * more-operation icon. bind looks up the ids in that order and throws naming the first one absent,
 * so the constructor only ever receives ten non-null views. Several fields are named differently
 * from their ids, so bind is the place to check which layout id feeds which field.
 */
package app.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.effect.AvatarFrameView;
import com.lanlatix.alrivio.moment.R;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.effect.view.WeAnimView;

/**
 * Binds the layout_moment_member_info_view layout: the author of a moment (avatar and frame, name, badges, follow and more buttons).
 */
public final class MomentMemberInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView ivAvatar;

  /**
   * Found by the id siv_avatar_frame, not avatar_frame.
   */
  @NonNull
  public final AvatarFrameView avatarFrame;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Found by tv_age_sex; the field name carries only part of the id.
   */
  @NonNull
  public final AppCompatTextView tvAge;

  /**
   * Found by iv_official.
   */
  @NonNull
  public final AppCompatImageView officialIcon;

  @NonNull
  public final NetworkImageView vipLevel;

  /**
   * Unlike vipLevel and wealthLevelView, which are NetworkImageView, this level view is a
   * WeAnimView.
   */
  @NonNull
  public final WeAnimView svipLevel;

  @NonNull
  public final NetworkImageView wealthLevelView;

  @NonNull
  public final AppCompatTextView tvFollow;

  @NonNull
  public final AppCompatImageView ivMoreOperation;

  /**
   * Private; bind is its only caller, after every lookup has succeeded.
   */
  private MomentMemberInfoBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView ivAvatar, @NonNull AvatarFrameView avatarFrame, @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvAge, @NonNull AppCompatImageView officialIcon, @NonNull NetworkImageView vipLevel, @NonNull WeAnimView svipLevel, @NonNull NetworkImageView wealthLevelView, @NonNull AppCompatTextView tvFollow, @NonNull AppCompatImageView ivMoreOperation) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.avatarFrame = avatarFrame;
    this.tvName = tvName;
    this.tvAge = tvAge;
    this.officialIcon = officialIcon;
    this.vipLevel = vipLevel;
    this.svipLevel = svipLevel;
    this.wealthLevelView = wealthLevelView;
    this.tvFollow = tvFollow;
    this.ivMoreOperation = ivMoreOperation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no layout parameters and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentMemberInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false; when attachToParent is true the addView below does the attaching,
    // and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_moment_member_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentMemberInfoBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves with id still set to the view just searched for; for example, if vip_level is
    // missing, the four lookups after it never run and the message names vip_level.
    missingId: {
      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.siv_avatar_frame;
      AvatarFrameView avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_age_sex;
      AppCompatTextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.iv_official;
      AppCompatImageView officialIcon = ViewBindings.findChildViewById(rootView, id);
      if (officialIcon == null) {
        break missingId;
      }

      id = R.id.vip_level;
      NetworkImageView vipLevel = ViewBindings.findChildViewById(rootView, id);
      if (vipLevel == null) {
        break missingId;
      }

      id = R.id.svip_level;
      WeAnimView svipLevel = ViewBindings.findChildViewById(rootView, id);
      if (svipLevel == null) {
        break missingId;
      }

      id = R.id.wealth_level_view;
      NetworkImageView wealthLevelView = ViewBindings.findChildViewById(rootView, id);
      if (wealthLevelView == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      AppCompatTextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.iv_more_operation;
      AppCompatImageView ivMoreOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreOperation == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException rather
      // than the missing-view message.
      return new MomentMemberInfoBinding((LinearLayout) rootView, ivAvatar, avatarFrame, tvName, tvAge, officialIcon, vipLevel, svipLevel, wealthLevelView, tvFollow, ivMoreOperation);
    }
    // getResourceName gives the id's full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
