/*
 * Holds typed references to the views of the item_create_family layout, so callers reach its
 * button without repeated lookups. inflate builds the layout and hands its root to bind. bind
 * resolves the single button child and wraps both views in a new instance. bind can also wrap a
 * view that was inflated elsewhere.
 */
package family.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.family.R;

public final class CreateFamilyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView createFamilyButton;

  public CreateFamilyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView createFamilyButton) {
    this.rootView = rootView;
    this.createFamilyButton = createFamilyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateFamilyBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this labeled block, so control reaches the throw below with id
    // still holding the ID that was not found.
    missingId: {
      id = R.id.create_family_button;
      AppCompatTextView createFamilyButton = ViewBindings.findChildViewById(rootView, id);
      if (createFamilyButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new CreateFamilyBinding((ConstraintLayout) rootView, createFamilyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CreateFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_create_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
