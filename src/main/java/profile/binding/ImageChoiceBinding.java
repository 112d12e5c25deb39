/*
 * Binds a ConstraintLayout root with a report button, an image choice list and a title text, for a
 * layout the caller has already inflated. bind checks the three children in a fixed order and
 * returns the filled instance when all are present. Otherwise it throws a NullPointerException
 * whose message holds the resource name of the first absent id.
 */
package profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.choicelist.CommonImageChoiceListView;
import com.lanlatix.alrivio.profile.R;

public final class ImageChoiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton reportButton;

  @NonNull
  public final CommonImageChoiceListView choiceList;

  @NonNull
  public final AppCompatTextView titleText;

  public ImageChoiceBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton reportButton,
      @NonNull CommonImageChoiceListView choiceList, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.reportButton = reportButton;
    this.choiceList = choiceList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The lookup searches beneath the root, so the views need not be direct children. The title here
   * is found under tv_title, not the title id used by the text choice bindings.
   */
  @NonNull
  public static ImageChoiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_report;
      CommonButton reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.rv_choice;
      CommonImageChoiceListView choiceList = ViewBindings.findChildViewById(rootView, id);
      if (choiceList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ImageChoiceBinding((ConstraintLayout) rootView, reportButton, choiceList,
          titleText);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
