/*
 * Binds item_level_upgrade_reward_list_gift_item, exposing its root ConstraintLayout, a network
 * gift image, gift count and gift name texts and a marquee text for the gift number. inflate
 * creates the tree and passes it to bind; bind checks the four child IDs in order and throws a
 * NullPointerException naming the first one that is absent. Unlike the birthday gift item, no
 * background view is looked up here.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.alrivio.level.R;

public final class ItemLevelUpgradeRewardGiftItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView giftImage;

  @NonNull
  public final AppCompatTextView giftCount;

  @NonNull
  public final AppCompatTextView giftName;

  @NonNull
  public final AutoMarqueeTextView giftNum;

  public ItemLevelUpgradeRewardGiftItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView giftImage, @NonNull AppCompatTextView giftCount,
      @NonNull AppCompatTextView giftName, @NonNull AutoMarqueeTextView giftNum) {
    this.rootView = rootView;
    this.giftImage = giftImage;
    this.giftCount = giftCount;
    this.giftName = giftName;
    this.giftNum = giftNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevelUpgradeRewardGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent is used only for layout params; the root is attached by
    // addView only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_level_upgrade_reward_list_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelUpgradeRewardGiftItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id before searching, so when a break exits the block, id identifies the
    // missing view; if iv_gift and tv_gift_count are found but tv_gift_name is not, the message
    // names tv_gift_name and tv_gift_num is skipped.
    missingId: {
      id = R.id.iv_gift;
      NetworkImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.tv_gift_count;
      AppCompatTextView giftCount = ViewBindings.findChildViewById(rootView, id);
      if (giftCount == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      AppCompatTextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.tv_gift_num;
      AutoMarqueeTextView giftNum = ViewBindings.findChildViewById(rootView, id);
      if (giftNum == null) {
        break missingId;
      }

      // All four children were found; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new ItemLevelUpgradeRewardGiftItemBinding((ConstraintLayout) rootView, giftImage,
          giftCount, giftName, giftNum);
    }
    // The missing ID is turned into its resource name, so the message shows the layout ID instead
    // of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
