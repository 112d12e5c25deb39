/*
 * Binds a ConstraintLayout root to a group list of report types and a title text. bind finds
 * reportTypeListView first and tv_title second. It returns the instance when both exist and
 * otherwise throws with the resource name of the first absent id.
 */
package profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.profile.R;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public final class ReportTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUIGroupListView reportTypeList;

  @NonNull
  public final AppCompatTextView titleText;

  public ReportTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIGroupListView reportTypeList, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.reportTypeList = reportTypeList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * If the root is not a ViewGroup, the first lookup returns null and the error names
   * reportTypeListView.
   */
  @NonNull
  public static ReportTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.reportTypeListView;
      QMUIGroupListView reportTypeList = ViewBindings.findChildViewById(rootView, id);
      if (reportTypeList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root type is checked only after both children are found, so a wrong root surfaces as
      // ClassCastException rather than a missing-view message.
      return new ReportTypeBinding((ConstraintLayout) rootView, reportTypeList, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
