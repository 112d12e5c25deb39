/*
 * Binds the layout_profile_avatar_frame layout, a title text above a RecyclerView, to two typed
 * fields plus its root. inflate creates the layout and passes its root to bind. bind either finds
 * both children and builds the binding, or throws with the name of the first missing id.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.profile.R;

public final class AvatarFrameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFrame;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Plain assignment with no checks; only bind guarantees the views belong to rootView.
   */
  public AvatarFrameBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvFrame,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.rvFrame = rvFrame;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout's root instead of the parent, which
    // keeps the root that bind receives correct.
    View root = inflater.inflate(R.layout.layout_profile_avatar_frame, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarFrameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.rv_frame;
      RecyclerView rvFrame = ViewBindings.findChildViewById(rootView, id);
      if (rvFrame == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout.
      return new AvatarFrameBinding((ConstraintLayout) rootView, rvFrame, tvTitle);
    }
    // If rv_frame is found but tv_title is not, id holds tv_title's id and its full resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
