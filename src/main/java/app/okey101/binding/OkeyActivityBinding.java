/*
 * Gives typed access to the activity_okey101 layout, whose ConstraintLayout root holds a
 * FrameLayout with id fcv. The inflate overloads create the view tree and pass its root to bind.
 * bind looks the child up by id and, if it is absent, throws a NullPointerException naming that
 * id.
 */
package app.okey101.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.okey101.R;

public final class OkeyActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fcv;

  public OkeyActivityBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout fcv) {
    this.rootView = rootView;
    this.fcv = fcv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OkeyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OkeyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with parent but not attached, so it takes its layout params from that
    // parent. It is attached by hand afterwards, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_okey101, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OkeyActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fcv;
      FrameLayout fcv = ViewBindings.findChildViewById(rootView, id);
      if (fcv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new OkeyActivityBinding((ConstraintLayout) rootView, fcv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
