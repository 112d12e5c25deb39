/*
 * Holds the child views of a jackpot gift header: the effectBg animation view, the flLeft frame,
 * historyButton and rightButton, the tvContent marquee text, tvCountdown and the tvPrizePool
 * number view. inflate creates the header without attaching, adds it to parent if attachToParent
 * is true, and delegates to bind. bind looks up all seven children by id, one after another, and
 * constructs the holder only if every lookup succeeds. Otherwise it throws a NullPointerException
 * carrying the resource name of the first missing id. The holder keeps no other state and changes
 * no view.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.widget.DropNumberTextView;

public final class LuckyJackpotGiftHeaderBinding implements ViewBinding {
  /**
   * bind casts the supplied root to ConstraintLayout, so this layout's root element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WeAnimView effectBg;

  @NonNull
  public final FrameLayout flLeft;

  @NonNull
  public final AppCompatImageView historyButton;

  @NonNull
  public final AppCompatTextView rightButton;

  @NonNull
  public final AutoMarqueeTextView tvContent;

  @NonNull
  public final AppCompatTextView tvCountdown;

  @NonNull
  public final DropNumberTextView tvPrizePool;

  public LuckyJackpotGiftHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull WeAnimView effectBg, @NonNull FrameLayout flLeft,
      @NonNull AppCompatImageView historyButton, @NonNull AppCompatTextView rightButton,
      @NonNull AutoMarqueeTextView tvContent, @NonNull AppCompatTextView tvCountdown,
      @NonNull DropNumberTextView tvPrizePool) {
    this.rootView = rootView;
    this.effectBg = effectBg;
    this.flLeft = flLeft;
    this.historyButton = historyButton;
    this.rightButton = rightButton;
    this.tvContent = tvContent;
    this.tvCountdown = tvCountdown;
    this.tvPrizePool = tvPrizePool;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckyJackpotGiftHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the header is added to it separately below, and
    // only when attachToParent is true, which then also requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_lucky_jackpot_gift_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckyJackpotGiftHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The seven lookups run from effect_bg to tv_prize_pool; if, say, fl_left and tv_countdown
      // are both absent, the exception names fl_left, because the block is left at the first
      // failure.
      id = R.id.effect_bg;
      WeAnimView effectBg = ViewBindings.findChildViewById(rootView, id);
      if (effectBg == null) {
        break missingId;
      }

      id = R.id.fl_left;
      FrameLayout flLeft = ViewBindings.findChildViewById(rootView, id);
      if (flLeft == null) {
        break missingId;
      }

      id = R.id.history_button;
      AppCompatImageView historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.right_button;
      AppCompatTextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AutoMarqueeTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      AppCompatTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_prize_pool;
      DropNumberTextView tvPrizePool = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizePool == null) {
        break missingId;
      }

      // Reached only after all seven checks passed, so no field is ever null.
      return new LuckyJackpotGiftHeaderBinding((ConstraintLayout) rootView, effectBg, flLeft,
          historyButton, rightButton, tvContent, tvCountdown, tvPrizePool);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
