/*
 * Binds a ConstraintLayout root holding a RecyclerView and a title text view. The caller supplies
 * the inflated root to bind, which either returns both references or throws on the first missing
 * id.
 */
package app.lyric.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.eldevia.R;

public final class RuleListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Held only as a reference; bind sets no adapter or layout manager, so the caller must configure
   * the RecyclerView before it shows any items.
   */
  @NonNull
  public final RecyclerView rules;

  @NonNull
  public final AppCompatTextView title;

  public RuleListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rules,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.rules = rules;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RuleListBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    // rv_rules is checked before tv_title, so when both are missing the error names rv_rules.
    missingId: {
      id = R.id.rv_rules;
      RecyclerView rules = ViewBindings.findChildViewById(rootView, id);
      if (rules == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new RuleListBinding((ConstraintLayout) rootView, rules, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
