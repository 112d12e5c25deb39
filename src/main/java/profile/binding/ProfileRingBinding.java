/*
 * Binds a ConstraintLayout root that holds a RecyclerView of rings and a title text. A caller
 * either inflates the ring layout through inflate, which may attach it to a parent, or passes an
 * existing root to bind. Both paths end in bind, which resolves rv_ring and then tv_title and
 * throws, naming the first one not found.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.profile.R;

public final class ProfileRingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView ringList;

  @NonNull
  public final AppCompatTextView title;

  public ProfileRingBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView ringList,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.ringList = ringList;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attachment false lets the inflater read the parent's layout
    // parameters without adding the view. bind therefore always receives the inflated root, not
    // the parent.
    View root = inflater.inflate(R.layout.layout_profile_ring, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileRingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_ring;
      RecyclerView ringList = ViewBindings.findChildViewById(rootView, id);
      if (ringList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ProfileRingBinding((ConstraintLayout) rootView, ringList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
