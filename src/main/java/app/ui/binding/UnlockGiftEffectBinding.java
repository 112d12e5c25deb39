/*
 * Binds the layout_unlock_gift_effect layout to typed fields for two animation views, a mask view,
 * a network image and two text views. inflate builds the tree from the layout resource and passes
 * it to bind. bind resolves the six children by id in declaration order and builds the wrapper
 * only once every one is found. The first id that cannot be found stops the search, so later
 * children are not checked, and its resource name goes into the thrown NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.game.GameTextView;

/**
 * A typed wrapper for the view binding of the {@code layout_unlock_gift_effect} layout.
 */
public final class UnlockGiftEffectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WeAnimView animBg;

  @NonNull
  public final WeAnimView animGiftBg;

  @NonNull
  public final View giftMask;

  @NonNull
  public final NetworkImageView ivGift;

  @NonNull
  public final GameTextView tvLevel;

  @NonNull
  public final GameTextView tvTips;

  public UnlockGiftEffectBinding(@NonNull ConstraintLayout rootView, @NonNull WeAnimView animBg,
      @NonNull WeAnimView animGiftBg, @NonNull View giftMask, @NonNull NetworkImageView ivGift,
      @NonNull GameTextView tvLevel, @NonNull GameTextView tvTips) {
    this.rootView = rootView;
    this.animBg = animBg;
    this.animGiftBg = animGiftBg;
    this.giftMask = giftMask;
    this.ivGift = ivGift;
    this.tvLevel = tvLevel;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnlockGiftEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, a given parent only supplies layout params here; when
    // attachToParent is true the root is then added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_unlock_gift_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnlockGiftEffectBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.anim_bg;
      WeAnimView animBg = ViewBindings.findChildViewById(rootView, id);
      if (animBg == null) {
        break missingId;
      }

      id = R.id.anim_gift_bg;
      WeAnimView animGiftBg = ViewBindings.findChildViewById(rootView, id);
      if (animGiftBg == null) {
        break missingId;
      }

      id = R.id.gift_mask;
      View giftMask = ViewBindings.findChildViewById(rootView, id);
      if (giftMask == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      NetworkImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_level;
      GameTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      GameTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root that is not a ConstraintLayout gets past
      // every lookup and then throws ClassCastException.
      return new UnlockGiftEffectBinding((ConstraintLayout) rootView, animBg, animGiftBg, giftMask,
          ivGift, tvLevel, tvTips);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, so a
    // missing tv_tips is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
