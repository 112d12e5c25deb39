/*
 * Binds a ConstraintLayout root that contains a header image, a RecyclerView and a
 * nested-scrolling container by looking up those three children in order. The first ID that cannot
 * be found ends bind with a NullPointerException naming it, and the cast of the root requires a
 * ConstraintLayout.
 */
package family.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.widget.nestedscrolling.RVNestedScrollingLayout;
import com.lanlatix.alrivio.family.R;

public final class NestedRankListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView headerImage;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Typed as RVNestedScrollingLayout. A child with this ID but a different class fails at the
   * assignment in bind with a ClassCastException instead of returning null.
   */
  @NonNull
  public final RVNestedScrollingLayout nestedScrollingLayout;

  public NestedRankListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView headerImage, @NonNull RecyclerView rvList,
      @NonNull RVNestedScrollingLayout nestedScrollingLayout) {
    this.rootLayout = rootLayout;
    this.headerImage = headerImage;
    this.rvList = rvList;
    this.nestedScrollingLayout = nestedScrollingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static NestedRankListBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the message reports the first missing ID, for example header_iv
    // when the header is absent, even if later children exist.
    int id;
    missingId: {
      id = R.id.header_iv;
      AppCompatImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rv_nested_scrolling_layout;
      RVNestedScrollingLayout nestedScrollingLayout = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollingLayout == null) {
        break missingId;
      }

      return new NestedRankListBinding((ConstraintLayout) rootView, headerImage, rvList,
          nestedScrollingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
