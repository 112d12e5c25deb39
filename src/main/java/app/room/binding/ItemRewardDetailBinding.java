/*
 * Binds one item_reward_detail view, a LinearLayout holding a reward image and its count text. The
 * inflate overloads create the view detached, attach it only on request, and pass it to bind. bind
 * resolves iv_reward and then tv_count, throwing with the first absent ID. A layout edit that
 * drops or renames either view therefore fails at bind time rather than when a field is used.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * Typed references to the views of item_reward_detail (written for this build, in the form of a generated view binding).
 */
public final class ItemRewardDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NetworkImageView ivReward;

  @NonNull
  public final TextView tvCount;

  public ItemRewardDetailBinding(@NonNull LinearLayout rootView,
      @NonNull NetworkImageView ivReward,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.ivReward = ivReward;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only lends layout params. Attaching is
    // left to the addView call below.
    View root = inflater.inflate(R.layout.item_reward_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardDetailBinding bind(@NonNull View rootView) {
    int id;
    // If iv_reward is absent, the block breaks before tv_count is searched, so the error names
    // iv_reward even when both views are absent.
    missingId: {
      id = R.id.iv_reward;
      NetworkImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ItemRewardDetailBinding((LinearLayout) rootView, ivReward, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
