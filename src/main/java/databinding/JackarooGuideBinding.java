/*
 * Wraps activity_oblanex_guide in typed references: a video view, a loading view and two game
 * buttons under a ConstraintLayout root. The one-argument inflate passes a null parent and does
 * not attach. Both inflate paths end in bind, which throws NullPointerException if any of the four
 * views is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.commonui.game.GameButton;
import com.lanlatix.alrivio.oblanex.R;
import com.lanlatix.frame.effect.video.WeVideoView;

/**
 * View binding of activity_oblanex_guide (OblanexGuideActivity): the guide video, its loading view and the home and
 * start buttons.
 */
public final class JackarooGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WeVideoView videoGuide;

  /**
   * This field is typed only as View, so nothing beyond the View API is available on the loading
   * view without a cast.
   */
  @NonNull
  public final View vVideoLoading;

  @NonNull
  public final GameButton btnHome;

  @NonNull
  public final GameButton btnStart;

  private JackarooGuideBinding(@NonNull ConstraintLayout rootView, @NonNull WeVideoView videoGuide,
      @NonNull View vVideoLoading, @NonNull GameButton btnHome, @NonNull GameButton btnStart) {
    this.rootView = rootView;
    this.videoGuide = videoGuide;
    this.vVideoLoading = vVideoLoading;
    this.btnHome = btnHome;
    this.btnStart = btnStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JackarooGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JackarooGuideBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached. With attachToParent true the parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_oblanex_guide, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static JackarooGuideBinding bind(@NonNull View rootView) {
    // findViewById also checks the root itself. All four lookups run before the combined null
    // check, whose message names the layout but not which id was missing.
    WeVideoView videoGuide = rootView.findViewById(R.id.video_guide);
    View vVideoLoading = rootView.findViewById(R.id.v_video_loading);
    GameButton btnHome = rootView.findViewById(R.id.btn_home);
    GameButton btnStart = rootView.findViewById(R.id.btn_start);
    if (videoGuide == null || vVideoLoading == null || btnHome == null || btnStart == null) {
      throw new NullPointerException("Missing required view in activity_oblanex_guide");
    }
    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new JackarooGuideBinding((ConstraintLayout) rootView, videoGuide, vVideoLoading, btnHome, btnStart);
  }
}
