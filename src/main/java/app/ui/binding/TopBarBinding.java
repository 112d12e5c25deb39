/*
 * Binds a top-bar layout whose views are merged straight into a caller's container, rather than
 * sitting under a root of their own. inflate adds the layout's children to the given parent and
 * then binds against that parent, so getRoot returns the caller's container. bind finds five
 * children by id in a fixed order and throws on the first one missing. No cast is applied to the
 * root, so any view type can host the bar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

public final class TopBarBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or whatever view was given to bind.
   */
  @NonNull public final View rootView;

  @NonNull public final ImageView back;

  @NonNull public final ImageView right;

  @NonNull public final ImageView right1;

  @NonNull public final AppCompatTextView title;

  @NonNull public final View viewBackClickArea;

  public TopBarBinding(@NonNull View rootView, @NonNull ImageView back, @NonNull ImageView right,
      @NonNull ImageView right1, @NonNull AppCompatTextView title,
      @NonNull View viewBackClickArea) {
    this.rootView = rootView;
    this.back = back;
    this.right = right;
    this.right1 = right1;
    this.title = title;
    this.viewBackClickArea = viewBackClickArea;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here at once with a named exception, before the inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's children are added straight into the parent, so the parent is bound.
    inflater.inflate(R.layout.layout_common_top_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static TopBarBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the error.
    int id;
    // Any null lookup breaks to the throw below; the order back, right, right1, title, then
    // view_back_click_area decides which id is reported first.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.right1;
      ImageView right1 = ViewBindings.findChildViewById(rootView, id);
      if (right1 == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_back_click_area;
      View viewBackClickArea = ViewBindings.findChildViewById(rootView, id);
      if (viewBackClickArea == null) {
        break missingId;
      }

      // The root goes in uncast, unlike the other holders, because the bar has no fixed root type.
      return new TopBarBinding(rootView, back, right, right1, title, viewBackClickArea);
    }
    // id is still the one whose lookup returned null, so the message points at that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
