/*
 * Binds a small layout whose ConstraintLayout root holds a single AvatarView. inflate builds the
 * layout from its resource and hands the root to bind, which looks up the avatar and wraps both,
 * or throws a NullPointerException naming the absent id.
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

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.family.R;

public final class FamilyUserItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarIv;

  public FamilyUserItemBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarIv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself rather than the parent,
    // which bind needs; a given parent still supplies layout params, and the optional attach is
    // done by addView afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_family_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyUserItemBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.avatar_iv;
      AvatarView avatarIv = ViewBindings.findChildViewById(view, id);
      if (avatarIv == null) {
        break missingId;
      }

      return new FamilyUserItemBinding((ConstraintLayout) view, avatarIv);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
