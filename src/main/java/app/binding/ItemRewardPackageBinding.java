/*
 * Looks up the reward item's frame and icon image views once and keeps them with the FrameLayout
 * root, so callers set both pictures without searching the tree again. inflate creates the layout
 * and passes it to bind. bind finds each child by id in turn and builds the binding only when both
 * exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * Typed references to the views of item_reward_package (written for this build, in the form of a generated view binding).
 */
public final class ItemRewardPackageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NetworkImageView netAwardFrame;

  @NonNull
  public final NetworkImageView awardIcon;

  public ItemRewardPackageBinding(@NonNull FrameLayout rootView,
      @NonNull NetworkImageView netAwardFrame,
      @NonNull NetworkImageView awardIcon) {
    this.rootView = rootView;
    this.netAwardFrame = netAwardFrame;
    this.awardIcon = awardIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewardPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only lends layout params. The view is added by hand when
    // attachToParent is set, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_reward_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardPackageBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break the error names the view that was
    // not found. For example, with net_award_frame present and award_icon absent, id is
    // R.id.award_icon.
    int id;
    missingId: {
      id = R.id.net_award_frame;
      NetworkImageView netAwardFrame = ViewBindings.findChildViewById(rootView, id);
      if (netAwardFrame == null) {
        break missingId;
      }

      id = R.id.award_icon;
      NetworkImageView awardIcon = ViewBindings.findChildViewById(rootView, id);
      if (awardIcon == null) {
        break missingId;
      }

      return new ItemRewardPackageBinding((FrameLayout) rootView, netAwardFrame, awardIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
