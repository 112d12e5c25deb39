/*
 * Binds a layout whose root is itself the single text view, so the binding does no child lookups
 * and getRoot returns that AppCompatTextView.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.alrivio.room.R;

public final class RoomChatOpBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  public RoomChatOpBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomChatOpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room_chat_op, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomChatOpBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only check of the layout's shape: a root of another type throws
    // ClassCastException instead of the missing-view NullPointerException used by the other
    // bindings.
    return new RoomChatOpBinding((AppCompatTextView) rootView);
  }
}
