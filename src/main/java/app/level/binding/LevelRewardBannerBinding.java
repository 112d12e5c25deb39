/*
 * Binds a reward banner item: a ConstraintLayout root with a Banner widget, left and right image
 * views and a title. inflate creates the view from item_level_reward_banner and passes it to bind.
 * bind looks up each child by id in field order and returns the binding only when all four exist.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;
import com.lanlatix.alrivio.level.R;

public final class LevelRewardBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nothing here configures the Banner; it is handed over exactly as found.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final AppCompatTextView tvTitle;

  public LevelRewardBannerBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull AppCompatImageView ivLeft, @NonNull AppCompatImageView ivRight,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.banner = banner;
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
  public static LevelRewardBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_level_reward_banner, parent, false);
    if (attachToParent) {
      // The view is appended as the last child of parent; the earlier inflate call used parent
      // only for layout params.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelRewardBannerBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.banner;
      // The lookup walks rootView's children in order and returns the first match, so if an id
      // appears twice, the copy under the earlier child is the one returned.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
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
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      // tv_title is the same R constant used by other layouts in this package. That causes no
      // conflict, because each bind searches only under its own root.
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, and the cast is deferred until all lookups have
      // succeeded.
      return new LevelRewardBannerBinding((ConstraintLayout) rootView, banner, ivLeft, ivRight,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
