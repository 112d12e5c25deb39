/*
 * Binds a small friend item layout whose ConstraintLayout root contains one AvatarView with ID
 * avatar_iv. inflate creates the tree from R.layout.item_family_mini_friend and always goes
 * through bind. An inflated item therefore either has its avatar reference or fails with a
 * NullPointerException naming avatar_iv.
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

/**
 * item_family_mini_friend.xml
 */
public final class FamilyMiniFriendItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AvatarView avatar;

  public FamilyMiniFriendItemBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatar) {
    this.root = root;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FamilyMiniFriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView afterwards means bind receives the item's
    // own root, not the parent, even when attachToParent is true. As a result, parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.item_family_mini_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMiniFriendItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_iv;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new FamilyMiniFriendItemBinding((ConstraintLayout) rootView, avatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
