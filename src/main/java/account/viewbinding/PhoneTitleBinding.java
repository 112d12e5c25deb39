/*
 * Binds layout_phone_title, which exposes no child views, so the binding holds only its root.
 */
package account.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.account.R;

/**
 * Views of layout_phone_title, the title the phone bind screens show in place of the login title.
 */
public final class PhoneTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PhoneTitleBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the root comes back rather than the parent.
    // attachToParent true then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_phone_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneTitleBinding bind(@NonNull View rootView) {
    // There are no lookups, so bind cannot raise a missing-view error; the only check is the cast,
    // which fails when the root is not a ConstraintLayout.
    return new PhoneTitleBinding((ConstraintLayout) rootView);
  }
}
