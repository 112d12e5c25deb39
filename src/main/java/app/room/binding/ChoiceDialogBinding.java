/*
 * Holds typed references to the views of a choice dialog whose root is a ConstraintLayout. The
 * static bind method is the only factory. It takes an existing view tree and looks up five
 * required children by id in a fixed order. It fails on the first child that is absent. The object
 * keeps no other state: callers reach the views through its public final fields and the root
 * through getRoot.
 */
package app.room.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.alrivio.room.R;



public final class ChoiceDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Set from the same cast root as rootView in bind, so both fields refer to one object.
   */
  @NonNull
  public final ConstraintLayout choiceDialogLayout;

  @NonNull
  public final AppCompatCheckBox choiceCheckBox;

  @NonNull
  public final CommonButton choiceDialogCancelTv;

  @NonNull
  public final CommonButton choiceDialogOkTv;

  @NonNull
  public final AppCompatTextView choiceDialogTitle;

  @NonNull
  public final GameTextView choiceDialogTip;

  /**
   * Stores each view as given, with no checks; bind is the path that ensures every view was
   * actually found under the root.
   */
  public ChoiceDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout choiceDialogLayout, @NonNull AppCompatCheckBox choiceCheckBox,
      @NonNull CommonButton choiceDialogCancelTv, @NonNull CommonButton choiceDialogOkTv,
      @NonNull AppCompatTextView choiceDialogTitle, @NonNull GameTextView choiceDialogTip) {
    this.rootView = rootView;
    this.choiceDialogLayout = choiceDialogLayout;
    this.choiceCheckBox = choiceCheckBox;
    this.choiceDialogCancelTv = choiceDialogCancelTv;
    this.choiceDialogOkTv = choiceDialogOkTv;
    this.choiceDialogTitle = choiceDialogTitle;
    this.choiceDialogTip = choiceDialogTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceDialogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    missingId: {
      // The root doubles as the dialog layout, so a root that is not a ConstraintLayout fails here
      // with ClassCastException before any child lookup runs.
      ConstraintLayout choiceDialogLayout = (ConstraintLayout) rootView;

      id = R.id.rv_choice;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has this id.
      AppCompatCheckBox choiceCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (choiceCheckBox == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      CommonButton choiceDialogCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (choiceDialogCancelTv == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      CommonButton choiceDialogOkTv = ViewBindings.findChildViewById(rootView, id);
      if (choiceDialogOkTv == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      // The field named for the title is bound to id tvMessage. Ids and field names differ
      // throughout this class, so edit the layout by id rather than by field name.
      AppCompatTextView choiceDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (choiceDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      GameTextView choiceDialogTip = ViewBindings.findChildViewById(rootView, id);
      if (choiceDialogTip == null) {
        break missingId;
      }

      return new ChoiceDialogBinding((ConstraintLayout) rootView, choiceDialogLayout,
          choiceCheckBox, choiceDialogCancelTv, choiceDialogOkTv, choiceDialogTitle,
          choiceDialogTip);
    }
    // Reached only through a break, so id holds the first missing view. For example, with tvCancel
    // absent, the checkbox lookup passes and the message names tvCancel, never a later id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
