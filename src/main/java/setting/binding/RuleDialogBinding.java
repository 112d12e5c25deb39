package setting.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.setting.R;

/**
 * Typed handles to the rule dialog's background, title, rule and confirm views. They are looked up
 * once in bind and kept here.
 */
public final class RuleDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final AppCompatTextView confirmText;

  @NonNull
  public final AppCompatTextView ruleText;

  @NonNull
  public final AppCompatTextView titleText;

  public RuleDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull AppCompatTextView confirmText, @NonNull AppCompatTextView ruleText,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.confirmText = confirmText;
    this.ruleText = ruleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RuleDialogBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up, so after a break it names the first view that was not found.
    int id;
    missingId: {
      id = R.id.iv_bg;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      AppCompatTextView ruleText = ViewBindings.findChildViewById(rootView, id);
      if (ruleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new RuleDialogBinding((ConstraintLayout) rootView, bgView, confirmText, ruleText,
          titleText);
    }
    // Reached only by a break, which turns the failing ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
