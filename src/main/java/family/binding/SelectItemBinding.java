/*
 * Wraps a selectable row under a ConstraintLayout root: a title text view, a prompt text view, a
 * right arrow image and a bottom line view. bind resolves them by ID in a fixed order that differs
 * from the field order, starting with bottom_line. It throws a NullPointerException naming the
 * first one missing.
 */
package family.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.family.R;

public final class SelectItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A plain View; bind only checks that a child with this ID exists.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final AppCompatTextView clickToSelectText;

  @NonNull
  public final AppCompatImageView rightArrowIcon;

  @NonNull
  public final AppCompatTextView titleText;

  public SelectItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull View bottomLine,
      @NonNull AppCompatTextView clickToSelectText, @NonNull AppCompatImageView rightArrowIcon,
      @NonNull AppCompatTextView titleText) {
    this.rootLayout = rootLayout;
    this.bottomLine = bottomLine;
    this.clickToSelectText = clickToSelectText;
    this.rightArrowIcon = rightArrowIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SelectItemBinding bind(@NonNull View rootView) {
    // The lookup order decides which ID is reported: if both bottom_line and title_tv are missing,
    // the message names bottom_line, since it is tried first.
    int id;
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.click_to_select_tv;
      AppCompatTextView clickToSelectText = ViewBindings.findChildViewById(rootView, id);
      if (clickToSelectText == null) {
        break missingId;
      }

      id = R.id.right_arrow_ic;
      AppCompatImageView rightArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowIcon == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The constructor arguments follow field order; the cast of the root throws
      // ClassCastException if it is not a ConstraintLayout.
      return new SelectItemBinding((ConstraintLayout) rootView, bottomLine, clickToSelectText,
          rightArrowIcon, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
