/*
 * Wraps a layout whose root view is itself a GameTextView, so there are no children to look up and
 * the binding holds only the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.game.GameTextView;

public final class QuickTextItemBinding implements ViewBinding {
  @NonNull
  public final GameTextView rootView;

  public QuickTextItemBinding(@NonNull GameTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GameTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_zalvovo_quick_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickTextItemBinding bind(@NonNull View rootView) {
    // A null view fails here, with the message "rootView", rather than being passed on to the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the given view is not a GameTextView.
    return new QuickTextItemBinding((GameTextView) rootView);
  }
}
