/*
 * Binds a ConstraintLayout root with an arrow image and a network image, found under iv_arrow and
 * v_s_vip_level. inflate creates the item layout, adds it to the parent only when attachToParent
 * is true, and always returns through bind. bind throws a NullPointerException with the resource
 * name of the first absent id.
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

public final class SvipItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final NetworkImageView svipLevelView;

  public SvipItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull NetworkImageView svipLevelView) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.svipLevelView = svipLevelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView. With false, parent may be null and
    // only affects the inflated root's layout parameters.
    View root = inflater.inflate(R.layout.layout_svip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvipItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.v_s_vip_level;
      NetworkImageView svipLevelView = ViewBindings.findChildViewById(rootView, id);
      if (svipLevelView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so calling bind on a root of another layout type
      // throws ClassCastException.
      return new SvipItemBinding((ConstraintLayout) rootView, arrowIcon, svipLevelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
