/*
 * Gives callers typed, final references to a ConstraintLayout root and nine views beneath it, so
 * no later lookups by ID are needed. The static bind method is the entry point. It finds each
 * child by ID in a fixed order and stops at the first one that is absent. It then either passes
 * all views to the constructor or throws an exception naming the missing ID. getRoot returns the
 * same root that bind received.
 */
package guessgame.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.commonui.widget.progress.CircleProgressBar;
import com.lanlatix.alrivio.guessgame.R;

public final class GiftPanelBinding implements ViewBinding {
  /**
   * The view handed to bind. Only its descendants are searched, never the root itself.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarIv;

  @NonNull
  public final CircleProgressBar countDownProgressBar;

  @NonNull
  public final GameTextView countDownTv;

  @NonNull
  public final AppCompatImageView eggIv;

  @NonNull
  public final AppCompatTextView eggTv;

  @NonNull
  public final AppCompatTextView giveUpButton;

  @NonNull
  public final AppCompatImageView roseIv;

  @NonNull
  public final AppCompatTextView roseTv;

  @NonNull
  public final ConstraintLayout trickyGiftCl;

  public GiftPanelBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarIv,
      @NonNull CircleProgressBar countDownProgressBar, @NonNull GameTextView countDownTv,
      @NonNull AppCompatImageView eggIv, @NonNull AppCompatTextView eggTv,
      @NonNull AppCompatTextView giveUpButton, @NonNull AppCompatImageView roseIv,
      @NonNull AppCompatTextView roseTv, @NonNull ConstraintLayout trickyGiftCl) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.countDownProgressBar = countDownProgressBar;
    this.countDownTv = countDownTv;
    this.eggIv = eggIv;
    this.eggTv = eggTv;
    this.giveUpButton = giveUpButton;
    this.roseIv = roseIv;
    this.roseTv = roseTv;
    this.trickyGiftCl = trickyGiftCl;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftPanelBinding bind(@NonNull View rootView) {
    // After a break, this still holds the ID being looked up, so it names the view that was not
    // found.
    int id;
    // Any failed check breaks out of this labeled block, skipping the return and falling through
    // to the throw.
    missingId: {
      id = R.id.avatar_iv;
      // findChildViewById returns null when nothing matches. A match of another class fails at
      // this assignment with ClassCastException, not with the missing-view error.
      AvatarView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.count_down_progress_bar;
      CircleProgressBar countDownProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (countDownProgressBar == null) {
        break missingId;
      }

      id = R.id.count_down_tv;
      GameTextView countDownTv = ViewBindings.findChildViewById(rootView, id);
      if (countDownTv == null) {
        break missingId;
      }

      id = R.id.egg_iv;
      AppCompatImageView eggIv = ViewBindings.findChildViewById(rootView, id);
      if (eggIv == null) {
        break missingId;
      }

      id = R.id.egg_tv;
      AppCompatTextView eggTv = ViewBindings.findChildViewById(rootView, id);
      if (eggTv == null) {
        break missingId;
      }

      id = R.id.give_up_button;
      AppCompatTextView giveUpButton = ViewBindings.findChildViewById(rootView, id);
      if (giveUpButton == null) {
        break missingId;
      }

      id = R.id.rose_iv;
      AppCompatImageView roseIv = ViewBindings.findChildViewById(rootView, id);
      if (roseIv == null) {
        break missingId;
      }

      id = R.id.rose_tv;
      AppCompatTextView roseTv = ViewBindings.findChildViewById(rootView, id);
      if (roseTv == null) {
        break missingId;
      }

      id = R.id.tricky_gift_cl;
      ConstraintLayout trickyGiftCl = ViewBindings.findChildViewById(rootView, id);
      if (trickyGiftCl == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new GiftPanelBinding((ConstraintLayout) rootView, avatarIv, countDownProgressBar,
          countDownTv, eggIv, eggTv, giveUpButton, roseIv, roseTv, trickyGiftCl);
    }
    // Example: if avatar_iv and count_down_progress_bar are found but count_down_tv is not, id
    // holds the count_down_tv ID. The six later lookups never run, and the message ends in
    // ':id/count_down_tv'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
