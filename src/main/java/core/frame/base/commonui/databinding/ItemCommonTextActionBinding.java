/*
 * Binds item_common_text_action, whose whole layout is one TextView, so there are no child
 * lookups. inflate creates the view and passes it to bind, which only checks the root and casts
 * it.
 */
package core.frame.base.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.R;

/** Binding of item_common_text_action: the row is the root TextView itself. */
public final class ItemCommonTextActionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemCommonTextActionBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonTextActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_common_text_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonTextActionBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView rather than later; a root that is not a
    // TextView fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemCommonTextActionBinding((TextView) rootView);
  }
}
