/*
 * Binds an item row whose ConstraintLayout root holds an AppCompatTextView used as a cancel
 * button, a divider View and a LinearLayout. There is only bind, so the view must be inflated
 * elsewhere. bind looks up btn_cancel, line1 and ll_item in turn and throws, naming the first that
 * is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

public final class LineItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancelButton;

  /**
   * Typed as a plain View, so any view class carrying the ID line1 satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout itemLayout;

  public LineItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancelButton, @NonNull View divider,
      @NonNull LinearLayout itemLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.divider = divider;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineItemBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches only the descendants of rootView, so an ID carried by the root
    // itself is not matched.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.line1;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, and a root that is not a
      // ConstraintLayout then fails with a ClassCastException.
      return new LineItemBinding((ConstraintLayout) rootView, cancelButton, divider, itemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
