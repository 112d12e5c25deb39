/*
 * Binds one gift wall entry: a NetworkImageView for the gift plus count and value texts inside a
 * ConstraintLayout root. inflate builds the entry detached from parent, adds it only when
 * attachToParent is true, and passes the root to bind, which checks the three children in order. A
 * missing child ends in a NullPointerException carrying the resource name of the first id not
 * found.
 */
package profile.binding;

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
import com.lanlatix.alrivio.profile.R;

/**
 * View binding for {@link com.lanlatix.alrivio.profile.R.layout#layout_profile_gift_wall_item}.
 */
public final class GiftWallItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView giftIcon;

  @NonNull
  public final AppCompatTextView giftCountText;

  @NonNull
  public final AppCompatTextView giftValueText;

  public GiftWallItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView giftIcon, @NonNull AppCompatTextView giftCountText,
      @NonNull AppCompatTextView giftValueText) {
    this.rootView = rootView;
    this.giftIcon = giftIcon;
    this.giftCountText = giftCountText;
    this.giftValueText = giftValueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftWallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only while attachToParent is false; otherwise parent.addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_profile_gift_wall_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftWallItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run iv_gift, then tv_gift_count, then tv_gift_value. If both texts were missing, only
    // tv_gift_count would be reported, because the break leaves at the first null.
    missingId: {
      id = R.id.iv_gift;
      NetworkImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.tv_gift_count;
      AppCompatTextView giftCountText = ViewBindings.findChildViewById(rootView, id);
      if (giftCountText == null) {
        break missingId;
      }

      id = R.id.tv_gift_value;
      AppCompatTextView giftValueText = ViewBindings.findChildViewById(rootView, id);
      if (giftValueText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout, even
      // when all three children were found.
      return new GiftWallItemBinding((ConstraintLayout) rootView, giftIcon, giftCountText,
          giftValueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
