/*
 * Binds the online-users strip: a row for avatars and a text for the user count. inflate attaches
 * the layout's views into the caller's parent and binds parent, so the binding's root is the
 * caller's container. bind alone can wrap any View that already holds both children.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;

public final class RoomOnlineUsersBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayoutCompat avatarsLayout;

  @NonNull
  public final AppCompatTextView userCountText;

  public RoomOnlineUsersBinding(@NonNull View rootView,
      @NonNull LinearLayoutCompat avatarsLayout, @NonNull AppCompatTextView userCountText) {
    this.rootView = rootView;
    this.avatarsLayout = avatarsLayout;
    this.userCountText = userCountText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomOnlineUsersBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to parent, which is why parent, not
    // the return value, is passed to bind.
    inflater.inflate(R.layout.view_room_online_users, parent);
    return bind(parent);
  }

  @NonNull
  public static RoomOnlineUsersBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.ll_room_users_avatars;
      LinearLayoutCompat avatarsLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarsLayout == null) {
        break missingId;
      }

      id = R.id.tv_room_user_count;
      AppCompatTextView userCountText = ViewBindings.findChildViewById(rootView, id);
      if (userCountText == null) {
        break missingId;
      }

      // No cast is applied to rootView, so the only failure in bind is a missing avatars row or
      // count text, reported by name below.
      return new RoomOnlineUsersBinding(rootView, avatarsLayout, userCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
