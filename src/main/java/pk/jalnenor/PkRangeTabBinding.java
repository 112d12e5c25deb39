/*
 * Holds typed references to six views of a layout with a ConstraintLayout root, among them a
 * TabLayout and a FragmentContainerView, built only through bind from a tree the caller has
 * already inflated. bind resolves the ids in a fixed order. It either returns a binding with all
 * six set or throws a NullPointerException naming the first missing id.
 */
package pk.jalnenor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.pk.R;
import com.google.android.material.tabs.TabLayout;

public final class PkRangeTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * clContent is a nested ConstraintLayout distinct from rootView; getRoot never returns it.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivMore;

  /**
   * rangeFcv is only a container; the fragment shown in it is managed by a FragmentManager, not by
   * this binding.
   */
  @NonNull
  public final FragmentContainerView rangeFcv;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * typeTabLayout is a Material Components TabLayout; its tabs are not bound here and are reached
   * through its own API.
   */
  @NonNull
  public final TabLayout typeTabLayout;

  public PkRangeTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivMore, @NonNull FragmentContainerView rangeFcv,
      @NonNull AppCompatTextView tvTitle, @NonNull TabLayout typeTabLayout) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.ivMore = ivMore;
    this.rangeFcv = rangeFcv;
    this.tvTitle = tvTitle;
    this.typeTabLayout = typeTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkRangeTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // cl_content is looked up first, so if it is absent no other view is checked and its name is
      // the one reported.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.range_fcv;
      FragmentContainerView rangeFcv = ViewBindings.findChildViewById(rootView, id);
      if (rangeFcv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.type_tab_layout;
      TabLayout typeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeTabLayout == null) {
        break missingId;
      }

      return new PkRangeTabBinding((ConstraintLayout) rootView, clContent, ivClose, ivMore,
          rangeFcv, tvTitle, typeTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
