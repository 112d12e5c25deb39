/*
 * Binds a ConstraintLayout root to its single RecyclerView, found by the profileRv id, and throws
 * with that id's resource name when the view is absent.
 */
package profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.profile.R;

public final class ProfileListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView profileList;

  public ProfileListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView profileList) {
    this.rootView = rootView;
    this.profileList = profileList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With only one child to find, the missing case throws inline. The cast below throws
   * ClassCastException if the root is not a ConstraintLayout.
   */
  @NonNull
  public static ProfileListBinding bind(@NonNull View rootView) {
    int id = R.id.profileRv;
    RecyclerView profileList = ViewBindings.findChildViewById(rootView, id);
    if (profileList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ProfileListBinding((ConstraintLayout) rootView, profileList);
  }
}
