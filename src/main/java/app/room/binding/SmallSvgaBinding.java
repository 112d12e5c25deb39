/*
 * Wraps a layout whose ConstraintLayout root contains one WenextSvgaView, exposed as smallSvgaIv.
 * With only one required child, bind skips the labeled-block pattern and checks the lookup
 * directly. If the view is absent, it throws NullPointerException with the ID's resource name;
 * otherwise it casts the root and returns the holder.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class SmallSvgaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WenextSvgaView smallSvgaIv;

  public SmallSvgaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WenextSvgaView smallSvgaIv) {
    this.rootView = rootView;
    this.smallSvgaIv = smallSvgaIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallSvgaBinding bind(@NonNull View rootView) {
    int id = R.id.small_svga_iv;
    WenextSvgaView smallSvgaIv = ViewBindings.findChildViewById(rootView, id);
    if (smallSvgaIv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SmallSvgaBinding((ConstraintLayout) rootView, smallSvgaIv);
  }
}
