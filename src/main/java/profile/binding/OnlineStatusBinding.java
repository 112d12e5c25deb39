/*
 * Wraps the online-status layout, an arrow image and a status view under a ConstraintLayout root,
 * as typed final fields. inflate loads R.layout.layout_customer_service_online_status and
 * delegates to bind. bind finds iv_arrow, then online_status, and throws when either is absent.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.module.profile.view.UserOnlineStatusView;
import com.lanlatix.alrivio.profile.R;

public final class OnlineStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final UserOnlineStatusView onlineStatus;

  public OnlineStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull UserOnlineStatusView onlineStatus) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.onlineStatus = onlineStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root rather than parent. Attaching happens
    // afterwards and only on request, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_customer_service_online_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineStatusBinding bind(@NonNull View rootView) {
    // Holds the last ID tried; the message after the block is built from it.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.online_status;
      UserOnlineStatusView onlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatus == null) {
        break missingId;
      }

      return new OnlineStatusBinding((ConstraintLayout) rootView, ivArrow, onlineStatus);
    }
    // If both views are absent, only iv_arrow is reported, since the first failed check ends the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
