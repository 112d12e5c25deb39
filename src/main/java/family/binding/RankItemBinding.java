/*
 * Wraps one ranking row under a ConstraintLayout root: a network image view for the cover, plus
 * text views for the name, rank number and score. bind can be called on a row's root, and
 * FamilyRankBinding also calls it for its embedded row, so a missing child here surfaces through
 * that caller too. Lookups go in a fixed order and stop at the first absent ID.
 */
package family.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.family.R;

public final class RankItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Typed as NetworkImageView; a child with this ID but another class fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final NetworkImageView coverImage;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView rankNumText;

  @NonNull
  public final AppCompatTextView scoreText;

  public RankItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull NetworkImageView coverImage, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView rankNumText, @NonNull AppCompatTextView scoreText) {
    this.rootLayout = rootLayout;
    this.coverImage = coverImage;
    this.nameText = nameText;
    this.rankNumText = rankNumText;
    this.scoreText = scoreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RankItemBinding bind(@NonNull View rootView) {
    // Carries the ID of the step that failed into the message after the labeled block.
    int id;
    missingId: {
      id = R.id.cover_iv;
      NetworkImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.rank_num_tv;
      AppCompatTextView rankNumText = ViewBindings.findChildViewById(rootView, id);
      if (rankNumText == null) {
        break missingId;
      }

      id = R.id.score_tv;
      AppCompatTextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      return new RankItemBinding((ConstraintLayout) rootView, coverImage, nameText, rankNumText,
          scoreText);
    }
    // getResourceName converts the numeric ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
