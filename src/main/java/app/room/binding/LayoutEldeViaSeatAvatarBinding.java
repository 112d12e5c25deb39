/*
 * Binds a seat avatar layout whose views are inflated straight into a caller-supplied parent, so
 * the parent itself becomes the binding's root. inflate adds the views to the parent and then runs
 * bind on that parent. bind looks up an AvatarView and a mask view by id and either wraps them or
 * throws naming the first missing id.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.room.R;

public final class LayoutEldeViaSeatAvatarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final View vMask;

  /**
   * The root is kept as a plain View, not cast to any layout type, so bind accepts whatever
   * container the views were added to.
   */
  public LayoutEldeViaSeatAvatarBinding(@NonNull View rootView, @NonNull AvatarView ivAvatar,
      @NonNull View vMask) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEldeViaSeatAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent fails with the message "parent" instead of
    // failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The parent is passed with no attach flag, so the inflated views are added to it. Calling
    // this twice on one parent adds the views a second time.
    inflater.inflate(R.layout.layout_mic_grab_seat_avatar, parent);
    // Binding the parent rather than the inflated root matches where the views were placed.
    return bind(parent);
  }

  @NonNull
  public static LayoutEldeViaSeatAvatarBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    missingId: {
      // The avatar is looked up first; if it is missing, v_mask is never searched and the
      // exception names iv_avatar.
      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.v_mask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      return new LayoutEldeViaSeatAvatarBinding(rootView, ivAvatar, vMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
