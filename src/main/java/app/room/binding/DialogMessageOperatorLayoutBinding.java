/*
 * Wraps a layout whose root is a ConstraintLayout holding a single RecyclerView. inflate creates
 * the view tree and passes the new root to bind. bind looks up the RecyclerView by id and either
 * wraps both views in a binding or throws a NullPointerException naming the missing id.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;

public final class DialogMessageOperatorLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvOperator;

  public DialogMessageOperatorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvOperator) {
    this.rootView = rootView;
    this.rvOperator = rvOperator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageOperatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed in but not attached, so it can supply layout parameters for the root.
    // Attaching happens separately below, and passing true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_message_operator_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageOperatorLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.rv_operator;
      RecyclerView rvOperator = ViewBindings.findChildViewById(rootView, id);
      if (rvOperator == null) {
        break missingId;
      }

      // The cast assumes the bound root is a ConstraintLayout; a root of any other view type
      // throws ClassCastException here.
      return new DialogMessageOperatorLayoutBinding((ConstraintLayout) rootView, rvOperator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
