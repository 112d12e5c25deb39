/*
 * Binds a layout that holds an animation view and an image view, and can inflate that layout
 * straight into a caller's container. The root is whatever view bind receives, with no cast, so
 * inflate can bind the parent itself.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.alrivio.room.R;

public final class RoomChatAiEntryBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final WeAnimView animView;

  @NonNull
  public final AppCompatImageView closeBtn;

  public RoomChatAiEntryBinding(@NonNull View rootView, @NonNull WeAnimView animView,
      @NonNull AppCompatImageView closeBtn) {
    this.rootView = rootView;
    this.animView = animView;
    this.closeBtn = closeBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomChatAiEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.anim;
      WeAnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.close_btn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      return new RoomChatAiEntryBinding(rootView, animView, closeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RoomChatAiEntryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // a clear message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the layout's views to parent
    // directly, so the caller has no choice about attaching.
    inflater.inflate(R.layout.layout_room_chat_ai_entry, parent);
    // Binds the parent, not a new root: getRoot returns the caller's container and lookups search
    // all of it. Views with the same ids that are already in parent may therefore be matched
    // instead.
    return bind(parent);
  }
}
