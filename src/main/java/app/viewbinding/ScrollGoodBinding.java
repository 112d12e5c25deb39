/*
 * Wraps a tree whose root is a ScrollView, holding one plain view plus two nested binding objects
 * built from child views found under the root. bind finds each id in order and, for the two nested
 * entries, passes the found view to that binding's own bind before moving on. The resulting
 * instance exists only when all three lookups succeed and the nested binds return.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.store.R;

public final class ScrollGoodBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final View divideLine;

  /**
   * Holds a binding object, not a view; the views of that part of the tree are reached through its
   * own fields.
   */
  @NonNull
  public final LayoutIdCustomizeBinding layoutIdCustomize;

  @NonNull
  public final LayoutMyGoodIdBinding layoutMyGoodId;

  public ScrollGoodBinding(@NonNull ScrollView rootView, @NonNull View divideLine,
      @NonNull LayoutIdCustomizeBinding layoutIdCustomize,
      @NonNull LayoutMyGoodIdBinding layoutMyGoodId) {
    this.rootView = rootView;
    this.divideLine = divideLine;
    this.layoutIdCustomize = layoutIdCustomize;
    this.layoutMyGoodId = layoutMyGoodId;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollGoodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.layout_id_customize;
      // Kept as a plain View only long enough to hand to LayoutIdCustomizeBinding.bind, which
      // builds the nested binding from it.
      View layoutIdCustomize = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdCustomize == null) {
        break missingId;
      }
      // The nested bind runs before layout_my_good_id is looked up, so anything it throws surfaces
      // first; the outer message below reports only views missing at this level.
      LayoutIdCustomizeBinding binding_layoutIdCustomize = LayoutIdCustomizeBinding.bind(layoutIdCustomize);

      id = R.id.layout_my_good_id;
      View layoutMyGoodId = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyGoodId == null) {
        break missingId;
      }
      LayoutMyGoodIdBinding binding_layoutMyGoodId = LayoutMyGoodIdBinding.bind(layoutMyGoodId);

      // Unlike most bindings here the root is cast to ScrollView, so a root of any other class
      // throws ClassCastException.
      return new ScrollGoodBinding((ScrollView) rootView, divideLine, binding_layoutIdCustomize,
          binding_layoutMyGoodId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
