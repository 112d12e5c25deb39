/*
 * Binds a ConstraintLayout root to nineteen children arranged as four numbered reward slots plus
 * the views around them. Each slot n has a container clContent n, a NetworkImageView ivItem n and
 * a text view tvItem n, while close and ok buttons, a background image, a reward-item container,
 * two title images and a subtitle surround them. bind checks the ids in a fixed order and throws a
 * NullPointerException for the first one that is missing, so a binding returned by bind always
 * carries all four slots.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.operation.R;

public final class RewardItemsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppCompatImageView btnOk;

  @NonNull
  public final ConstraintLayout clContent1;

  @NonNull
  public final ConstraintLayout clContent2;

  @NonNull
  public final ConstraintLayout clContent3;

  @NonNull
  public final ConstraintLayout clContent4;

  @NonNull
  public final ConstraintLayout clRewardItem;

  @NonNull
  public final AppCompatImageView ivBg;

  /**
   * ivItem1 to ivItem4 line up by number with clContent1 to clContent4 and tvItem1 to tvItem4; the
   * shared suffix is the only link between them in this binding.
   */
  @NonNull
  public final NetworkImageView ivItem1;

  @NonNull
  public final NetworkImageView ivItem2;

  @NonNull
  public final NetworkImageView ivItem3;

  @NonNull
  public final NetworkImageView ivItem4;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final AppCompatTextView tvItem1;

  @NonNull
  public final AppCompatTextView tvItem2;

  @NonNull
  public final AppCompatTextView tvItem3;

  @NonNull
  public final AppCompatTextView tvItem4;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  /**
   * Despite the tv prefix this field is an AppCompatImageView bound to tv_title, separate from
   * ivTitle at iv_title; code that treats it as a text view will not compile against this type.
   */
  @NonNull
  public final AppCompatImageView tvTitle;

  /**
   * Takes the root first, then the nineteen children in the order bind passes them; swapping two
   * arguments of the same type, such as clContent1 and clContent2, still compiles, so keep the
   * order aligned with the lookups.
   */
  public RewardItemsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull AppCompatImageView btnOk, @NonNull ConstraintLayout clContent1,
      @NonNull ConstraintLayout clContent2, @NonNull ConstraintLayout clContent3,
      @NonNull ConstraintLayout clContent4, @NonNull ConstraintLayout clRewardItem,
      @NonNull AppCompatImageView ivBg, @NonNull NetworkImageView ivItem1,
      @NonNull NetworkImageView ivItem2, @NonNull NetworkImageView ivItem3,
      @NonNull NetworkImageView ivItem4, @NonNull AppCompatImageView ivTitle,
      @NonNull AppCompatTextView tvItem1, @NonNull AppCompatTextView tvItem2,
      @NonNull AppCompatTextView tvItem3, @NonNull AppCompatTextView tvItem4,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatImageView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOk = btnOk;
    this.clContent1 = clContent1;
    this.clContent2 = clContent2;
    this.clContent3 = clContent3;
    this.clContent4 = clContent4;
    this.clRewardItem = clRewardItem;
    this.ivBg = ivBg;
    this.ivItem1 = ivItem1;
    this.ivItem2 = ivItem2;
    this.ivItem3 = ivItem3;
    this.ivItem4 = ivItem4;
    this.ivTitle = ivTitle;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
    this.tvItem4 = tvItem4;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardItemsBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block so its id can be reported.
    int id;
    // Lookups go by group rather than by slot: all four containers, then all four images, then all
    // four texts, so a layout missing both cl_content_4 and iv_item_1 reports cl_content_4.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatImageView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cl_content_1;
      ConstraintLayout clContent1 = ViewBindings.findChildViewById(rootView, id);
      if (clContent1 == null) {
        break missingId;
      }

      id = R.id.cl_content_2;
      ConstraintLayout clContent2 = ViewBindings.findChildViewById(rootView, id);
      if (clContent2 == null) {
        break missingId;
      }

      id = R.id.cl_content_3;
      ConstraintLayout clContent3 = ViewBindings.findChildViewById(rootView, id);
      if (clContent3 == null) {
        break missingId;
      }

      id = R.id.cl_content_4;
      ConstraintLayout clContent4 = ViewBindings.findChildViewById(rootView, id);
      if (clContent4 == null) {
        break missingId;
      }

      // cl_reward_item is looked up separately from the numbered containers; every lookup searches
      // from the root, so nothing here requires the slot containers to sit inside it.
      id = R.id.cl_reward_item;
      ConstraintLayout clRewardItem = ViewBindings.findChildViewById(rootView, id);
      if (clRewardItem == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_item_1;
      NetworkImageView ivItem1 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem1 == null) {
        break missingId;
      }

      id = R.id.iv_item_2;
      NetworkImageView ivItem2 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem2 == null) {
        break missingId;
      }

      id = R.id.iv_item_3;
      NetworkImageView ivItem3 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem3 == null) {
        break missingId;
      }

      id = R.id.iv_item_4;
      NetworkImageView ivItem4 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem4 == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_1;
      AppCompatTextView tvItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem1 == null) {
        break missingId;
      }

      id = R.id.tv_item_2;
      AppCompatTextView tvItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem2 == null) {
        break missingId;
      }

      id = R.id.tv_item_3;
      AppCompatTextView tvItem3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem3 == null) {
        break missingId;
      }

      id = R.id.tv_item_4;
      AppCompatTextView tvItem4 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem4 == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Resolved with the same generic lookup as ivTitle, so if the tv_title view in the layout is
      // not an AppCompatImageView, this assignment throws ClassCastException instead of breaking
      // out.
      id = R.id.tv_title;
      AppCompatImageView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only a ConstraintLayout root gets past this cast; all nineteen children were checked
      // before it, so a wrong root type shows up only after every child lookup succeeds.
      return new RewardItemsBinding((ConstraintLayout) rootView, btnClose, btnOk, clContent1,
          clContent2, clContent3, clContent4, clRewardItem, ivBg, ivItem1, ivItem2, ivItem3, ivItem4,
          ivTitle, tvItem1, tvItem2, tvItem3, tvItem4, tvSubTitle, tvTitle);
    }
    // Reached only by a break, with id holding the failed lookup; getResourceName gives the full
    // package:type/entry string that is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
