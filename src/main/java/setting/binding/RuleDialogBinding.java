/*
 * Binds dialog_black_list_rule, whose ConstraintLayout root must hold an AppCompatTextView with id
 * confirm_text. inflate creates the layout, adds it to parent when asked, and returns bind(root).
 * bind makes a single lookup and throws a NullPointerException naming confirm_text when it fails.
 */
package setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.setting.R;

/**
 * Views of dialog_black_list_rule (BlacklistRuleDialog): the blacklist rules and the button that
 * closes them.
 */
public final class RuleDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView confirmText;

  public RuleDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView confirmText) {
    this.rootView = rootView;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RuleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; addView below attaches the root only when asked, and that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_black_list_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RuleDialogBinding bind(@NonNull View rootView) {
    // With one required view, a plain if takes the place of a labeled block; the check still runs
    // before the constructor, so no binding is built with a null confirmText.
    int id = R.id.confirm_text;
    AppCompatTextView confirmText = ViewBindings.findChildViewById(rootView, id);
    if (confirmText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new RuleDialogBinding((ConstraintLayout) rootView, confirmText);
  }
}
