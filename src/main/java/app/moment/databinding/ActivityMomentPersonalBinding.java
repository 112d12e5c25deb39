/*
 * Inflates the activity_moment_personal layout and holds final references to its
 * LinearLayoutCompat root, a FragmentContainerView and a CommonTopBar. inflate delegates to bind,
 * which resolves the two children by id and constructs the instance only when both are present;
 * otherwise it throws with the missing id's resource name.
 */
package app.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.alrivio.moment.R;

public final class ActivityMomentPersonalBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final FragmentContainerView fcvContent;

  @NonNull
  public final CommonTopBar topBar;

  public ActivityMomentPersonalBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FragmentContainerView fcvContent, @NonNull CommonTopBar topBar) {
    this.rootView = rootView;
    this.fcvContent = fcvContent;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMomentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMomentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only for layout params and adding the view afterwards keeps root equal to
    // the inflated layout, which bind needs as its lookup base.
    View root = inflater.inflate(R.layout.activity_moment_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMomentPersonalBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked fcv_content first, then top_bar, and a miss breaks out with id still
    // set, so reordering these steps changes which name the error reports when both are absent.
    missingId: {
      id = R.id.fcv_content;
      FragmentContainerView fcvContent = ViewBindings.findChildViewById(rootView, id);
      if (fcvContent == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root cast assumes that the layout's top element is a LinearLayoutCompat, and it runs
      // only after both children are found.
      return new ActivityMomentPersonalBinding((LinearLayoutCompat) rootView, fcvContent, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
