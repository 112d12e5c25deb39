/*
 * Resolves the two choice text views of layout_room_send_target_window into fields. Only the
 * three-argument inflate exists: it inflates unattached, adds the root to the parent on request
 * and binds it. bind throws with the resource name of the first choice view it cannot find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.room.R;

/**
 * The send-to choice popup of the room gift panel: the users on mic, or the whole room (layout layout_room_send_target_window).
 */
public final class RoomSendTargetWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final AppCompatTextView sendMicItem;
  @NonNull
  public final AppCompatTextView allUserItem;

  private RoomSendTargetWindowBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView sendMicItem, @NonNull AppCompatTextView allUserItem) {
    this.rootView = rootView;
    this.sendMicItem = sendMicItem;
    this.allUserItem = allUserItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomSendTargetWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the LinearLayout root, not the parent, so bind
    // gets the right view.
    View root = inflater.inflate(R.layout.layout_room_send_target_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomSendTargetWindowBinding bind(@NonNull View rootView) {
    int id;
    // send_mic_item is looked up first, so if both items are missing the message names
    // send_mic_item.
    missingId: {
      id = R.id.send_mic_item;
      AppCompatTextView sendMicItem = ViewBindings.findChildViewById(rootView, id);
      if (sendMicItem == null) {
        break missingId;
      }
      id = R.id.all_user_item;
      AppCompatTextView allUserItem = ViewBindings.findChildViewById(rootView, id);
      if (allUserItem == null) {
        break missingId;
      }
      // The root must be a LinearLayout for this cast to succeed.
      return new RoomSendTargetWindowBinding((LinearLayout) rootView, sendMicItem, allUserItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
