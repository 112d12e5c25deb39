/*
 * Gives typed access to the four required children of a dialog layout rooted in a
 * ConstraintLayout: cancel and confirm buttons, a choice list and a title text view. The static
 * bind looks each child up by id under a root built elsewhere and returns a binding only if every
 * one is found; getRoot then returns that same root.
 */
package family.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.alrivio.commonui.widget.choicelist.CommonChoiceListView;
import com.lanlatix.alrivio.family.R;

public final class ChoiceDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton cancelButton;

  @NonNull
  public final CommonButton confirmButton;

  @NonNull
  public final CommonChoiceListView rvChoice;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * Keeps the references exactly as passed, and the NonNull marks are not checked at run time, so
   * a caller other than bind must supply views it has already resolved.
   */
  public ChoiceDialogBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton cancelButton,
      @NonNull CommonButton confirmButton, @NonNull CommonChoiceListView rvChoice,
      @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.rvChoice = rvChoice;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceDialogBinding bind(@NonNull View view) {
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the id it was
    // looking for, so the message below can name it; the lookups run in this fixed order, so only
    // the first absent child is ever reported.
    missingId: {
      id = R.id.cancel_button;
      CommonButton cancelButton = ViewBindings.findChildViewById(view, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      CommonButton confirmButton = ViewBindings.findChildViewById(view, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.rv_choice;
      CommonChoiceListView rvChoice = ViewBindings.findChildViewById(view, id);
      if (rvChoice == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(view, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ChoiceDialogBinding((ConstraintLayout) view, cancelButton, confirmButton,
          rvChoice, titleTv);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
