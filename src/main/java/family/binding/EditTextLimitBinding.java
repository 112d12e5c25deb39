/*
 * Wraps an inflated layout whose root must be a ConstraintLayout by looking up its six required
 * child views once and keeping them in final fields. Callers get an instance through bind, then
 * reach the views through the fields and the root through getRoot. Lookups run in a fixed order.
 * The first view that cannot be found stops the search and becomes a NullPointerException naming
 * its resource ID, so bind never returns a half-filled instance.
 */
package family.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.family.R;

public final class EditTextLimitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView charLimitText;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final ConstraintLayout editTipLayout;

  @NonNull
  public final AppCompatImageView editTipIcon;

  @NonNull
  public final AppCompatTextView editTipText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Only stores the references it is given; bind is the path that checks they are non-null and
   * come from one root.
   */
  public EditTextLimitBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView charLimitText, @NonNull AppCompatEditText editText,
      @NonNull ConstraintLayout editTipLayout, @NonNull AppCompatImageView editTipIcon,
      @NonNull AppCompatTextView editTipText, @NonNull AppCompatTextView titleText) {
    this.rootLayout = rootLayout;
    this.charLimitText = charLimitText;
    this.editText = editText;
    this.editTipLayout = editTipLayout;
    this.editTipIcon = editTipIcon;
    this.editTipText = editTipText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EditTextLimitBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so after a break it still names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.char_limit_tv;
      AppCompatTextView charLimitText = ViewBindings.findChildViewById(rootView, id);
      if (charLimitText == null) {
        break missingId;
      }

      id = R.id.edit_text;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.edit_tip_cl;
      ConstraintLayout editTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTipLayout == null) {
        break missingId;
      }

      id = R.id.edit_tip_ic;
      AppCompatImageView editTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (editTipIcon == null) {
        break missingId;
      }

      id = R.id.edit_tip_tv;
      AppCompatTextView editTipText = ViewBindings.findChildViewById(rootView, id);
      if (editTipText == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new EditTextLimitBinding((ConstraintLayout) rootView, charLimitText, editText,
          editTipLayout, editTipIcon, editTipText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
