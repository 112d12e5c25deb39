/*
 * Binds the floating view shown for a minimized room, holding its close button, background layout
 * and avatar. Both inflate overloads build layout_minimized_room_float_view and feed the result
 * into bind. bind finds the three children and wraps them with the root ConstraintLayout. Callers
 * that keep the binding can reach any child without further lookups.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.room.R;

public final class MinimizedRoomFloatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final AvatarView ivAvatar;

  public MinimizedRoomFloatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull ConstraintLayout clBg, @NonNull AvatarView ivAvatar) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.clBg = clBg;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinimizedRoomFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are dropped and the caller must set params when it places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinimizedRoomFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; attachToParent set to true with a null parent
    // makes the addView call below throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_minimized_room_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinimizedRoomFloatBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cl_bg;
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is not a ConstraintLayout fails here with
      // ClassCastException, not with the missing-view error.
      return new MinimizedRoomFloatBinding((ConstraintLayout) rootView, btnClose, clBg, ivAvatar);
    }
    // For example, if btn_close is present but cl_bg is absent, id equals R.id.cl_bg, iv_avatar is
    // never searched, and the message names cl_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
