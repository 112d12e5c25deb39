/*
 * Holds typed references to the title text and the switch inside a ConstraintLayout row, either by
 * inflating the row layout or by binding a view tree that already exists. inflate builds the tree
 * and hands its root to bind, which looks up each required child by id and throws if any is
 * absent. Every field is therefore set once, in the constructor, and is never null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton;

public final class CommonBottomSwitchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwitchButton switchBtn;

  @NonNull
  public final TextView itemTitle;

  /**
   * Parameters arrive in bind's lookup order, title before switch, which differs from the field
   * order, so positional callers must follow this signature.
   */
  public CommonBottomSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemTitle, @NonNull SwitchButton switchBtn) {
    this.rootView = rootView;
    this.switchBtn = switchBtn;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBottomSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; attaching happens separately below.
    View root = inflater.inflate(R.layout.item_common_bottom_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBottomSwitchBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the first missing one is reported.
    int id;
    missingId: {
      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      SwitchButton switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new CommonBottomSwitchBinding((ConstraintLayout) rootView, itemTitle, switchBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
