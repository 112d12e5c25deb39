/*
 * Holds typed references to the ten child views of a layout whose root is a ConstraintLayout, so
 * callers reach them without looking each one up again. There is no inflate here, so callers
 * inflate the layout themselves and pass its root to the static bind method. bind searches beneath
 * that root for each required id in a fixed order. It either passes every view it finds to the
 * constructor or throws on the first one that is absent. All fields are final and set once, so
 * later changes to the view tree are not reflected.
 */
package pk.jalnenor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.level.view.UserLevelView;
import com.lanlatix.alrivio.pk.R;
import com.tencent.qgame.animplayer.AnimView;

public final class AvatarInfoBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up under R.id.cl_avatar, an id that does not match the field name.
   */
  @NonNull
  public final ConstraintLayout avatarLayout;

  @NonNull
  public final ConstraintLayout medalLayout;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatImageView ivCoin;

  /**
   * Looked up under R.id.iv_s_vip_level; ivVipMedal below uses its own id, iv_vip_medal.
   */
  @NonNull
  public final NetworkImageView ivSVipLevel;

  @NonNull
  public final NetworkImageView ivVipMedal;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final AppCompatTextView tvCoin;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Looked up under R.id.vap_frame, the last id searched, so its absence is reported only once the
   * nine before it exist.
   */
  @NonNull
  public final AnimView vapFrame;

  public AvatarInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout avatarLayout,
      @NonNull ConstraintLayout medalLayout, @NonNull AvatarView ivAvatar,
      @NonNull AppCompatImageView ivCoin, @NonNull NetworkImageView ivSVipLevel,
      @NonNull NetworkImageView ivVipMedal, @NonNull UserLevelView levelView,
      @NonNull AppCompatTextView tvCoin, @NonNull AppCompatTextView tvName,
      @NonNull AnimView vapFrame) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.medalLayout = medalLayout;
    this.ivAvatar = ivAvatar;
    this.ivCoin = ivCoin;
    this.ivSVipLevel = ivSVipLevel;
    this.ivVipMedal = ivVipMedal;
    this.levelView = levelView;
    this.tvCoin = tvCoin;
    this.tvName = tvName;
    this.vapFrame = vapFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout. The cast in the return runs only after all ten lookups
   * succeed, so a wrong root type fails with ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public static AvatarInfoBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by resource name.
    int id;
    // A break skips the return and falls through to the throw, with id still set to the id that
    // failed. For example, if cl_avatar is found and cl_medal is not, id is R.id.cl_medal and the
    // message names it; iv_avatar and later ids are never searched.
    missingId: {
      id = R.id.cl_avatar;
      // findChildViewById searches the views below rootView, not rootView itself, and yields null
      // if rootView is not a ViewGroup or no descendant has the id.
      ConstraintLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.cl_medal;
      ConstraintLayout medalLayout = ViewBindings.findChildViewById(rootView, id);
      if (medalLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      AppCompatImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_s_vip_level;
      NetworkImageView ivSVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivSVipLevel == null) {
        break missingId;
      }

      id = R.id.iv_vip_medal;
      NetworkImageView ivVipMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivVipMedal == null) {
        break missingId;
      }

      id = R.id.level_view;
      UserLevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      AppCompatTextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vap_frame;
      AnimView vapFrame = ViewBindings.findChildViewById(rootView, id);
      if (vapFrame == null) {
        break missingId;
      }

      return new AvatarInfoBinding((ConstraintLayout) rootView, avatarLayout, medalLayout, ivAvatar,
          ivCoin, ivSVipLevel, ivVipMedal, levelView, tvCoin, tvName, vapFrame);
    }
    // getResourceName turns the int id into a name of the form package:type/entry; it throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
