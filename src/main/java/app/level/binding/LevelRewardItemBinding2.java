/*
 * Binds a reward item layout from item_level_reward_item: a ConstraintLayout root with a network
 * image, left and right image views, two level-limit text views, a ReceivedLabel and a title.
 * inflate creates the view and hands it to bind, and bind can also be called directly on a view
 * that is already inflated. Both paths end in seven id lookups done in field order. The first null
 * stops the search and becomes a NullPointerException naming that id; otherwise every field is
 * filled.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.level.R;
import com.lanlatix.alrivio.level.view.ReceivedLabel;

public final class LevelRewardItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivImg;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivRight;

  /**
   * levelLimit and tvLevelLimit are two different views, with the ids level_limit and
   * tv_level_limit, and both are required.
   */
  @NonNull
  public final AppCompatTextView levelLimit;

  /**
   * ReceivedLabel is a view class from this module's view package, and it is looked up like any
   * other child.
   */
  @NonNull
  public final ReceivedLabel receivedLabel;

  @NonNull
  public final AppCompatTextView tvLevelLimit;

  @NonNull
  public final TextView tvTitle;

  public LevelRewardItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView ivImg, @NonNull AppCompatImageView ivLeft,
      @NonNull AppCompatImageView ivRight, @NonNull AppCompatTextView levelLimit,
      @NonNull ReceivedLabel receivedLabel, @NonNull AppCompatTextView tvLevelLimit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.levelLimit = levelLimit;
    this.receivedLabel = receivedLabel;
    this.tvLevelLimit = tvLevelLimit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelRewardItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent only to get layout params; the attach step is done by
    // hand below.
    View root = inflater.inflate(R.layout.item_level_reward_item, parent, false);
    if (attachToParent) {
      // Attaching with a null parent throws a NullPointerException here, so callers that pass true
      // must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelRewardItemBinding2 bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_img;
      NetworkImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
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

      id = R.id.level_limit;
      AppCompatTextView levelLimit = ViewBindings.findChildViewById(rootView, id);
      if (levelLimit == null) {
        break missingId;
      }

      id = R.id.received_label;
      // A view that carries received_label but is not a ReceivedLabel fails with a
      // ClassCastException at this assignment.
      ReceivedLabel receivedLabel = ViewBindings.findChildViewById(rootView, id);
      if (receivedLabel == null) {
        break missingId;
      }

      id = R.id.tv_level_limit;
      AppCompatTextView tvLevelLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelLimit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven references are non-null here, and rootView itself must be a ConstraintLayout or
      // the cast throws.
      return new LevelRewardItemBinding2((ConstraintLayout) rootView, ivImg, ivLeft, ivRight,
          levelLimit, receivedLabel, tvLevelLimit, tvTitle);
    }
    // id still holds the failed lookup, for example tv_title when only the last check failed, and
    // the message is built from its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
