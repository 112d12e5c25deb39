/*
 * Binds a rank-result layout. bind finds ten children under a root and wraps them, together with
 * the root, in one object with public final fields. Lookups stop at the first absent id, and that
 * id's resource name goes into a NullPointerException. Otherwise the constructor stores the views
 * as given, and getRoot returns the root.
 */
package app.okey101.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.lanlatix.alrivio.okey101.R;

public final class RankResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A Barrier is a ConstraintLayout helper, but it is still a View in the tree, so it is found and
   * required like the visible children.
   */
  @NonNull
  public final Barrier barrierButtonTop;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final WeAnimView ivResult;

  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final ShimmerFrameLayout sfRestart;

  /**
   * Typed as plain View, as are spaceTop and vContentSpace, so any view class with that id passes
   * the lookup; callers need a cast for anything beyond View methods.
   */
  @NonNull
  public final View spaceBottom;

  @NonNull
  public final View spaceTop;

  @NonNull
  public final GameTextView tvClose;

  @NonNull
  public final GameTextView tvRestart;

  @NonNull
  public final View vContentSpace;

  public RankResultBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Barrier barrierButtonTop, @NonNull AppCompatImageView ivBg,
      @NonNull WeAnimView ivResult, @NonNull RecyclerView rvRank,
      @NonNull ShimmerFrameLayout sfRestart, @NonNull View spaceBottom, @NonNull View spaceTop,
      @NonNull GameTextView tvClose, @NonNull GameTextView tvRestart,
      @NonNull View vContentSpace) {
    this.rootLayout = rootLayout;
    this.barrierButtonTop = barrierButtonTop;
    this.ivBg = ivBg;
    this.ivResult = ivResult;
    this.rvRank = rvRank;
    this.sfRestart = sfRestart;
    this.spaceBottom = spaceBottom;
    this.spaceTop = spaceTop;
    this.tvClose = tvClose;
    this.tvRestart = tvRestart;
    this.vContentSpace = vContentSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RankResultBinding bind(@NonNull View rootView) {
    // Any missing child view jumps out of the block with its id and is reported below.
    int id;
    missingId: {
      // If this first lookup fails, id still holds R.id.barrier_button_top and that is the name
      // reported after the block.
      id = R.id.barrier_button_top;
      Barrier barrierButtonTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierButtonTop == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_result;
      WeAnimView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.rv_rank;
      RecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      id = R.id.sf_restart;
      // The view with sf_restart must be a ShimmerFrameLayout from the Shimmer library, or a
      // subclass of it; any other class throws ClassCastException on this assignment.
      ShimmerFrameLayout sfRestart = ViewBindings.findChildViewById(rootView, id);
      if (sfRestart == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      View spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.space_top;
      View spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tv_close;
      GameTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_restart;
      GameTextView tvRestart = ViewBindings.findChildViewById(rootView, id);
      if (tvRestart == null) {
        break missingId;
      }

      id = R.id.v_content_space;
      View vContentSpace = ViewBindings.findChildViewById(rootView, id);
      if (vContentSpace == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root is cast last, so a root of the wrong
      // type fails here with ClassCastException.
      return new RankResultBinding((ConstraintLayout) rootView, barrierButtonTop, ivBg, ivResult,
          rvRank, sfRestart, spaceBottom, spaceTop, tvClose, tvRestart, vContentSpace);
    }
    // Example: if only v_content_space is missing, the nine earlier lookups succeed. id then holds
    // R.id.v_content_space, and the message ends with id/v_content_space.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
