/*
 * Holds typed references to a bottom location block: a centre image, a left and a right image, and
 * three text views. It looks up the same centre-image and text ids as RankBottomDescBinding plus
 * the left and right images, so a ConstraintLayout root that passes this bind also passes
 * RankBottomDescBinding.bind. Like that class it has no inflate method; bind runs on an existing
 * root, checks the six ids in order and throws a NullPointerException naming the first absent one.
 */
package app.rank.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.rank.R;

/**
 * The type Rank bottom location binding.
 */
@SuppressWarnings("all")
public final class RankBottomLocationBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to ConstraintLayout, so the block's root must be
   * one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The Bottom location display.
   */
  @NonNull
  public final AppCompatImageView bottomLocationDisplay;

  /**
   * The Bottom location display left.
   */
  @NonNull
  public final AppCompatImageView bottomLocationDisplayLeft;

  /**
   * The Bottom location display right.
   */
  @NonNull
  public final AppCompatImageView bottomLocationDisplayRight;

  /**
   * The Top 5 bottom desc.
   */
  @NonNull
  public final AppCompatTextView top5BottomDesc;

  /**
   * The Top 5 bottom desc bottom.
   */
  @NonNull
  public final AppCompatTextView top5BottomDescBottom;

  /**
   * The Top 5 bottom title.
   */
  @NonNull
  public final AppCompatTextView top5BottomTitle;

  /**
   * Assigns the six views and the root as given. No runtime null checks are made, despite the
   * annotations.
   */
  public RankBottomLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bottomLocationDisplay,
      @NonNull AppCompatImageView bottomLocationDisplayLeft,
      @NonNull AppCompatImageView bottomLocationDisplayRight,
      @NonNull AppCompatTextView top5BottomDesc, @NonNull AppCompatTextView top5BottomDescBottom,
      @NonNull AppCompatTextView top5BottomTitle) {
    this.rootView = rootView;
    this.bottomLocationDisplay = bottomLocationDisplay;
    this.bottomLocationDisplayLeft = bottomLocationDisplayLeft;
    this.bottomLocationDisplayRight = bottomLocationDisplayRight;
    this.top5BottomDesc = top5BottomDesc;
    this.top5BottomDescBottom = top5BottomDescBottom;
    this.top5BottomTitle = top5BottomTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Bind rank bottom location binding.
   *
   * @param rootView the root view
   * @return the rank bottom location binding
   */
  @NonNull
  public static RankBottomLocationBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, id names the missing view once control breaks out of the block.
    int id;
    missingId: {
      id = R.id.iv_rank_bottom_location_display;
      AppCompatImageView bottomLocationDisplay = ViewBindings.findChildViewById(rootView, id);
      if (bottomLocationDisplay == null) {
        break missingId;
      }

      // The left image is checked before the right one and before all texts. A root missing the
      // left image and the title text therefore reports iv_rank_bottom_location_display_left.
      id = R.id.iv_rank_bottom_location_display_left;
      AppCompatImageView bottomLocationDisplayLeft = ViewBindings.findChildViewById(rootView, id);
      if (bottomLocationDisplayLeft == null) {
        break missingId;
      }

      id = R.id.iv_rank_bottom_location_display_right;
      AppCompatImageView bottomLocationDisplayRight = ViewBindings.findChildViewById(rootView, id);
      if (bottomLocationDisplayRight == null) {
        break missingId;
      }

      id = R.id.tv_top5_bottom_desc;
      AppCompatTextView top5BottomDesc = ViewBindings.findChildViewById(rootView, id);
      if (top5BottomDesc == null) {
        break missingId;
      }

      id = R.id.tv_top5_bottom_desc_bottom;
      AppCompatTextView top5BottomDescBottom = ViewBindings.findChildViewById(rootView, id);
      if (top5BottomDescBottom == null) {
        break missingId;
      }

      id = R.id.tv_top5_bottom_title;
      AppCompatTextView top5BottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (top5BottomTitle == null) {
        break missingId;
      }

      // The three image arguments come before the three text arguments, in the constructor's
      // order. Swapping two views of the same class would still compile.
      return new RankBottomLocationBinding((ConstraintLayout) rootView, bottomLocationDisplay,
          bottomLocationDisplayLeft, bottomLocationDisplayRight, top5BottomDesc,
          top5BottomDescBottom, top5BottomTitle);
    }
    // The missing id is resolved to its package:type/entry name for the message. An id that cannot
    // be resolved throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
