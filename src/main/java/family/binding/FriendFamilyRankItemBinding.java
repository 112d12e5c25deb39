/*
 * Binds a layout with a ConstraintLayout root that holds a network cover image, three text views
 * and a RecyclerView. inflate loads the layout and forwards its root to bind; bind resolves the
 * five children in order and either builds the binding or throws for the first absent one. The
 * RecyclerView is only stored, and this class sets no adapter on it.
 */
package family.binding;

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

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.family.R;

public final class FriendFamilyRankItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView coverIv;

  @NonNull
  public final AppCompatTextView followedTv;

  @NonNull
  public final AppCompatTextView friendsTv;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final RecyclerView userList;

  public FriendFamilyRankItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView coverIv, @NonNull AppCompatTextView followedTv,
      @NonNull AppCompatTextView friendsTv, @NonNull AppCompatTextView nameTv,
      @NonNull RecyclerView userList) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.followedTv = followedTv;
    this.friendsTv = friendsTv;
    this.nameTv = nameTv;
    this.userList = userList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendFamilyRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the returned view equal to the new root rather than the
    // parent; the parent, if any, is used only for layout params until addView runs, and that call
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_friend_family_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendFamilyRankItemBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // Ids such as cover_iv and name_tv also appear in other bindings in this package; the search
      // is limited to the views under the given root, so each binding picks up its own copies.
      id = R.id.cover_iv;
      NetworkImageView coverIv = ViewBindings.findChildViewById(view, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.followed_tv;
      AppCompatTextView followedTv = ViewBindings.findChildViewById(view, id);
      if (followedTv == null) {
        break missingId;
      }

      id = R.id.friends_tv;
      AppCompatTextView friendsTv = ViewBindings.findChildViewById(view, id);
      if (friendsTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(view, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.user_list;
      RecyclerView userList = ViewBindings.findChildViewById(view, id);
      if (userList == null) {
        break missingId;
      }

      // Only reached when all five lookups are non-null; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FriendFamilyRankItemBinding((ConstraintLayout) view, coverIv, followedTv,
          friendsTv, nameTv, userList);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
