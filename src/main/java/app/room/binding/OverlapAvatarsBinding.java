/*
 * Binds a ConstraintLayout that holds three avatar images: the first is an AvatarView and the
 * other two are NetworkImageViews. inflate creates the layout under an optional parent without
 * attaching it, adds it to parent only when asked, and passes the new root to bind. bind finds the
 * three children by id in order and throws a NullPointerException naming the first one missing.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.room.R;

public final class OverlapAvatarsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar1;

  @NonNull
  public final NetworkImageView avatar2;

  @NonNull
  public final NetworkImageView avatar3;

  public OverlapAvatarsBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar1,
      @NonNull NetworkImageView avatar2, @NonNull NetworkImageView avatar3) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlapAvatarsBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.avatar1;
      AvatarView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar2;
      NetworkImageView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar3;
      NetworkImageView avatar3 = ViewBindings.findChildViewById(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      return new OverlapAvatarsBinding((ConstraintLayout) rootView, avatar1, avatar2, avatar3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OverlapAvatarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets inflation take the root's layout params from
    // parent. Whether the root is actually added is left to attachToParent.
    View root = inflater.inflate(R.layout.layout_overlap_avatars, parent, false);
    // parent may be null only when attachToParent is false, since addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not parent, so the cast to ConstraintLayout applies to the
    // layout's own root.
    return bind(root);
  }
}
