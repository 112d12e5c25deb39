/*
 * Binds one result row under a ConstraintLayout: an avatar with a cover image and a frame, a rank
 * image, a name, a point block with its title, a coin block, and both a plain and a highlight
 * background. inflate builds the row from its layout and adds it to a parent only when asked, then
 * hands it to bind. bind resolves all thirteen children by id and throws on the first missing one;
 * otherwise it returns the binding, whose getRoot gives back the row.
 */
package app.okey101.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.effect.AvatarFrameView;
import com.lanlatix.alrivio.okey101.R;

public final class GameResultItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clCoins;

  @NonNull
  public final ConstraintLayout clPoint;

  /**
   * ivBg and ivHighLightBg are separate images, so each background can be shown, hidden or changed
   * on its own.
   */
  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivCoins;

  @NonNull
  public final AppCompatImageView ivHighLightBg;

  @NonNull
  public final AppCompatImageView ivRank;

  @NonNull
  public final GameTextView tvCoins;

  @NonNull
  public final GameTextView tvName;

  @NonNull
  public final GameTextView tvPoint;

  @NonNull
  public final GameTextView tvPointTitle;

  /**
   * The avatar is built from three views of different types: an AvatarView for the picture, a
   * plain AppCompatImageView cover and an AvatarFrameView, each of which must be present.
   */
  @NonNull
  public final AvatarView vAvatar;

  @NonNull
  public final AppCompatImageView vAvatarCover;

  @NonNull
  public final AvatarFrameView vAvatarFrame;

  public GameResultItemBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clCoins,
      @NonNull ConstraintLayout clPoint, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivCoins, @NonNull AppCompatImageView ivHighLightBg,
      @NonNull AppCompatImageView ivRank, @NonNull GameTextView tvCoins, @NonNull GameTextView tvName,
      @NonNull GameTextView tvPoint, @NonNull GameTextView tvPointTitle, @NonNull AvatarView vAvatar,
      @NonNull AppCompatImageView vAvatarCover, @NonNull AvatarFrameView vAvatarFrame) {
    this.root = root;
    this.clCoins = clCoins;
    this.clPoint = clPoint;
    this.ivBg = ivBg;
    this.ivCoins = ivCoins;
    this.ivHighLightBg = ivHighLightBg;
    this.ivRank = ivRank;
    this.tvCoins = tvCoins;
    this.tvName = tvName;
    this.tvPoint = tvPoint;
    this.tvPointTitle = tvPointTitle;
    this.vAvatar = vAvatar;
    this.vAvatarCover = vAvatarCover;
    this.vAvatarFrame = vAvatarFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it;
   * passing a null parent is valid only with attachToParent false.
   */
  @NonNull
  public static GameResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply the layout params for
    // the new root, while whether the row is actually added is left to the check below.
    View root = inflater.inflate(R.layout.layout_okey101_game_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception is thrown while the row
    // is already inside the parent.
    return bind(root);
  }

  /**
   * The ids are tried in the order below, and the exception names only the first missing one. For
   * example, when both cl_point and tv_name are absent, the message names cl_point, since cl_coins
   * passes and the next lookup breaks out.
   */
  @NonNull
  public static GameResultItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.cl_coins;
      ConstraintLayout clCoins = ViewBindings.findChildViewById(rootView, id);
      if (clCoins == null) {
        break missingId;
      }

      id = R.id.cl_point;
      ConstraintLayout clPoint = ViewBindings.findChildViewById(rootView, id);
      if (clPoint == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_coins;
      AppCompatImageView ivCoins = ViewBindings.findChildViewById(rootView, id);
      if (ivCoins == null) {
        break missingId;
      }

      id = R.id.iv_high_light_bg;
      AppCompatImageView ivHighLightBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHighLightBg == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      AppCompatImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      GameTextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_name;
      GameTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_point;
      GameTextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_point_title;
      GameTextView tvPointTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPointTitle == null) {
        break missingId;
      }

      id = R.id.v_avatar;
      AvatarView vAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vAvatar == null) {
        break missingId;
      }

      id = R.id.v_avatar_cover;
      AppCompatImageView vAvatarCover = ViewBindings.findChildViewById(rootView, id);
      if (vAvatarCover == null) {
        break missingId;
      }

      id = R.id.v_avatar_frame;
      AvatarFrameView vAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (vAvatarFrame == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed; any other type raises
      // a ClassCastException instead of the missing-view message.
      return new GameResultItemBinding((ConstraintLayout) rootView, clCoins, clPoint, ivBg, ivCoins,
          ivHighLightBg, ivRank, tvCoins, tvName, tvPoint, tvPointTitle, vAvatar, vAvatarCover,
          vAvatarFrame);
    }
    // id still holds the lookup that failed, so the message reports the resource name of that
    // exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
