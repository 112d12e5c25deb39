/*
 * Binds the layout_level_item layout to an arrow ImageView and a UserLevelView. inflate creates
 * the layout, attaches it only when asked, and passes its root to bind. bind checks both ids in
 * order and throws, naming the first id that is not found.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.level.view.UserLevelView;
import com.lanlatix.alrivio.profile.R;

public final class LevelItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final UserLevelView viewUserLevel;

  /**
   * Assigns the references as given; bind is the method that verifies them first.
   */
  public LevelItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
      @NonNull UserLevelView viewUserLevel) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.viewUserLevel = viewUserLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root, the view that bind casts and
    // searches.
    View root = inflater.inflate(R.layout.layout_level_item, parent, false);
    if (attachToParent) {
      // Calling inflate with attachToParent set to true and a null parent fails at this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.view_user_level;
      UserLevelView viewUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (viewUserLevel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; both children have already
      // been found at this point.
      return new LevelItemBinding((ConstraintLayout) rootView, ivArrow, viewUserLevel);
    }
    // If iv_arrow is found but view_user_level is missing, id still holds view_user_level's id,
    // and the exception carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
