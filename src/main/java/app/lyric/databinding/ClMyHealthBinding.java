/*
 * Looks up the health icon, the health-loss SVGA animation and the two health texts of
 * layout_mic_grab_my_health once, so callers update them through final fields. inflate creates the
 * layout and hands its root to bind, which either returns a binding with every field set or
 * throws.
 */
package app.lyric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.eldevia.R;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * View binding of layout_mic_grab_my_health: the user's health in the mic grab game.
 */
public final class ClMyHealthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivHealthy;

  @NonNull
  public final WenextSvgaView svgaHealthReduce;

  @NonNull
  public final AppCompatTextView tvHealthy;

  @NonNull
  public final AppCompatTextView tvHealthyReduce;

  private ClMyHealthBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivHealthy, @NonNull WenextSvgaView svgaHealthReduce, @NonNull AppCompatTextView tvHealthy, @NonNull AppCompatTextView tvHealthyReduce) {
    this.rootView = rootView;
    this.ivHealthy = ivHealthy;
    this.svgaHealthReduce = svgaHealthReduce;
    this.tvHealthy = tvHealthy;
    this.tvHealthyReduce = tvHealthyReduce;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClMyHealthBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; the root is attached in the next step if asked, so
    // parent must be non-null then.
    View root = inflater.inflate(R.layout.layout_mic_grab_my_health, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ClMyHealthBinding bind(@NonNull View rootView) {
    // Each lookup also matches rootView itself and child views at any depth.
    AppCompatImageView ivHealthy = rootView.findViewById(R.id.iv_healthy);
    WenextSvgaView svgaHealthReduce = rootView.findViewById(R.id.svga_health_reduce);
    AppCompatTextView tvHealthy = rootView.findViewById(R.id.tv_healthy);
    AppCompatTextView tvHealthyReduce = rootView.findViewById(R.id.tv_healthy_reduce);
    // If any of the four views is missing, the whole bind fails; the message names the layout, not
    // the view.
    if (ivHealthy == null || svgaHealthReduce == null || tvHealthy == null || tvHealthyReduce == null) {
      throw new NullPointerException("Missing required view in layout_mic_grab_my_health");
    }
    // The cast requires the layout's root to be a ConstraintLayout.
    return new ClMyHealthBinding((ConstraintLayout) rootView, ivHealthy, svgaHealthReduce, tvHealthy, tvHealthyReduce);
  }
}
