/*
 * Binds the lucky-gift reward layout: a ConstraintLayout root containing a reward container, an
 * avatar and a marquee text view. inflate creates the tree from R.layout.layout_lucky_gift_reward
 * and passes its root to bind. bind resolves the three children by id and throws if any is
 * missing.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.alrivio.room.R;

public final class LuckyGiftRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clReward;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AutoMarqueeTextView rewardTv;

  public LuckyGiftRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clReward, @NonNull AvatarView avatar,
      @NonNull AutoMarqueeTextView rewardTv) {
    this.rootView = rootView;
    this.clReward = clReward;
    this.avatar = avatar;
    this.rewardTv = rewardTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckyGiftRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned View is the layout root; it is added to parent only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_lucky_gift_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckyGiftRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_reward;
      ConstraintLayout clReward = ViewBindings.findChildViewById(rootView, id);
      if (clReward == null) {
        break missingId;
      }

      // avatar is read from R.id.iv_avatar, not R.id.avatar; the field name and the id have to be
      // kept in step by hand.
      id = R.id.iv_avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.reward_tv;
      AutoMarqueeTextView rewardTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardTv == null) {
        break missingId;
      }

      // Reached only once all three lookups have succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new LuckyGiftRewardBinding((ConstraintLayout) rootView, clReward, avatar, rewardTv);
    }
    // Lookups run as cl_reward, iv_avatar, reward_tv, and the message names the first of these
    // that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
