/*
 * Binds a gift-pack layout rooted at a ConstraintLayout and exposes as final fields its close
 * icon, an inner reward container, a gift RecyclerView, an animation view and three text views.
 * bind checks the seven children in a fixed order and stops at the first one missing, so the error
 * names that id even when later ones are absent too. Once that view is added, a run can then
 * report the next missing id. getRoot returns the same root view that was passed to bind.
 */
package app.level.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.alrivio.level.R;

public final class LevelGiftPackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCloseIc;

  @NonNull
  public final ConstraintLayout levelReward;

  @NonNull
  public final RecyclerView rvGifts;

  @NonNull
  public final WeAnimView svgaBg;

  @NonNull
  public final AppCompatTextView tvGet;

  @NonNull
  public final AppCompatTextView tvLevelGiftPack;

  @NonNull
  public final AppCompatTextView tvUserLevel;

  public LevelGiftPackBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCloseIc,
      @NonNull ConstraintLayout levelReward, @NonNull RecyclerView rvGifts,
      @NonNull WeAnimView svgaBg, @NonNull AppCompatTextView tvGet,
      @NonNull AppCompatTextView tvLevelGiftPack, @NonNull AppCompatTextView tvUserLevel) {
    this.rootView = rootView;
    this.ivCloseIc = ivCloseIc;
    this.levelReward = levelReward;
    this.rvGifts = rvGifts;
    this.svgaBg = svgaBg;
    this.tvGet = tvGet;
    this.tvLevelGiftPack = tvLevelGiftPack;
    this.tvUserLevel = tvUserLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelGiftPackBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_close_ic;
      // findChildViewById searches the children of rootView, not rootView itself, so the root's
      // own id never satisfies a lookup. A root that is not a ViewGroup makes this first lookup
      // return null.
      ImageView ivCloseIc = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseIc == null) {
        break missingId;
      }

      id = R.id.level_reward;
      // levelReward is a second ConstraintLayout nested inside the root and is found by id like
      // any other child. Its own children are not bound here.
      ConstraintLayout levelReward = ViewBindings.findChildViewById(rootView, id);
      if (levelReward == null) {
        break missingId;
      }

      id = R.id.rv_gifts;
      // Only the RecyclerView itself is located, and no adapter or layout manager is set on it
      // here.
      RecyclerView rvGifts = ViewBindings.findChildViewById(rootView, id);
      if (rvGifts == null) {
        break missingId;
      }

      id = R.id.svga_bg;
      WeAnimView svgaBg = ViewBindings.findChildViewById(rootView, id);
      if (svgaBg == null) {
        break missingId;
      }

      id = R.id.tv_get;
      AppCompatTextView tvGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.tv_level_gift_pack;
      AppCompatTextView tvLevelGiftPack = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelGiftPack == null) {
        break missingId;
      }

      id = R.id.tv_user_level;
      AppCompatTextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel == null) {
        break missingId;
      }

      // Every reference is non-null at this point, because each null check above leaves the block
      // before reaching here.
      return new LevelGiftPackBinding((ConstraintLayout) rootView, ivCloseIc, levelReward, rvGifts,
          svgaBg, tvGet, tvLevelGiftPack, tvUserLevel);
    }
    // This line is reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
