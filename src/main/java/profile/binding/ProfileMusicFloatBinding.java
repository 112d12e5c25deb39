/*
 * Binds the music float layout, a ConstraintLayout root with one animation view at svgaImageView.
 * The inflate overloads build layout_profile_music_float_view and pass its root to bind, which
 * throws naming that ID if the child is absent.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.profile.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class ProfileMusicFloatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WenextSvgaView svgaImageView;

  public ProfileMusicFloatBinding(@NonNull ConstraintLayout rootView,
      @NonNull WenextSvgaView svgaImageView) {
    this.rootView = rootView;
    this.svgaImageView = svgaImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileMusicFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no parent-based layout params and
    // the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileMusicFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent goes to the check below rather than the inflater, so that root is the
    // inflated view itself.
    View root = inflater.inflate(R.layout.layout_profile_music_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileMusicFloatBinding bind(@NonNull View rootView) {
    int id;
    // Holds a single lookup, yet the same labeled block and throw path is used, so a missing child
    // reports its ID like the other bindings.
    missingId: {
      id = R.id.svgaImageView;
      WenextSvgaView svgaImageView = ViewBindings.findChildViewById(rootView, id);
      if (svgaImageView == null) {
        break missingId;
      }

      return new ProfileMusicFloatBinding((ConstraintLayout) rootView, svgaImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
