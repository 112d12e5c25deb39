/*
 * Wraps one score row: a ConstraintLayout root with a label text view and a number text view,
 * found by ID in that order. MyContributeScoreBinding calls bind once per included row, so an
 * incomplete row fails there with this class's NullPointerException naming score_item_tv or
 * score_num_tv.
 */
package family.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.family.R;

public final class ScoreItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView scoreItemText;

  @NonNull
  public final AppCompatTextView scoreNumText;

  public ScoreItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView scoreItemText, @NonNull AppCompatTextView scoreNumText) {
    this.rootLayout = rootLayout;
    this.scoreItemText = scoreItemText;
    this.scoreNumText = scoreNumText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ScoreItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so the message names the one that returned null.
    int id;
    missingId: {
      id = R.id.score_item_tv;
      AppCompatTextView scoreItemText = ViewBindings.findChildViewById(rootView, id);
      if (scoreItemText == null) {
        break missingId;
      }

      id = R.id.score_num_tv;
      AppCompatTextView scoreNumText = ViewBindings.findChildViewById(rootView, id);
      if (scoreNumText == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout, and each call yields a new instance wrapping only
      // that row.
      return new ScoreItemBinding((ConstraintLayout) rootView, scoreItemText, scoreNumText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
