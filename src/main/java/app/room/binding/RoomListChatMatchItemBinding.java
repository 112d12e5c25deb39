/*
 * Gives typed access to the views of one room-list row: a NetworkImageView cover, a hot icon, and
 * text views for the name and for remain_times. inflate builds the row from
 * item_room_list_chat_match and binds its root, adding the row to the parent only on request. bind
 * resolves the four children by id in a fixed order and either returns a complete binding or
 * throws.
 */
package app.room.binding;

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

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.room.R;

public final class RoomListChatMatchItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView cover;

  @NonNull
  public final AppCompatImageView hotIcon;

  @NonNull
  public final AppCompatTextView remainTimes;

  @NonNull
  public final AppCompatTextView name;

  public RoomListChatMatchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView cover, @NonNull AppCompatImageView hotIcon,
      @NonNull AppCompatTextView remainTimes, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.cover = cover;
    this.hotIcon = hotIcon;
    this.remainTimes = remainTimes;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomListChatMatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false in this call, so the inflater returns the row itself rather than
    // parent; that returned root is what bind receives and what getRoot later gives back.
    View root = inflater.inflate(R.layout.item_room_list_chat_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomListChatMatchItemBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out of this block to the error path with id naming that
    // view; if iv_cover and tv_name are both absent, only iv_cover is reported.
    missingId: {
      id = R.id.iv_cover;
      NetworkImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      AppCompatImageView hotIcon = ViewBindings.findChildViewById(rootView, id);
      if (hotIcon == null) {
        break missingId;
      }

      id = R.id.remain_times;
      AppCompatTextView remainTimes = ViewBindings.findChildViewById(rootView, id);
      if (remainTimes == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new RoomListChatMatchItemBinding((ConstraintLayout) rootView, cover, hotIcon,
          remainTimes, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
