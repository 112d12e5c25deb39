/*
 * Wraps one layout_world_cup_to_support_team view, a ConstraintLayout root holding a single
 * support text view. Both inflate overloads inflate without attaching and end in bind. bind looks
 * up support_btn and throws with its resource name if it is absent.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.room.R;

/** Binding of layout layout_world_cup_to_support_team: its root and the views the code reads. */
public final class WorldCupToSupportTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView supportBtn;

  private WorldCupToSupportTeamBinding(@NonNull ConstraintLayout rootView, @NonNull TextView supportBtn) {
    this.rootView = rootView;
    this.supportBtn = supportBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorldCupToSupportTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the root is neither attached nor given parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorldCupToSupportTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the add below runs only when attachToParent is true, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_world_cup_to_support_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorldCupToSupportTeamBinding bind(@NonNull View rootView) {
    int id;
    // One lookup in the labeled block; if support_btn is absent, the break carries its ID to the
    // throw.
    missingId: {
      id = R.id.support_btn;
      TextView supportBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportBtn == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a ConstraintLayout.
      return new WorldCupToSupportTeamBinding((ConstraintLayout) rootView, supportBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
