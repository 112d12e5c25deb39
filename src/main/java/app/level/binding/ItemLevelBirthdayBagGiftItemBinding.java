/*
 * Wraps the view tree of item_level_birthday_bag_list_gift_item, exposing its root
 * ConstraintLayout, a network gift image, gift count and gift name texts, a marquee text for the
 * gift number and a background image. inflate builds the tree from the layout and passes it to
 * bind; bind checks the five child IDs one after another. If any child is missing, bind throws a
 * NullPointerException that names the missing ID, so a caller never receives a binding with a null
 * field.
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

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.alrivio.level.R;

public final class ItemLevelBirthdayBagGiftItemBinding implements ViewBinding {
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

  @NonNull
  public final AppCompatImageView giftBg;

  public ItemLevelBirthdayBagGiftItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView giftImage, @NonNull AppCompatTextView giftCount,
      @NonNull AppCompatTextView giftName, @NonNull AutoMarqueeTextView giftNum,
      @NonNull AppCompatImageView giftBg) {
    this.rootView = rootView;
    this.giftImage = giftImage;
    this.giftCount = giftCount;
    this.giftName = giftName;
    this.giftNum = giftNum;
    this.giftBg = giftBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevelBirthdayBagGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated layout name differs from the class name; attachToRoot is false so the parent
    // only contributes layout params, and the root is added by hand when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_level_birthday_bag_list_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelBirthdayBagGiftItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // error path, with id still holding the ID that failed.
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

      // The background is looked up last, so its absence is reported only when iv_gift,
      // tv_gift_count, tv_gift_name and tv_gift_num were all found.
      id = R.id.v_gift_bg;
      AppCompatImageView giftBg = ViewBindings.findChildViewById(rootView, id);
      if (giftBg == null) {
        break missingId;
      }

      // All five children are non-null at this point; the cast needs the layout's root to be a
      // ConstraintLayout.
      return new ItemLevelBirthdayBagGiftItemBinding((ConstraintLayout) rootView, giftImage,
          giftCount, giftName, giftNum, giftBg);
    }
    // The integer id is turned into its full resource name for the message; for example, a missing
    // tv_gift_name gives a message that ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
