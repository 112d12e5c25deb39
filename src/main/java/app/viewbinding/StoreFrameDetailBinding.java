/*
 * Binds the avatar frame detail layout: a frame view, an avatar, a top container and a separate
 * top view, price and remaining-time texts, a buy button, a close image and a loading indicator.
 * bind searches the inflated root for nine required child IDs, one after another, and returns the
 * binding only when all of them resolve. The first ID that resolves to null stops the search and
 * becomes the resource name in the thrown NullPointerException. All fields are final, so a binding
 * keeps pointing at the tree it was bound to.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.alrivio.effect.AvatarFrameView;
import com.lanlatix.alrivio.store.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

/**
 * 头像框详情
 */
public final class StoreFrameDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AvatarFrameView avatarFrame;

  /**
   * 购买按钮
   */
  @NonNull
  public final CommonButton btnBuy;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ImageView close;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView remainTimeText;

  /**
   * A plain View found under v_cl_top, distinct from topLayout found under cl_top; both IDs must
   * be present.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final QMUILoadingView loading;

  /**
   * Parameters are positional, so swapping priceText and remainTimeText, both AppCompatTextView,
   * would compile but put each text in the other's field.
   */
  public StoreFrameDetailBinding(@NonNull ConstraintLayout root,
      @NonNull AvatarFrameView avatarFrame, @NonNull CommonButton btnBuy,
      @NonNull ConstraintLayout topLayout, @NonNull AvatarView avatar, @NonNull ImageView close,
      @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView remainTimeText,
      @NonNull View topView, @NonNull QMUILoadingView loading) {
    this.root = root;
    this.avatarFrame = avatarFrame;
    this.btnBuy = btnBuy;
    this.topLayout = topLayout;
    this.avatar = avatar;
    this.close = close;
    this.priceText = priceText;
    this.remainTimeText = remainTimeText;
    this.topView = topView;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static StoreFrameDetailBinding bind(@NonNull View rootView) {
    int id;
    // With nine lookups, only the first missing ID is reported. For example, if both tv_price and
    // v_loading are absent, the message names tv_price, and v_loading is never checked.
    missingId: {
      id = R.id.avatar_frame;
      AvatarFrameView avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      CommonButton btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      AppCompatTextView remainTimeText = ViewBindings.findChildViewById(rootView, id);
      if (remainTimeText == null) {
        break missingId;
      }

      id = R.id.v_cl_top;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.v_loading;
      QMUILoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; otherwise it throws ClassCastException after
      // all nine lookups succeeded.
      return new StoreFrameDetailBinding((ConstraintLayout) rootView, avatarFrame, btnBuy,
          topLayout, avatar, close, priceText, remainTimeText, topView, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
