/*
 * Inflates and binds a one-child item: a ConstraintLayout root wrapping a FamilyTagView with id
 * tag_view. inflate builds the tree from item_family_tag and passes the root to bind. bind throws
 * a NullPointerException with the id's resource name when the tag view is absent.
 */
package family.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.family.R;
import com.lanlatix.alrivio.family.view.FamilyTagView;

public final class ItemFamilyTagBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FamilyTagView tagView;

  public ItemFamilyTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull FamilyTagView tagView) {
    this.rootView = rootView;
    this.tagView = tagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_family_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyTagBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      // A view with this id that is not a FamilyTagView fails with a ClassCastException at this
      // assignment, not with the missing-view message.
      id = R.id.tag_view;
      FamilyTagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a root that is not a ConstraintLayout fails here
      // only once tag_view has been found.
      return new ItemFamilyTagBinding((ConstraintLayout) rootView, tagView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
