/*
 * Holds typed references to a ConstraintLayout root and four of its child views: a report button,
 * a description text, a choice list and a title text. Callers pass an already inflated root to
 * bind. bind looks up each child by id and stops at the first one that is absent, throwing with
 * that id's resource name. Otherwise it returns an instance whose final fields never change.
 */
package profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.alrivio.commonui.widget.choicelist.CommonChoiceListView;
import com.lanlatix.alrivio.profile.R;

public final class ChoiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton reportButton;

  @NonNull
  public final AppCompatTextView descText;

  @NonNull
  public final CommonChoiceListView choiceList;

  @NonNull
  public final AppCompatTextView titleText;

  public ChoiceBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton reportButton,
      @NonNull AppCompatTextView descText, @NonNull CommonChoiceListView choiceList,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.reportButton = reportButton;
    this.descText = descText;
    this.choiceList = choiceList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks the children up in the order report button, description, choice list, title. If both the
   * description and the title are absent, only the description id is reported, because the search
   * stops there.
   */
  @NonNull
  public static ChoiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_report;
      CommonButton reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.desc;
      AppCompatTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.rv_choice;
      CommonChoiceListView choiceList = ViewBindings.findChildViewById(rootView, id);
      if (choiceList == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; otherwise this cast throws ClassCastException
      // even when every child was found.
      return new ChoiceBinding((ConstraintLayout) rootView, reportButton, descText, choiceList,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
