/*
 * Keeps typed, final references to the eight child views of an already inflated layout whose root
 * is a ConstraintLayout. Instances come only from the constructor or from bind. bind takes an
 * existing root view, finds each required child by id in a fixed order, casts the root and builds
 * the binding. A child that cannot be found makes bind throw a NullPointerException carrying the
 * resource name of the first missing id.
 */
package family.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.family.R;
import com.lanlatix.alrivio.family.view.FamilyMedalView;
import com.opensource.svgaplayer.WenextSvgaView;

public final class FamilyMedalDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView decorImage;

  /**
   * Bound to R.id.family_medal_iv even though it is a WenextSvgaView, so the id and the field name
   * differ.
   */
  @NonNull
  public final WenextSvgaView medalSvga;

  @NonNull
  public final FamilyMedalView medalView;

  @NonNull
  public final AppCompatImageView headerImage;

  @NonNull
  public final ConstraintLayout medalLayout;

  @NonNull
  public final AppCompatTextView okButton;

  @NonNull
  public final AppCompatTextView rankText;

  @NonNull
  public final AppCompatTextView seasonText;

  public FamilyMedalDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView decorImage, @NonNull WenextSvgaView medalSvga,
      @NonNull FamilyMedalView medalView, @NonNull AppCompatImageView headerImage,
      @NonNull ConstraintLayout medalLayout, @NonNull AppCompatTextView okButton,
      @NonNull AppCompatTextView rankText, @NonNull AppCompatTextView seasonText) {
    this.rootView = rootView;
    this.decorImage = decorImage;
    this.medalSvga = medalSvga;
    this.medalView = medalView;
    this.headerImage = headerImage;
    this.medalLayout = medalLayout;
    this.okButton = okButton;
    this.rankText = rankText;
    this.seasonText = seasonText;
  }

  @NonNull
  public static FamilyMedalDialogBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to report its resource name.
    int id;
    // Lookups stop at the first null: id then holds that child's id, the block is left, and the
    // resource name is resolved for the exception. Because the checks run in this order, a layout
    // missing both ok_btn and season_tv reports only ok_btn.
    missingId: {
      id = R.id.decor_iv;
      AppCompatImageView decorImage = ViewBindings.findChildViewById(rootView, id);
      if (decorImage == null) {
        break missingId;
      }

      id = R.id.family_medal_iv;
      WenextSvgaView medalSvga = ViewBindings.findChildViewById(rootView, id);
      if (medalSvga == null) {
        break missingId;
      }

      id = R.id.family_medal_view;
      FamilyMedalView medalView = ViewBindings.findChildViewById(rootView, id);
      if (medalView == null) {
        break missingId;
      }

      id = R.id.header_iv;
      AppCompatImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.medal_cl;
      ConstraintLayout medalLayout = ViewBindings.findChildViewById(rootView, id);
      if (medalLayout == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      AppCompatTextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.rank_tv;
      AppCompatTextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.season_tv;
      AppCompatTextView seasonText = ViewBindings.findChildViewById(rootView, id);
      if (seasonText == null) {
        break missingId;
      }

      // Reached only when all eight children were found; the cast fails with ClassCastException on
      // a root that is not a ConstraintLayout.
      return new FamilyMedalDialogBinding((ConstraintLayout) rootView, decorImage, medalSvga,
          medalView, headerImage, medalLayout, okButton, rankText, seasonText);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message points
    // at the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the root that bind received, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
