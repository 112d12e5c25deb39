/*
 * Holds typed references to a bottom description block: one image view and three text views found
 * by id under an existing root. There is no inflate method, so the caller must already have the
 * view and pass it to bind. bind checks the four ids in a fixed order and throws a
 * NullPointerException naming the first one absent.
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
 * The type Rank bottom desc binding.
 */
@SuppressWarnings("all")
public final class RankBottomDescBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to ConstraintLayout, so any other root class
   * fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The Bottom location display.
   */
  @NonNull
  public final AppCompatImageView bottomLocationDisplay;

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
   * Only stores the four views. Nothing here checks them against null.
   */
  public RankBottomDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bottomLocationDisplay,
      @NonNull AppCompatTextView top5BottomDesc,
      @NonNull AppCompatTextView top5BottomDescBottom,
      @NonNull AppCompatTextView top5BottomTitle) {
    this.rootView = rootView;
    this.bottomLocationDisplay = bottomLocationDisplay;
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
   * Bind rank bottom desc binding.
   *
   * @param rootView the root view
   * @return the rank bottom desc binding
   */
  @NonNull
  public static RankBottomDescBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so a break leaves it holding the missing view's id.
    int id;
    missingId: {
      // The image is checked first. A root lacking both this image and the title text reports
      // iv_rank_bottom_location_display.
      id = R.id.iv_rank_bottom_location_display;
      AppCompatImageView bottomLocationDisplay = ViewBindings.findChildViewById(rootView, id);
      if (bottomLocationDisplay == null) {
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

      // Reached only after every lookup has found a view.
      return new RankBottomDescBinding((ConstraintLayout) rootView, bottomLocationDisplay,
          top5BottomDesc, top5BottomDescBottom, top5BottomTitle);
    }
    // getResourceName yields a package:type/entry name for the message, or throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
