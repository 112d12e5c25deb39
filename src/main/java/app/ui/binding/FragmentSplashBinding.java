/*
 * Gives the splash screen typed access to its root and its one container. inflate builds the
 * layout unattached, adds it to parent when asked, and passes the root to bind, which either finds
 * splash_container or throws with that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * Views of fragment_splash: a root FrameLayout holding splash_container, where SplashFragment adds
 * the operation banner.
 */
public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout splashContainer;

  public FragmentSplashBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout splashContainer) {
    this.rootView = rootView;
    this.splashContainer = splashContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      // Only with attachToParent true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // With a single required view no labelled block is needed; the id is checked directly and
    // named in the exception if absent.
    int id = R.id.splash_container;
    FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
    if (splashContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout or the cast throws ClassCastException.
    return new FragmentSplashBinding((FrameLayout) rootView, splashContainer);
  }
}
