/*
 * Holds typed references to a screen under a root ConstraintLayout: a FragmentContainerView, a
 * SwitchCompat, a text view and a plain View with the ID v_line. The one-argument inflate
 * delegates to the three-argument form with no parent. That form inflates activity_youtube and
 * passes the result to bind, which resolves the four children or throws, so callers get either a
 * complete holder or an exception.
 */
package app.youtube.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.youtube.R;

public final class YoutubeActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fcVideoPlayer;

  @NonNull
  public final SwitchCompat ownerSwitch;

  @NonNull
  public final AppCompatTextView tvOwner;

  @NonNull
  public final View vLine;

  public YoutubeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fcVideoPlayer, @NonNull SwitchCompat ownerSwitch,
      @NonNull AppCompatTextView tvOwner, @NonNull View vLine) {
    this.rootView = rootView;
    this.fcVideoPlayer = fcVideoPlayer;
    this.ownerSwitch = ownerSwitch;
    this.tvOwner = tvOwner;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, and nothing is
   * attached; the caller must place getRoot() into the window or a container itself.
   */
  @NonNull
  public static YoutubeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoutubeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view by hand only when asked, so passing
    // attachToParent as true requires a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.activity_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The children are checked in the order fc_video_player, owner_switch, tv_owner, v_line, and the
   * exception names the first one not found.
   */
  @NonNull
  public static YoutubeActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fc_video_player;
      FragmentContainerView fcVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (fcVideoPlayer == null) {
        break missingId;
      }

      id = R.id.owner_switch;
      SwitchCompat ownerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ownerSwitch == null) {
        break missingId;
      }

      id = R.id.tv_owner;
      AppCompatTextView tvOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvOwner == null) {
        break missingId;
      }

      id = R.id.v_line;
      // Looked up as a plain View, so a view of any class with the ID v_line satisfies this check.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; when bind is called from inflate, this cast depends
      // on the top element of activity_youtube being that class.
      return new YoutubeActivityBinding((ConstraintLayout) rootView, fcVideoPlayer, ownerSwitch,
          tvOwner, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
