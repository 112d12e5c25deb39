/*
 * Binds a supporter cell with an avatar image, an image over it and a name text. Inflate creates
 * the cell detached and passes its root to bind. Bind looks up the three views in order and either
 * builds the binding or throws with the resource name of the first absent one.
 */
package databinding;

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
import com.lanlatix.alrivio.couple.R;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;

/** A supporter of the couple (GuardSupportersAdapter): avatar in its rank frame, name below. */
public final class GuardSupportersItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatarIv;

  @NonNull
  public final AppCompatImageView avatarFrameIv;

  @NonNull
  public final AppCompatTextView tvName;

  private GuardSupportersItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatarIv, @NonNull AppCompatImageView avatarFrameIv, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.avatarFrameIv = avatarFrameIv;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardSupportersItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardSupportersItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation lets bind receive the cell's own root. Attaching by hand then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_couple_guard_supporter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardSupportersItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step updates id before its lookup, so id always matches the view most recently
      // checked.
      id = R.id.avatar_iv;
      NetworkImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }
      id = R.id.avatar_frame_iv;
      AppCompatImageView avatarFrameIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrameIv == null) {
        break missingId;
      }
      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      // The cast needs the cell root to be a ConstraintLayout.
      return new GuardSupportersItemBinding((ConstraintLayout) rootView, avatarIv, avatarFrameIv, tvName);
    }
    // getResourceName turns the id into its full name, for example package:id/avatar_frame_iv when
    // the avatar was found but the image over it was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
