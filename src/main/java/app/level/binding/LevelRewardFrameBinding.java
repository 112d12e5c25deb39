/*
 * Binds a reward frame page: a ConstraintLayout root carrying a CommonTabLayout, a ViewPager2,
 * left and right image views and a title text view. The view comes either from inflate, which
 * inflates item_level_reward_frame and then binds it, or from bind called on a view inflated
 * elsewhere. bind resolves the five children by id and either returns the full binding or throws
 * with the name of the first absent id. The binding itself does not link the tabs to the pager.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.frame.commonui.widget.CommonTabLayout;
import com.lanlatix.alrivio.level.R;

public final class LevelRewardFrameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonTabLayout frameTabLayout;

  /**
   * frameViewPager is found as a plain child. A ViewPager2 needs an adapter before it shows any
   * pages, and none is set here.
   */
  @NonNull
  public final ViewPager2 frameViewPager;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final TextView tvTitle;

  public LevelRewardFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTabLayout frameTabLayout, @NonNull ViewPager2 frameViewPager,
      @NonNull AppCompatImageView ivLeft, @NonNull AppCompatImageView ivRight,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.frameTabLayout = frameTabLayout;
    this.frameViewPager = frameViewPager;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelRewardFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater read the parent's layout params
    // without adding the view twice.
    View root = inflater.inflate(R.layout.item_level_reward_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelRewardFrameBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.frame_tab_layout;
      // A view found under this id but of another class fails with a ClassCastException at this
      // assignment, because the target type drives the generic cast.
      CommonTabLayout frameTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameTabLayout == null) {
        break missingId;
      }

      id = R.id.frame_view_pager;
      ViewPager2 frameViewPager = ViewBindings.findChildViewById(rootView, id);
      if (frameViewPager == null) {
        break missingId;
      }

      id = R.id.iv_left;
      AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups have succeeded.
      return new LevelRewardFrameBinding((ConstraintLayout) rootView, frameTabLayout,
          frameViewPager, ivLeft, ivRight, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
