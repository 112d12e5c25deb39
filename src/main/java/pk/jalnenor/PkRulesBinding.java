/*
 * Binds three text views, tv_rules_2 through tv_rules_4, under a ConstraintLayout root using bind
 * over an existing view tree. Each one is looked up in order, and the first one absent ends the
 * search with a NullPointerException naming its id. With all three present, the cast root and the
 * views go to the constructor.
 */
package pk.jalnenor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.pk.R;

public final class PkRulesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Only these three ids are bound; any other children of the layout have no field and need their
   * own lookup.
   */
  @NonNull
  public final AppCompatTextView tvRules2;

  @NonNull
  public final AppCompatTextView tvRules3;

  @NonNull
  public final AppCompatTextView tvRules4;

  public PkRulesBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvRules2,
      @NonNull AppCompatTextView tvRules3, @NonNull AppCompatTextView tvRules4) {
    this.rootView = rootView;
    this.tvRules2 = tvRules2;
    this.tvRules3 = tvRules3;
    this.tvRules4 = tvRules4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkRulesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_rules_2;
      AppCompatTextView tvRules2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRules2 == null) {
        break missingId;
      }

      id = R.id.tv_rules_3;
      AppCompatTextView tvRules3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRules3 == null) {
        break missingId;
      }

      id = R.id.tv_rules_4;
      AppCompatTextView tvRules4 = ViewBindings.findChildViewById(rootView, id);
      if (tvRules4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new PkRulesBinding((ConstraintLayout) rootView, tvRules2, tvRules3, tvRules4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
