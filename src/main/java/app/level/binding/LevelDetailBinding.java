/*
 * Gives typed, final access to the views of the activity_level_detail layout, so callers look each
 * view up once rather than on every use. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up all 26 child views by id in a fixed order. It then either builds the
 * binding through the constructor or throws, naming the first id that was not found. The root view
 * must be a CoordinatorLayout, because bind casts it to that type. Each field keeps the view found
 * at bind time, and nothing here reads the hierarchy again afterwards.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.frame.commonui.widget.CommonTabLayout;
import com.lanlatix.alrivio.level.R;
import com.lanlatix.alrivio.module.rank.view.GradientTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUIProgressBar;

public final class LevelDetailBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, kept under its CoordinatorLayout type. getRoot
   * returns it to meet the ViewBinding contract.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * animBg, animEntrance and animMedal are three separate WeAnimView instances bound from anim_bg,
   * anim_entrance and anim_medal. Each id must exist in the layout, or bind throws.
   */
  @NonNull
  public final WeAnimView animBg;

  @NonNull
  public final WeAnimView animEntrance;

  @NonNull
  public final WeAnimView animMedal;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivHelp;

  @NonNull
  public final AppCompatImageView ivLevelDetail;

  /**
   * ivTopBack and ivTopHelp are separate views from ivBack and ivHelp, bound from their own ids. A
   * layout that has only one of each pair fails in bind.
   */
  @NonNull
  public final AppCompatImageView ivTopBack;

  @NonNull
  public final AppCompatImageView ivTopHelp;

  @NonNull
  public final ConstraintLayout levelDetailContainer;

  @NonNull
  public final QMUIProgressBar levelProgressBar;

  @NonNull
  public final RecyclerView rvLevel;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout tabLayoutContainer;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final CommonTabLayout topTabLayout;

  @NonNull
  public final AppCompatTextView tvExpDetail;

  @NonNull
  public final GradientTextView tvLevel;

  @NonNull
  public final AutoMarqueeTextView tvLevelTips;

  @NonNull
  public final AppCompatTextView tvLocked;

  @NonNull
  public final GradientTextView tvMedalLevel;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNextLevel;

  @NonNull
  public final ViewPager2 vpContent;

  public LevelDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull WeAnimView animBg,
      @NonNull WeAnimView animEntrance, @NonNull WeAnimView animMedal, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull AvatarView ivAvatar,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivHelp,
      @NonNull AppCompatImageView ivLevelDetail, @NonNull AppCompatImageView ivTopBack,
      @NonNull AppCompatImageView ivTopHelp, @NonNull ConstraintLayout levelDetailContainer,
      @NonNull QMUIProgressBar levelProgressBar, @NonNull RecyclerView rvLevel,
      @NonNull TabLayout tabLayout, @NonNull FrameLayout tabLayoutContainer,
      @NonNull ConstraintLayout topContainer, @NonNull CommonTabLayout topTabLayout,
      @NonNull AppCompatTextView tvExpDetail, @NonNull GradientTextView tvLevel,
      @NonNull AutoMarqueeTextView tvLevelTips, @NonNull AppCompatTextView tvLocked,
      @NonNull GradientTextView tvMedalLevel, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvNextLevel, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.animBg = animBg;
    this.animEntrance = animEntrance;
    this.animMedal = animMedal;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.ivLevelDetail = ivLevelDetail;
    this.ivTopBack = ivTopBack;
    this.ivTopHelp = ivTopHelp;
    this.levelDetailContainer = levelDetailContainer;
    this.levelProgressBar = levelProgressBar;
    this.rvLevel = rvLevel;
    this.tabLayout = tabLayout;
    this.tabLayoutContainer = tabLayoutContainer;
    this.topContainer = topContainer;
    this.topTabLayout = topTabLayout;
    this.tvExpDetail = tvExpDetail;
    this.tvLevel = tvLevel;
    this.tvLevelTips = tvLevelTips;
    this.tvLocked = tvLocked;
    this.tvMedalLevel = tvMedalLevel;
    this.tvName = tvName;
    this.tvNextLevel = tvNextLevel;
    this.vpContent = vpContent;
  }

  /**
   * The return type is narrowed from the View declared by ViewBinding to CoordinatorLayout, which
   * Java's covariant returns allow, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated view gets no layout params from a parent and
   * is not attached. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static LevelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted. With true, LayoutInflater.inflate
    // returns the parent instead of the inflated view, and bind would then search the wrong root.
    // Passing the parent still lets the inflater build layout params from it.
    View root = inflater.inflate(R.layout.activity_level_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that was already inflated from this layout. It throws NullPointerException
   * naming the missing resource, or ClassCastException if a found view or the root has an
   * incompatible class.
   */
  @NonNull
  public static LevelDetailBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    // Example: if the layout lacks both iv_help and tv_name, the block breaks at iv_help and id
    // holds R.id.iv_help. The later lookups never run, so the message names only iv_help.
    missingId: {
      id = R.id.anim_bg;
      // The generic result type is taken from this variable. A view of an incompatible class under
      // this id therefore throws ClassCastException at this assignment; it does not yield null.
      WeAnimView animBg = ViewBindings.findChildViewById(rootView, id);
      if (animBg == null) {
        break missingId;
      }

      id = R.id.anim_entrance;
      WeAnimView animEntrance = ViewBindings.findChildViewById(rootView, id);
      if (animEntrance == null) {
        break missingId;
      }

      id = R.id.anim_medal;
      WeAnimView animMedal = ViewBindings.findChildViewById(rootView, id);
      if (animMedal == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_help;
      AppCompatImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_level_detail;
      AppCompatImageView ivLevelDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelDetail == null) {
        break missingId;
      }

      id = R.id.iv_top_back;
      AppCompatImageView ivTopBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBack == null) {
        break missingId;
      }

      id = R.id.iv_top_help;
      AppCompatImageView ivTopHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivTopHelp == null) {
        break missingId;
      }

      id = R.id.level_detail_container;
      ConstraintLayout levelDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (levelDetailContainer == null) {
        break missingId;
      }

      id = R.id.level_progress_bar;
      QMUIProgressBar levelProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (levelProgressBar == null) {
        break missingId;
      }

      id = R.id.rv_level;
      RecyclerView rvLevel = ViewBindings.findChildViewById(rootView, id);
      if (rvLevel == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout_container;
      FrameLayout tabLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutContainer == null) {
        break missingId;
      }

      id = R.id.top_container;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.top_tab_layout;
      CommonTabLayout topTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (topTabLayout == null) {
        break missingId;
      }

      id = R.id.tv_exp_detail;
      AppCompatTextView tvExpDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvExpDetail == null) {
        break missingId;
      }

      id = R.id.tv_level;
      GradientTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_level_tips;
      AutoMarqueeTextView tvLevelTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelTips == null) {
        break missingId;
      }

      id = R.id.tv_locked;
      AppCompatTextView tvLocked = ViewBindings.findChildViewById(rootView, id);
      if (tvLocked == null) {
        break missingId;
      }

      id = R.id.tv_medal_level;
      GradientTextView tvMedalLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalLevel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_next_level;
      AppCompatTextView tvNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvNextLevel == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // The cast runs only after every lookup has passed. Arguments go in constructor order, and
      // several share a type (for example ivBack and ivTopBack), so swapping two of them still
      // compiles but binds the wrong views.
      return new LevelDetailBinding((CoordinatorLayout) rootView, animBg, animEntrance, animMedal,
          appBar, collapsingToolbar, ivAvatar, ivBack, ivHelp, ivLevelDetail, ivTopBack, ivTopHelp,
          levelDetailContainer, levelProgressBar, rvLevel, tabLayout, tabLayoutContainer,
          topContainer, topTabLayout, tvExpDetail, tvLevel, tvLevelTips, tvLocked, tvMedalLevel,
          tvName, tvNextLevel, vpContent);
    }
    // Converts the numeric id to its full resource name, such as package:id/iv_help, so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
