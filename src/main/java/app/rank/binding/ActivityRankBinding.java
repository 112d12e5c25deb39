/*
 * Gives typed access to the views of the rank activity layout so callers do not repeat id lookups.
 * inflate builds the layout with the given LayoutInflater and passes the new root to bind. bind
 * can also be called on its own for a view that is already inflated. It finds each required child
 * by id and hands them all to the constructor, which keeps them in final fields tied to that one
 * view tree. If any child is missing, bind throws instead of returning a partial binding.
 */
package app.rank.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.alrivio.rank.R;
import com.google.android.material.tabs.TabLayout;
import com.tencent.qgame.animplayer.AnimView;

public final class ActivityRankBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, which casts it to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AnimView animView;

  @NonNull
  public final ImageView ivBillionaireBg;

  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final ImageView ivBottomBg;

  @NonNull
  public final ImageView ivCpTopBg;

  @NonNull
  public final ImageView ivPageBg;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final TabLayout timeTabLayout;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final TabLayout topTabLayout;

  @NonNull
  public final TabLayout typeTabLayout;

  @NonNull
  public final ImageView vTopMask;

  @NonNull
  public final AppCompatImageView vVerticalLine1;

  @NonNull
  public final AppCompatImageView vVerticalLine2;

  @NonNull
  public final ViewPager2 vpRank;

  public ActivityRankBinding(@NonNull ConstraintLayout rootView, @NonNull AnimView animView,
      @NonNull ImageView ivBillionaireBg, @NonNull ImageView ivBlur, @NonNull ImageView ivBottomBg,
      @NonNull ImageView ivCpTopBg, @NonNull ImageView ivPageBg, @NonNull ImageView ivTopBg,
      @NonNull TabLayout timeTabLayout, @NonNull CommonTopBar topBar,
      @NonNull TabLayout topTabLayout, @NonNull TabLayout typeTabLayout, @NonNull ImageView vTopMask,
      @NonNull AppCompatImageView vVerticalLine1, @NonNull AppCompatImageView vVerticalLine2,
      @NonNull ViewPager2 vpRank) {
    this.rootView = rootView;
    this.animView = animView;
    this.ivBillionaireBg = ivBillionaireBg;
    this.ivBlur = ivBlur;
    this.ivBottomBg = ivBottomBg;
    this.ivCpTopBg = ivCpTopBg;
    this.ivPageBg = ivPageBg;
    this.ivTopBg = ivTopBg;
    this.timeTabLayout = timeTabLayout;
    this.topBar = topBar;
    this.topTabLayout = topTabLayout;
    this.typeTabLayout = typeTabLayout;
    this.vTopMask = vTopMask;
    this.vVerticalLine1 = vVerticalLine1;
    this.vVerticalLine2 = vVerticalLine2;
    this.vpRank = vpRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root has no parent until the caller places
    // getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true. With true, the inflater would
    // return the parent, but bind needs the new root, so the root is added by hand below. The
    // parent is still passed so the inflater can give the root layout parameters.
    View root = inflater.inflate(R.layout.activity_rank, parent, false);
    // attachToParent true requires a non-null parent; the one-argument overload always passes
    // false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks past the return to the throw below, and id still holds the id that
    // was not found. Lookups run in this fixed order, so when several views are missing only the
    // first one is reported.
    missingId: {
      id = R.id.anim_view;
      // findChildViewById searches the children of rootView, not rootView itself. Its result is
      // cast to the declared type, so a view with this id but a different class fails with
      // ClassCastException rather than a missing-id error.
      AnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.iv_billionaire_bg;
      ImageView ivBillionaireBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBillionaireBg == null) {
        break missingId;
      }

      id = R.id.iv_blur;
      ImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.iv_bottom_bg;
      ImageView ivBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBg == null) {
        break missingId;
      }

      id = R.id.iv_cp_top_bg;
      ImageView ivCpTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCpTopBg == null) {
        break missingId;
      }

      id = R.id.iv_page_bg;
      ImageView ivPageBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPageBg == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.time_tab_layout;
      TabLayout timeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeTabLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.top_tab_layout;
      TabLayout topTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (topTabLayout == null) {
        break missingId;
      }

      id = R.id.type_tab_layout;
      TabLayout typeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeTabLayout == null) {
        break missingId;
      }

      id = R.id.v_top_mask;
      ImageView vTopMask = ViewBindings.findChildViewById(rootView, id);
      if (vTopMask == null) {
        break missingId;
      }

      id = R.id.v_vertical_line1;
      AppCompatImageView vVerticalLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vVerticalLine1 == null) {
        break missingId;
      }

      id = R.id.v_vertical_line2;
      AppCompatImageView vVerticalLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vVerticalLine2 == null) {
        break missingId;
      }

      id = R.id.vp_rank;
      ViewPager2 vpRank = ViewBindings.findChildViewById(rootView, id);
      if (vpRank == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the root passed to bind must be a
      // ConstraintLayout.
      return new ActivityRankBinding((ConstraintLayout) rootView, animView, ivBillionaireBg, ivBlur,
          ivBottomBg, ivCpTopBg, ivPageBg, ivTopBg, timeTabLayout, topBar, topTabLayout,
          typeTabLayout, vTopMask, vVerticalLine1, vVerticalLine2, vpRank);
    }
    // Converts the integer id into its package:type/entry resource name so the message names the
    // layout id that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, keeps a layout that lost a required view from surfacing later as
    // a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
