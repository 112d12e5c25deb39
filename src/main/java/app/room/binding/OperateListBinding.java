/*
 * Binds a list sheet made of a cancel text, a divider and a RecyclerView under a ConstraintLayout
 * root. bind requires all three children, checked in that order, and throws a NullPointerException
 * naming the first missing id. There is no inflate method, so the view tree must already exist
 * when bind is called.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;

public final class OperateListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancelButton;

  /**
   * A plain View with no behaviour of its own is still required; removing divide_line from the
   * layout makes bind fail.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final RecyclerView operateList;

  public OperateListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancelButton, @NonNull View divideLine,
      @NonNull RecyclerView operateList) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.divideLine = divideLine;
    this.operateList = operateList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperateListBinding bind(@NonNull View rootView) {
    // Each missing child view jumps to the error below with the id that was looked up.
    int id;
    missingId: {
      // cancel_btn is checked first, so it is the one reported when several children are missing
      // together.
      id = R.id.cancel_btn;
      AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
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

      // The cast to ConstraintLayout comes last, after the three children have been found.
      return new OperateListBinding((ConstraintLayout) rootView, cancelButton, divideLine,
          operateList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
