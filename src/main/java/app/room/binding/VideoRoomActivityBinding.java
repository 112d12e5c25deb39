/*
 * Binds an activity screen made of a top bar and a fragment container inside a ConstraintLayout
 * root. The one-argument inflate passes no parent, as when the result becomes an activity's
 * content view. Both inflate forms end in bind, which resolves the two children and wraps them
 * with the cast root.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.alrivio.room.R;

public final class VideoRoomActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView contentContainer;

  @NonNull
  public final CommonTopBar topBar;

  /**
   * Takes topBar before contentContainer, the reverse of the field declarations; bind passes its
   * arguments in this order.
   */
  public VideoRoomActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTopBar topBar, @NonNull FragmentContainerView contentContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoRoomActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params from a parent and the attach
    // branch is skipped, so no container is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoRoomActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the flag below decides attaching, and a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoRoomActivityBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.video_fl_content;
      // The container is found under id video_fl_content, so fragments placed into it by id must
      // use that id.
      FragmentContainerView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // Both lookups have passed before the cast, so a non-ConstraintLayout root fails here with
      // ClassCastException rather than with a missing-view error.
      return new VideoRoomActivityBinding((ConstraintLayout) rootView, topBar, contentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
