/*
 * Binds layout_single_pk_time, whose root is itself an AppCompatTextView with no looked-up
 * children, so the binding holds only that view. inflate creates it and passes it to bind, which
 * wraps it.
 */
package pk.jalnenor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.alrivio.pk.R;

public final class SinglePkTimeBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  public SinglePkTimeBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SinglePkTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_single_pk_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SinglePkTimeBinding bind(@NonNull View rootView) {
    // With no child ids to look up, the only checks are this explicit null test and the cast
    // below. The cast throws ClassCastException for a root of any other type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SinglePkTimeBinding((AppCompatTextView) rootView);
  }
}
