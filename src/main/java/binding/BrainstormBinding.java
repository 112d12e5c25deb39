/*
 * Binds activity_brainstorm, whose FrameLayout root holds one FragmentContainerView. inflate
 * creates the layout detached, adds it to the parent if asked and passes the root to bind, which
 * requires the container to be present.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.alrivio.brainstorm.R;

/**
 * View binding of activity_brainstorm (BrainStormActivity): the container its game pages replace each other in.
 */
public final class BrainstormBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView fcv;

  private BrainstormBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView fcv) {
    this.rootView = rootView;
    this.fcv = fcv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrainstormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrainstormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent; the
    // attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_brainstorm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrainstormBinding bind(@NonNull View rootView) {
    FragmentContainerView fcv = rootView.findViewById(R.id.fcv);
    // If fcv is absent, the error names only the layout, not an id.
    if (fcv == null) {
      throw new NullPointerException("Missing required view in activity_brainstorm");
    }
    // The cast requires the layout root to be a FrameLayout.
    return new BrainstormBinding((FrameLayout) rootView, fcv);
  }
}
