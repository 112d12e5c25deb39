/*
 * Binds an already-inflated view tree, rooted at a ConstraintLayout, that holds two animated
 * views, title and background images, a gift RecyclerView, a total-coins row with label and icon,
 * tip and rank texts, two divider views and two text buttons. bind looks up each of seventeen
 * child ids in a fixed order and passes them, with the cast root, to the constructor. The first
 * lookup that returns null ends the search and turns into a NullPointerException naming that id.
 * The class offers only bind as a factory, so the caller inflates the layout and passes its root.
 */
package gift.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.alrivio.commonui.text.WenextTextView;
import com.lanlatix.alrivio.gift.R;

/**
 * View binding for a layout with animated title and background, a gift list and total coins.
 */
public final class GiftSendDialogBinding implements ViewBinding {
  /**
   * The same object passed to bind as rootView and returned by getRoot; every other field is one
   * of its descendants.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final WeAnimView bgAnim;

  @NonNull
  public final WeAnimView titleAnim;

  @NonNull
  public final AppCompatTextView keepSendingBtn;

  @NonNull
  public final AppCompatTextView okBtn;

  /**
   * Looked up by its own id. bind finds totalCoins, totalLabel and coinIcon anywhere under the
   * root and does not check that they sit inside this container.
   */
  @NonNull
  public final ConstraintLayout totalCoinsLayout;

  @NonNull
  public final AppCompatImageView coinIcon;

  @NonNull
  public final AppCompatImageView bgIcon;

  @NonNull
  public final AppCompatImageView rvBgIcon;

  @NonNull
  public final AppCompatImageView titleIcon;

  /**
   * bind finds keepSendingBtn and okBtn anywhere under the root, not necessarily inside this
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final RecyclerView giftsRecycler;

  @NonNull
  public final WenextTextView rankDesc;

  @NonNull
  public final WenextTextView tips;

  @NonNull
  public final WenextTextView totalCoins;

  @NonNull
  public final WenextTextView totalLabel;

  @NonNull
  public final View lineLeft;

  @NonNull
  public final View lineRight;

  /**
   * Stores the views as given without checking them, so code that calls this constructor directly
   * instead of going through bind must supply non-null views from one tree.
   */
  public GiftSendDialogBinding(@NonNull ConstraintLayout rootView, @NonNull WeAnimView bgAnim,
      @NonNull WeAnimView titleAnim, @NonNull AppCompatTextView keepSendingBtn,
      @NonNull AppCompatTextView okBtn, @NonNull ConstraintLayout totalCoinsLayout,
      @NonNull AppCompatImageView coinIcon, @NonNull AppCompatImageView bgIcon,
      @NonNull AppCompatImageView rvBgIcon, @NonNull AppCompatImageView titleIcon,
      @NonNull LinearLayout buttons, @NonNull RecyclerView giftsRecycler,
      @NonNull WenextTextView rankDesc, @NonNull WenextTextView tips,
      @NonNull WenextTextView totalCoins, @NonNull WenextTextView totalLabel,
      @NonNull View lineLeft, @NonNull View lineRight) {
    this.root = rootView;
    this.bgAnim = bgAnim;
    this.titleAnim = titleAnim;
    this.keepSendingBtn = keepSendingBtn;
    this.okBtn = okBtn;
    this.totalCoinsLayout = totalCoinsLayout;
    this.coinIcon = coinIcon;
    this.bgIcon = bgIcon;
    this.rvBgIcon = rvBgIcon;
    this.titleIcon = titleIcon;
    this.buttons = buttons;
    this.giftsRecycler = giftsRecycler;
    this.rankDesc = rankDesc;
    this.tips = tips;
    this.totalCoins = totalCoins;
    this.totalLabel = totalLabel;
    this.lineLeft = lineLeft;
    this.lineRight = lineRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches the descendants of rootView
   * for the id. Because id is reassigned before each lookup, a break leaves it holding the failing
   * id. If anim_bg and anim_title are found but btn_keep_sending is not, the block exits with id
   * equal to R.id.btn_keep_sending, and the fourteen later lookups are skipped.
   */
  @NonNull
  public static GiftSendDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.anim_bg;
      WeAnimView bgAnim = ViewBindings.findChildViewById(rootView, id);
      if (bgAnim == null) {
        break missingId;
      }

      id = R.id.anim_title;
      WeAnimView titleAnim = ViewBindings.findChildViewById(rootView, id);
      if (titleAnim == null) {
        break missingId;
      }

      id = R.id.btn_keep_sending;
      AppCompatTextView keepSendingBtn = ViewBindings.findChildViewById(rootView, id);
      if (keepSendingBtn == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatTextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.cl_total_coins;
      ConstraintLayout totalCoinsLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalCoinsLayout == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      AppCompatImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.iv_dialog_bg;
      AppCompatImageView bgIcon = ViewBindings.findChildViewById(rootView, id);
      if (bgIcon == null) {
        break missingId;
      }

      id = R.id.iv_rv_bg;
      AppCompatImageView rvBgIcon = ViewBindings.findChildViewById(rootView, id);
      if (rvBgIcon == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.rv_gifts;
      RecyclerView giftsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (giftsRecycler == null) {
        break missingId;
      }

      id = R.id.tv_rank_desc;
      WenextTextView rankDesc = ViewBindings.findChildViewById(rootView, id);
      if (rankDesc == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      WenextTextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tv_total_coins;
      WenextTextView totalCoins = ViewBindings.findChildViewById(rootView, id);
      if (totalCoins == null) {
        break missingId;
      }

      id = R.id.tv_total_label;
      WenextTextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.v_line_left;
      View lineLeft = ViewBindings.findChildViewById(rootView, id);
      if (lineLeft == null) {
        break missingId;
      }

      id = R.id.v_line_right;
      View lineRight = ViewBindings.findChildViewById(rootView, id);
      if (lineRight == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. The cast comes after them, so a root that
      // is not a ConstraintLayout fails with ClassCastException only once every child has been
      // found.
      return new GiftSendDialogBinding((ConstraintLayout) rootView, bgAnim, titleAnim,
          keepSendingBtn, okBtn, totalCoinsLayout, coinIcon, bgIcon, rvBgIcon, titleIcon, buttons,
          giftsRecycler, rankDesc, tips, totalCoins, totalLabel, lineLeft, lineRight);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the exception
    // message names the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
