/*
 * Exposes the invite-icon layout's two ImageViews, an arrow and the invite image, as final fields
 * alongside its ConstraintLayout root. inflate loads R.layout.layout_user_invite_icon without
 * attaching and optionally adds it to parent. It then calls bind, which resolves iv_arrow and
 * iv_user_invite in that order.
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

import com.lanlatix.alrivio.profile.R;

public final class UserInviteIconBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivUserInvite;

  public UserInviteIconBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivUserInvite) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivUserInvite = ivUserInvite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInviteIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind receives the inflated view, not parent; that holds only because attachToRoot is false
    // here. Passing true for attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_user_invite_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInviteIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_user_invite;
      ImageView ivUserInvite = ViewBindings.findChildViewById(rootView, id);
      if (ivUserInvite == null) {
        break missingId;
      }

      // Both lookups succeeded. The cast requires the layout's root element to be a
      // ConstraintLayout.
      return new UserInviteIconBinding((ConstraintLayout) rootView, ivArrow, ivUserInvite);
    }
    // id is whichever of the two IDs failed first; getResourceName turns it into its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
