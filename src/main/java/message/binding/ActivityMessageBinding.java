/*
 * Binds the activity_message layout, whose only required child is the fcv_content
 * FragmentContainerView. bind does one lookup and either returns the binding or throws naming that
 * id, so it needs no labeled block.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.message.R;

public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Only the reference is kept; nothing in this binding adds or manages fragments in this
   * container.
   */
  @NonNull
  public final FragmentContainerView fcvContent;

  public ActivityMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fcvContent) {
    this.rootView = rootView;
    this.fcvContent = fcvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params, and addView attaches the root
    // when asked; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    int id = R.id.fcv_content;
    FragmentContainerView fcvContent = ViewBindings.findChildViewById(rootView, id);
    if (fcvContent == null) {
      // getResourceName turns the numeric id into its full resource name for the exception
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Fails with ClassCastException if the layout's root is not a ConstraintLayout.
    return new ActivityMessageBinding((ConstraintLayout) rootView, fcvContent);
  }
}
