/*
 * Binds the top-five panel: a title row with three icons, a title and a countdown text, plus three
 * included sub-layouts that get their own bindings. There is no inflate here, so callers pass an
 * already inflated root to bind. bind resolves the plain views directly. For each included layout,
 * it finds the include's root view and delegates to that layout's own bind, so the result is a
 * tree of bindings. A missing ID at this level or inside an included layout ends binding with a
 * NullPointerException.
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

public final class LayoutTop5Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView animStartIcon;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final AppCompatImageView endIcon;

  @NonNull
  public final AppCompatImageView startIcon;

  /**
   * Child binding for the layout found under layout_top_five_bottom_topgifters. Views inside that
   * include are reached through this object, not through fields of this class.
   */
  @NonNull
  public final RankBottomLocationBinding topFiveBottomGifters;

  @NonNull
  public final RankBottomDescBinding topFiveBottomParty;

  @NonNull
  public final TopFiveMidBinding topFiveMid;

  @NonNull
  public final AppCompatTextView countdown;

  @NonNull
  public final AppCompatTextView title;

  public LayoutTop5Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView animStartIcon, @NonNull ConstraintLayout titleLayout,
      @NonNull AppCompatImageView endIcon, @NonNull AppCompatImageView startIcon,
      @NonNull RankBottomLocationBinding topFiveBottomGifters,
      @NonNull RankBottomDescBinding topFiveBottomParty, @NonNull TopFiveMidBinding topFiveMid,
      @NonNull AppCompatTextView countdown, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.animStartIcon = animStartIcon;
    this.titleLayout = titleLayout;
    this.endIcon = endIcon;
    this.startIcon = startIcon;
    this.topFiveBottomGifters = topFiveBottomGifters;
    this.topFiveBottomParty = topFiveBottomParty;
    this.topFiveMid = topFiveMid;
    this.countdown = countdown;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTop5Binding bind(@NonNull View rootView) {
    // Leaving this block early means a required view was not found; id holds its ID.
    int id;
    missingId: {
      id = R.id.aiv_start_ic;
      AppCompatImageView animStartIcon = ViewBindings.findChildViewById(rootView, id);
      if (animStartIcon == null) {
        break missingId;
      }

      id = R.id.cl_top5_title;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.iv_end_ic;
      AppCompatImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.iv_start_ic;
      AppCompatImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.layout_top_five_bottom_topgifters;
      // Only the include's root is looked up here, as a plain View; finding its inner views is
      // left to the nested binding.
      View topFiveBottomGifters = ViewBindings.findChildViewById(rootView, id);
      if (topFiveBottomGifters == null) {
        break missingId;
      }
      // The nested bind can throw for its own missing views. That exception names an ID inside the
      // included layout, not one of the IDs checked in this method.
      RankBottomLocationBinding binding_topFiveBottomGifters = RankBottomLocationBinding.bind(topFiveBottomGifters);

      id = R.id.layout_top_five_bottom_topparty;
      View topFiveBottomParty = ViewBindings.findChildViewById(rootView, id);
      if (topFiveBottomParty == null) {
        break missingId;
      }
      // Same delegation as for the gifters block, with the party include handled by
      // RankBottomDescBinding.
      RankBottomDescBinding binding_topFiveBottomParty = RankBottomDescBinding.bind(topFiveBottomParty);

      id = R.id.layout_top_five_mid;
      View topFiveMid = ViewBindings.findChildViewById(rootView, id);
      if (topFiveMid == null) {
        break missingId;
      }
      // Third and last nested binding. After this only the two text views remain to be checked.
      TopFiveMidBinding binding_topFiveMid = TopFiveMidBinding.bind(topFiveMid);

      id = R.id.tv_countdown;
      AppCompatTextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.tv_top5_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded. A root that is not a
      // ConstraintLayout therefore throws ClassCastException at this point.
      return new LayoutTop5Binding((ConstraintLayout) rootView, animStartIcon, titleLayout, endIcon,
          startIcon, binding_topFiveBottomGifters, binding_topFiveBottomParty, binding_topFiveMid,
          countdown, title);
    }
    // Builds the message from the last ID assigned before the break. A failure inside a nested
    // bind never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
