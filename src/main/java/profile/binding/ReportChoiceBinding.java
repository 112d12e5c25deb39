/*
 * Binds a ConstraintLayout root with a report button, a description text, a chat choice list and a
 * title text. bind takes an inflated root and finds the four children by id in a fixed order. It
 * either returns the instance or throws a NullPointerException naming the first id that is absent.
 */
package profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.alrivio.commonui.widget.choicelist.CommonChatChoiceListView;
import com.lanlatix.alrivio.profile.R;

public final class ReportChoiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton reportButton;

  @NonNull
  public final AppCompatTextView descText;

  @NonNull
  public final CommonChatChoiceListView choiceList;

  @NonNull
  public final AppCompatTextView titleText;

  public ReportChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton reportButton, @NonNull AppCompatTextView descText,
      @NonNull CommonChatChoiceListView choiceList, @NonNull AppCompatTextView titleText) {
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
   * The ids and their order match the plain choice binding; only the list type differs. If
   * rv_choice is another list class in the layout, the generic lookup fails with
   * ClassCastException at the assignment.
   */
  @NonNull
  public static ReportChoiceBinding bind(@NonNull View rootView) {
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
      CommonChatChoiceListView choiceList = ViewBindings.findChildViewById(rootView, id);
      if (choiceList == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The two text views share a type, so swapping them in this call would still compile.
      return new ReportChoiceBinding((ConstraintLayout) rootView, reportButton, descText,
          choiceList, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
