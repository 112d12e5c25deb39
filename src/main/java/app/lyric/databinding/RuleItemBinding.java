/*
 * Wraps an item layout that has a ConstraintLayout root and one text view. The binding is built
 * either by inflate, from R.layout.layout_mic_grab_rule_item, or by bind on an existing view.
 */
package app.lyric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.eldevia.R;

public final class RuleItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView ruleText;

  public RuleItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView ruleText) {
    this.rootView = rootView;
    this.ruleText = ruleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides LayoutParams here; the view is attached by hand afterwards, and bind
    // always works on the inflated root.
    View root = inflater.inflate(R.layout.layout_mic_grab_rule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RuleItemBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block: the one lookup throws straight away, naming
    // tv_rule, when it fails.
    int id = R.id.tv_rule;
    AppCompatTextView ruleText = ViewBindings.findChildViewById(rootView, id);
    if (ruleText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
    return new RuleItemBinding((ConstraintLayout) rootView, ruleText);
  }
}
