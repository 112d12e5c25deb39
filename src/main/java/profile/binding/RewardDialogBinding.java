/*
 * Gives typed references to a reward dialog layout, a ConstraintLayout with a learn-more button, a
 * top background image and two text views. bind checks the four children in a fixed order and
 * passes them to the constructor only when all exist; otherwise it throws a NullPointerException.
 * No inflate method is provided here, so callers bind a root they have already inflated.
 */
package profile.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.profile.R;

public final class RewardDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView learnMoreButton;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final AppCompatTextView congratulationText;

  @NonNull
  public final AppCompatTextView rewardDescText;

  public RewardDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView learnMoreButton, @NonNull ImageView topBg,
      @NonNull AppCompatTextView congratulationText, @NonNull AppCompatTextView rewardDescText) {
    this.rootView = rootView;
    this.learnMoreButton = learnMoreButton;
    this.topBg = topBg;
    this.congratulationText = congratulationText;
    this.rewardDescText = rewardDescText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_learn_more;
      AppCompatTextView learnMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreButton == null) {
        break missingId;
      }

      // topBg is typed as ImageView, so any ImageView subclass at top_bg passes. A non-image view
      // at that id fails with ClassCastException at this assignment, not with the
      // NullPointerException used for absent ids.
      id = R.id.top_bg;
      ImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_congratulation;
      AppCompatTextView congratulationText = ViewBindings.findChildViewById(rootView, id);
      if (congratulationText == null) {
        break missingId;
      }

      id = R.id.tv_reward_desc;
      AppCompatTextView rewardDescText = ViewBindings.findChildViewById(rootView, id);
      if (rewardDescText == null) {
        break missingId;
      }

      // The root cast adds one more requirement: rootView itself must be a ConstraintLayout, or
      // this line throws ClassCastException.
      return new RewardDialogBinding((ConstraintLayout) rootView, learnMoreButton, topBg,
          congratulationText, rewardDescText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
