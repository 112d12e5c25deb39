/*
 * Keeps typed handles to the check icon and name text of one check item row; instances come only
 * from the static factories, since the constructor is private. Both inflate forms build the row
 * unattached and pass its root to bind, which checks each required id in order and throws naming
 * the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/** Views of dialog_check_item, as the code binds them. */
public final class CheckItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView checkIcon;

  @NonNull
  public final AppCompatTextView itemNameText;

  private CheckItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView checkIcon, @NonNull AppCompatTextView itemNameText) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.itemNameText = itemNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for a row with no parent: nothing is attached, and the root's layout attributes
    // have no parent to take their params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_check_item, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which the short form never passes; parent must then
      // be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check_icon;
      AppCompatImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.item_name_text;
      AppCompatTextView itemNameText = ViewBindings.findChildViewById(rootView, id);
      if (itemNameText == null) {
        break missingId;
      }

      return new CheckItemBinding((ConstraintLayout) rootView, checkIcon, itemNameText);
    }
    // Only a break gets here; id then holds check_icon or item_name_text, whichever lookup failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
