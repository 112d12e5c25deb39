/*
 * Binds a sign-in reward dialog layout holding fourteen named children: close and sign-in buttons,
 * three nested ConstraintLayouts, a SkinImageView background, a network reward image, a reward
 * list, an animation view, a top Space and four text views. Only bind is provided, so the caller
 * inflates the layout and passes its root. bind resolves the children one ID at a time in
 * declaration order. As soon as one is missing it converts that ID to its resource name and
 * throws; otherwise all fourteen plus the root go to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.module.skin.view.SkinImageView;
import com.lanlatix.alrivio.operation.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class SignInRewardDialogBinding implements ViewBinding {
  public final @NonNull ConstraintLayout root;

  public final @NonNull ImageView btnClose;

  public final @NonNull AppCompatTextView btnSignIn;

  /**
   * clContent, clReceiveContent and clRewardItem are nested ConstraintLayouts inside the root,
   * found the same way as leaf views, so each can be shown, hidden or laid out on its own.
   */
  public final @NonNull ConstraintLayout clContent;

  public final @NonNull ConstraintLayout clReceiveContent;

  public final @NonNull ConstraintLayout clRewardItem;

  public final @NonNull SkinImageView ivBg;

  public final @NonNull NetworkImageView ivReward;

  public final @NonNull RecyclerView rvReward;

  public final @NonNull WenextSvgaView svgaReward;

  /**
   * Space takes up layout room without drawing anything; holding a reference lets code change its
   * size or visibility.
   */
  public final @NonNull Space topSpace;

  public final @NonNull AppCompatTextView tvRewardGet;

  public final @NonNull AppCompatTextView tvRewardReceiveTomorrow;

  public final @NonNull AppCompatTextView tvSubTitle;

  public final @NonNull AppCompatTextView tvTitle;

  /**
   * The constructor only stores references and does no lookups or checks, so instances built
   * directly skip the missing-view validation done in bind.
   */
  public SignInRewardDialogBinding(@NonNull ConstraintLayout root, @NonNull ImageView btnClose,
      @NonNull AppCompatTextView btnSignIn, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clReceiveContent, @NonNull ConstraintLayout clRewardItem,
      @NonNull SkinImageView ivBg, @NonNull NetworkImageView ivReward,
      @NonNull RecyclerView rvReward, @NonNull WenextSvgaView svgaReward, @NonNull Space topSpace,
      @NonNull AppCompatTextView tvRewardGet, @NonNull AppCompatTextView tvRewardReceiveTomorrow,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTitle) {
    this.root = root;
    this.btnClose = btnClose;
    this.btnSignIn = btnSignIn;
    this.clContent = clContent;
    this.clReceiveContent = clReceiveContent;
    this.clRewardItem = clRewardItem;
    this.ivBg = ivBg;
    this.ivReward = ivReward;
    this.rvReward = rvReward;
    this.svgaReward = svgaReward;
    this.topSpace = topSpace;
    this.tvRewardGet = tvRewardGet;
    this.tvRewardReceiveTomorrow = tvRewardReceiveTomorrow;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  public @NonNull ConstraintLayout getRoot() {
    return root;
  }

  public static @NonNull SignInRewardDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches the descendants of rootView. If rootView is not a ViewGroup, every
    // lookup returns null and the first ID, btn_close, is the one reported.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_sign_in;
      AppCompatTextView btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_receive_content;
      ConstraintLayout clReceiveContent = ViewBindings.findChildViewById(rootView, id);
      if (clReceiveContent == null) {
        break missingId;
      }

      id = R.id.cl_reward_item;
      ConstraintLayout clRewardItem = ViewBindings.findChildViewById(rootView, id);
      if (clRewardItem == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      SkinImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      NetworkImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.rv_reward;
      RecyclerView rvReward = ViewBindings.findChildViewById(rootView, id);
      if (rvReward == null) {
        break missingId;
      }

      id = R.id.svga_reward;
      WenextSvgaView svgaReward = ViewBindings.findChildViewById(rootView, id);
      if (svgaReward == null) {
        break missingId;
      }

      id = R.id.top_space;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tv_reward_get;
      AppCompatTextView tvRewardGet = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardGet == null) {
        break missingId;
      }

      id = R.id.tv_reward_receive_tomorrow;
      AppCompatTextView tvRewardReceiveTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardReceiveTomorrow == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All fourteen children were found, so every @NonNull field is set; the cast still throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new SignInRewardDialogBinding((ConstraintLayout) rootView, btnClose, btnSignIn,
          clContent, clReceiveContent, clRewardItem, ivBg, ivReward, rvReward, svgaReward, topSpace,
          tvRewardGet, tvRewardReceiveTomorrow, tvSubTitle, tvTitle);
    }
    // Reached only through a break, with id holding the child that failed; for example, it is
    // tv_title when the thirteen earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
