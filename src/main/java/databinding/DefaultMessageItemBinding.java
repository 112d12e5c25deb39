/*
 * Wraps the room_chat_default_message_item view in a ViewBinding without looking up any child.
 * inflate inflates the layout and passes the root to bind. bind just wraps the view, so it never
 * fails on a missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.alrivio.room.R;

/**
 * Holds the room_chat_default_message_item layout: the row of a room chat message that no other
 * binder shows (DefaultMessageViewBinder binds nothing into it).
 */
public final class DefaultMessageItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Public, so callers can wrap any view directly; nothing checks what the view contains.
   */
  public DefaultMessageItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_chat_default_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, because it performs no lookups and no cast.
   */
  @NonNull
  public static DefaultMessageItemBinding bind(@NonNull View rootView) {
    return new DefaultMessageItemBinding(rootView);
  }
}
