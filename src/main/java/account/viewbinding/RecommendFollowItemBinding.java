/*
 * Gives typed access to a recommended-follow row: an avatar, a checked-state icon and a name text
 * under a ConstraintLayout root. inflate creates the row from its layout and passes it to bind.
 * bind finds the three children in the order avatar, checked icon, name, and either returns an
 * instance or throws for the first absent id.
 */
package account.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.account.R;
import com.lanlatix.frame.commonui.fresco.AvatarView;

public final class RecommendFollowItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ImageView checkedIcon;

  @NonNull
  public final AppCompatTextView name;

  public RecommendFollowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatar, @NonNull ImageView checkedIcon, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.checkedIcon = checkedIcon;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendFollowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still goes to the inflater so that the row's layout parameters are resolved
    // against it, while attaching is left to the addView below. With a null parent and
    // attachToParent false, the row is simply returned unattached.
    View root = inflater.inflate(R.layout.item_recommend_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendFollowItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_checked;
      ImageView checkedIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkedIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The instance is built only after all three lookups succeed, so none of its fields is ever
      // null.
      return new RecommendFollowItemBinding((ConstraintLayout) rootView, avatar, checkedIcon, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
