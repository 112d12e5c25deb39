/*
 * Holds typed references to the views of a combo effect layout whose root is a ConstraintLayout,
 * so callers reach each child without doing their own lookups. The static bind method looks up
 * twenty child views by resource ID in a fixed order. It stops at the first view it cannot find.
 * It then either builds the holder through the constructor or throws an exception naming the
 * missing ID. getRoot hands back the root given to bind, for attaching or showing the whole
 * layout.
 */
package app.room.binding;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.commonui.text.WenextTextView;
import com.lanlatix.alrivio.module.gift.view.jackpot.RollingNumberTextView;
import com.lanlatix.alrivio.module.rank.view.GradientTextView;
import com.lanlatix.alrivio.room.R;

public final class ComboEffectBinding implements ViewBinding {
  /**
   * The view bind was called with, cast to ConstraintLayout; every other field is a view found
   * beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WeAnimView animCombo;

  @NonNull
  public final WeAnimView animCountDown;

  @NonNull
  public final WeAnimView animView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout flBoomContainer;

  @NonNull
  public final ConstraintLayout flCombo;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCoin;

  @NonNull
  public final NetworkImageView ivRedPacket;

  @NonNull
  public final LinearLayout llTopContainer;

  @NonNull
  public final LinearLayout llTopDownTime;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final WenextTextView tvCombo;

  @NonNull
  public final AppCompatTextView tvCountDown;

  @NonNull
  public final RollingNumberTextView tvGetReward;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final GradientTextView tvTotalCoin;

  @NonNull
  public final View vNameBg;

  /**
   * Stores the given references as they are, with no lookups and no runtime check of the
   * annotations, so a direct caller must supply matching views itself; bind is the path that finds
   * them all beneath one root.
   */
  public ComboEffectBinding(@NonNull ConstraintLayout rootView, @NonNull WeAnimView animCombo,
      @NonNull WeAnimView animCountDown, @NonNull WeAnimView animView, @NonNull AvatarView avatar,
      @NonNull ConstraintLayout clContent, @NonNull FrameLayout flBoomContainer,
      @NonNull ConstraintLayout flCombo, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivCoin,
      @NonNull NetworkImageView ivRedPacket, @NonNull LinearLayout llTopContainer,
      @NonNull LinearLayout llTopDownTime, @NonNull TextureView textureView,
      @NonNull WenextTextView tvCombo, @NonNull AppCompatTextView tvCountDown,
      @NonNull RollingNumberTextView tvGetReward, @NonNull AppCompatTextView tvName,
      @NonNull GradientTextView tvTotalCoin, @NonNull View vNameBg) {
    this.rootView = rootView;
    this.animCombo = animCombo;
    this.animCountDown = animCountDown;
    this.animView = animView;
    this.avatar = avatar;
    this.clContent = clContent;
    this.flBoomContainer = flBoomContainer;
    this.flCombo = flCombo;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivCoin = ivCoin;
    this.ivRedPacket = ivRedPacket;
    this.llTopContainer = llTopContainer;
    this.llTopDownTime = llTopDownTime;
    this.textureView = textureView;
    this.tvCombo = tvCombo;
    this.tvCountDown = tvCountDown;
    this.tvGetReward = tvGetReward;
    this.tvName = tvName;
    this.tvTotalCoin = tvTotalCoin;
    this.vNameBg = vNameBg;
  }

  /**
   * Returns the same ConstraintLayout stored at construction, as the ViewBinding contract
   * requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComboEffectBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // just failed, letting the error below name it.
    int id;
    // Each step assigns id before searching and breaks out of this block on null. Reaching the
    // return means all twenty views were found; any break skips the remaining lookups and falls
    // through to the throw.
    missingId: {
      id = R.id.anim_combo;
      // findChildViewById searches the children of rootView, not rootView itself, and gives null
      // when nothing matches. The result is cast to the declared type on assignment, so a view of
      // another class under this ID fails with ClassCastException rather than reaching the null
      // check.
      WeAnimView animCombo = ViewBindings.findChildViewById(rootView, id);
      if (animCombo == null) {
        break missingId;
      }

      // The order of lookups only decides which ID is reported when several are absent: with both
      // anim_combo and cl_content missing, the message names anim_combo.
      id = R.id.anim_count_down;
      WeAnimView animCountDown = ViewBindings.findChildViewById(rootView, id);
      if (animCountDown == null) {
        break missingId;
      }

      id = R.id.anim_view;
      WeAnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.fl_boom_container;
      FrameLayout flBoomContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBoomContainer == null) {
        break missingId;
      }

      id = R.id.fl_combo;
      ConstraintLayout flCombo = ViewBindings.findChildViewById(rootView, id);
      if (flCombo == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      AppCompatImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_red_packet;
      NetworkImageView ivRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPacket == null) {
        break missingId;
      }

      id = R.id.ll_top_container;
      LinearLayout llTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTopContainer == null) {
        break missingId;
      }

      id = R.id.ll_top_down_time;
      LinearLayout llTopDownTime = ViewBindings.findChildViewById(rootView, id);
      if (llTopDownTime == null) {
        break missingId;
      }

      id = R.id.texture_view;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.tv_combo;
      WenextTextView tvCombo = ViewBindings.findChildViewById(rootView, id);
      if (tvCombo == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      AppCompatTextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_get_reward;
      RollingNumberTextView tvGetReward = ViewBindings.findChildViewById(rootView, id);
      if (tvGetReward == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_total_coin;
      GradientTextView tvTotalCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCoin == null) {
        break missingId;
      }

      id = R.id.v_name_bg;
      View vNameBg = ViewBindings.findChildViewById(rootView, id);
      if (vNameBg == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root that is not a ConstraintLayout
      // fails with ClassCastException only once all children were found.
      return new ComboEffectBinding((ConstraintLayout) rootView, animCombo, animCountDown, animView,
          avatar, clContent, flBoomContainer, flCombo, ivBg, ivClose, ivCoin, ivRedPacket,
          llTopContainer, llTopDownTime, textureView, tvCombo, tvCountDown, tvGetReward, tvName,
          tvTotalCoin, vNameBg);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so a missing
    // tv_name yields a name ending in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at bind time keeps every @NonNull field of a returned binding non-null, instead of
    // leaving a null to surface on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
