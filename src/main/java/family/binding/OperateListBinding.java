/*
 * Holds the three required children of a layout rooted at a ConstraintLayout: a cancel text view,
 * a divider and a RecyclerView. bind resolves them by ID in that order and throws a
 * NullPointerException naming the first one missing, so a returned instance always has all three.
 */
package family.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.family.R;

public final class OperateListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView cancelBtn;

  /**
   * Kept as a plain View because bind only requires that the ID exists, not any particular view
   * class.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final RecyclerView operateList;

  public OperateListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView cancelBtn, @NonNull View divideLine,
      @NonNull RecyclerView operateList) {
    this.rootLayout = rootLayout;
    this.cancelBtn = cancelBtn;
    this.divideLine = divideLine;
    this.operateList = operateList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static OperateListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_btn;
      AppCompatTextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.operate_list;
      RecyclerView operateList = ViewBindings.findChildViewById(rootView, id);
      if (operateList == null) {
        break missingId;
      }

      // The root itself is cast, not searched for; findChildViewById only looks below it.
      return new OperateListBinding((ConstraintLayout) rootView, cancelBtn, divideLine,
          operateList);
    }
    // Only reached by a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
