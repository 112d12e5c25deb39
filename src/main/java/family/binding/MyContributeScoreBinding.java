/*
 * Wraps a contribution-score card whose ConstraintLayout root holds a date label, two divider
 * views and four score rows, each row wrapped in a ScoreItemBinding. An instance comes either from
 * an existing view through bind, or from inflate, which inflates item_my_contribute_score and then
 * hands the result to bind. Lookups run in a fixed order, and the first missing ID stops bind with
 * a NullPointerException naming it.
 */
package family.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.family.R;

public final class MyContributeScoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The four ScoreItemBinding fields share one row layout, but each wraps a different included
   * child, so their inner views are separate view objects.
   */
  @NonNull
  public final ScoreItemBinding activityScore;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final View endDivideLine;

  @NonNull
  public final ScoreItemBinding otherScore;

  @NonNull
  public final ScoreItemBinding receiveGiftScore;

  @NonNull
  public final ScoreItemBinding sendGiftScore;

  @NonNull
  public final View startDivideLine;

  public MyContributeScoreBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ScoreItemBinding activityScore, @NonNull AppCompatTextView dateText,
      @NonNull View endDivideLine, @NonNull ScoreItemBinding otherScore,
      @NonNull ScoreItemBinding receiveGiftScore, @NonNull ScoreItemBinding sendGiftScore,
      @NonNull View startDivideLine) {
    this.rootLayout = rootLayout;
    this.activityScore = activityScore;
    this.dateText = dateText;
    this.endDivideLine = endDivideLine;
    this.otherScore = otherScore;
    this.receiveGiftScore = receiveGiftScore;
    this.sendGiftScore = sendGiftScore;
    this.startDivideLine = startDivideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MyContributeScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when the caller asks to attach. The parent therefore
    // only supplies layout parameters here, and the view is added by hand below.
    View root = inflater.inflate(R.layout.item_my_contribute_score, parent, false);
    if (attachToParent) {
      // Runs before bind, so the view is already in the parent if bind then throws for a missing
      // child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyContributeScoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activity_score;
      // Each included score row is found as a plain View and passed to ScoreItemBinding.bind,
      // which throws its own exception naming the inner ID if the row is incomplete.
      View activityScore = ViewBindings.findChildViewById(rootView, id);
      if (activityScore == null) {
        break missingId;
      }
      ScoreItemBinding binding_activityScore = ScoreItemBinding.bind(activityScore);

      id = R.id.date_tv;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.end_divide_line;
      View endDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (endDivideLine == null) {
        break missingId;
      }

      id = R.id.other_score;
      View otherScore = ViewBindings.findChildViewById(rootView, id);
      if (otherScore == null) {
        break missingId;
      }
      ScoreItemBinding binding_otherScore = ScoreItemBinding.bind(otherScore);

      id = R.id.receive_gift_score;
      View receiveGiftScore = ViewBindings.findChildViewById(rootView, id);
      if (receiveGiftScore == null) {
        break missingId;
      }
      ScoreItemBinding binding_receiveGiftScore = ScoreItemBinding.bind(receiveGiftScore);

      id = R.id.send_gift_score;
      View sendGiftScore = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftScore == null) {
        break missingId;
      }
      ScoreItemBinding binding_sendGiftScore = ScoreItemBinding.bind(sendGiftScore);

      id = R.id.start_divide_line;
      View startDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (startDivideLine == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; any other root fails with ClassCastException
      // after all children were found.
      return new MyContributeScoreBinding((ConstraintLayout) rootView, binding_activityScore,
          dateText, endDivideLine, binding_otherScore, binding_receiveGiftScore,
          binding_sendGiftScore, startDivideLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
