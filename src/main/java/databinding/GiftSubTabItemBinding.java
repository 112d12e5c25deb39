/*
 * Binds a title text that the tab layout places straight into a caller's view group, so the
 * binding's root is that group itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.gift.R;

/** The title of one gift sub tab (GiftSubTabItemView); the layout merges into the tab view. */
public final class GiftSubTabItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView title;

  private GiftSubTabItemBinding(@NonNull View rootView, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftSubTabItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the layout's content to parent, so parent cannot be null.
    // The returned view is not used.
    inflater.inflate(R.layout.item_gift_sub_tab, parent);
    // Binds parent, not an inflated root, because after inflation the title is one of parent's
    // descendants. If parent already held another view with that id, the first child containing
    // one wins.
    return bind(parent);
  }

  @NonNull
  public static GiftSubTabItemBinding bind(@NonNull View rootView) {
    int id = R.id.title;
    AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // No cast is made, so any parent view type is accepted as the root.
    return new GiftSubTabItemBinding(rootView, title);
  }
}
