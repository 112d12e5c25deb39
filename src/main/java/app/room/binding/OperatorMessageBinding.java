/*
 * Binds a row layout whose root is a LinearLayout holding one text view and one plain View.
 * inflate builds the tree from item_message_operator and hands it to bind. bind looks up both
 * children by id and throws a NullPointerException naming the first one that is missing.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;

public final class OperatorMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView operatorText;

  @NonNull
  public final View viewLine;

  public OperatorMessageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView operatorText, @NonNull View viewLine) {
    this.rootView = rootView;
    this.operatorText = operatorText;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperatorMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view by hand afterwards, so here parent only supplies
    // layout parameters. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_message_operator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperatorMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.operator_text;
      AppCompatTextView operatorText = ViewBindings.findChildViewById(rootView, id);
      if (operatorText == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a LinearLayout throws a ClassCastException after
      // both lookups succeed.
      return new OperatorMessageBinding((LinearLayout) rootView, operatorText, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
