/*
 * Binds a merged layout whose only required child is an SVGA player view, using the caller's
 * parent as the root. inflate adds the layout's views straight into parent and then binds against
 * parent. rootView is therefore the parent itself and stays an uncast View.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class UserLevelBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final WenextSvgaView svgaLevelBg;

  public UserLevelBinding(@NonNull View rootView, @NonNull WenextSvgaView svgaLevelBg) {
    this.rootView = rootView;
    this.svgaLevelBg = svgaLevelBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLevelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here, with the message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the layout's views to parent, which is
    // why bind is given parent.
    inflater.inflate(R.layout.layout_user_level, parent);
    return bind(parent);
  }

  @NonNull
  public static UserLevelBinding bind(@NonNull View rootView) {
    // id holds the lookup target so that the code after the block can name svga_level_bg if it is
    // not found.
    int id;
    missingId: {
      id = R.id.svga_level_bg;
      WenextSvgaView svgaLevelBg = ViewBindings.findChildViewById(rootView, id);
      if (svgaLevelBg == null) {
        break missingId;
      }

      return new UserLevelBinding(rootView, svgaLevelBg);
    }
    // The message carries the full resource name, of the form package:id/svga_level_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
