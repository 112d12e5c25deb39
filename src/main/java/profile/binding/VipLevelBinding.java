/*
 * Binds the VIP-level layout, an arrow ImageView and a NetworkImageView under a ConstraintLayout
 * root, to final fields. inflate creates the view from R.layout.layout_vip_level and passes it to
 * bind. bind finds iv_arrow and iv_vip_level and returns a binding, or throws naming the first ID
 * it did not find.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.profile.R;

public final class VipLevelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final NetworkImageView ivVipLevel;

  public VipLevelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
      @NonNull NetworkImageView ivVipLevel) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivVipLevel = ivVipLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root. parent, when given, only
    // supplies layout params until the explicit addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_vip_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipLevelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_vip_level;
      // The lookup's generic result is cast to NetworkImageView, so a plain ImageView under
      // iv_vip_level would throw ClassCastException here instead of reaching the null check.
      NetworkImageView ivVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLevel == null) {
        break missingId;
      }

      return new VipLevelBinding((ConstraintLayout) rootView, ivArrow, ivVipLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
