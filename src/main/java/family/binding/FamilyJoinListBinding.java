/*
 * Binds a ConstraintLayout root to six required children: a bottom container, a divider, a header
 * image, a join button, a RecyclerView and an RVNestedScrollingLayout. bind looks each child up by
 * id in a fixed order and stops at the first one absent, so the exception always names the
 * earliest missing id in that order. The root is cast and the holder built only when all six are
 * found, and callers reach the children through the public final fields.
 */
package family.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.widget.nestedscrolling.RVNestedScrollingLayout;
import com.lanlatix.alrivio.family.R;

public final class FamilyJoinListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomCl;

  /**
   * Typed as plain View, so whatever view class carries the divide_line id is accepted without a
   * cast failure.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final AppCompatImageView headerIv;

  @NonNull
  public final AppCompatTextView joinFamilyButton;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RVNestedScrollingLayout rvNestedScrollingLayout;

  public FamilyJoinListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomCl, @NonNull View divideLine,
      @NonNull AppCompatImageView headerIv, @NonNull AppCompatTextView joinFamilyButton,
      @NonNull RecyclerView rvList,
      @NonNull RVNestedScrollingLayout rvNestedScrollingLayout) {
    this.rootView = rootView;
    this.bottomCl = bottomCl;
    this.divideLine = divideLine;
    this.headerIv = headerIv;
    this.joinFamilyButton = joinFamilyButton;
    this.rvList = rvList;
    this.rvNestedScrollingLayout = rvNestedScrollingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyJoinListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      // Each lookup is assigned to a typed local, so a view with the right id but another class
      // fails at the assignment with a ClassCastException, not with the missing-view message.
      id = R.id.bottom_cl;
      ConstraintLayout bottomCl = ViewBindings.findChildViewById(rootView, id);
      if (bottomCl == null) {
        break missingId;
      }

      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.header_iv;
      AppCompatImageView headerIv = ViewBindings.findChildViewById(rootView, id);
      if (headerIv == null) {
        break missingId;
      }

      id = R.id.join_family_button;
      AppCompatTextView joinFamilyButton = ViewBindings.findChildViewById(rootView, id);
      if (joinFamilyButton == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Looked up last. For example, if both header_iv and this view are absent, the block breaks
      // at header_iv and the message names only that id.
      id = R.id.rv_nested_scrolling_layout;
      RVNestedScrollingLayout rvNestedScrollingLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvNestedScrollingLayout == null) {
        break missingId;
      }

      return new FamilyJoinListBinding((ConstraintLayout) rootView, bottomCl, divideLine, headerIv,
          joinFamilyButton, rvList, rvNestedScrollingLayout);
    }
    // Reached only through a break, so id still holds the last id tried, which is the missing one;
    // getResourceName turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
