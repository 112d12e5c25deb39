/*
 * Gives typed references to one received-goods row: a ConstraintLayout with a NetworkImageView
 * icon and two text views for count and value. inflate builds a row from its layout resource and
 * passes it to bind. bind resolves the children in the order icon, count, value and then creates
 * the binding, whose getRoot exposes the ConstraintLayout.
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

public final class ReceiveGoodItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView giftIcon;

  @NonNull
  public final AppCompatTextView giftCount;

  @NonNull
  public final AppCompatTextView giftValue;

  /**
   * The fields are final, so a binding stays tied to the row views bind found when it was created.
   */
  public ReceiveGoodItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView giftIcon, @NonNull AppCompatTextView giftCount,
      @NonNull AppCompatTextView giftValue) {
    this.rootView = rootView;
    this.giftIcon = giftIcon;
    this.giftCount = giftCount;
    this.giftValue = giftValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiveGoodItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_gift;
      NetworkImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      // giftCount and giftValue are both AppCompatTextView, so swapping their ids in the layout
      // would still bind without error but show each number in the other's place.
      id = R.id.tv_gift_count;
      AppCompatTextView giftCount = ViewBindings.findChildViewById(rootView, id);
      if (giftCount == null) {
        break missingId;
      }

      id = R.id.tv_gift_value;
      AppCompatTextView giftValue = ViewBindings.findChildViewById(rootView, id);
      if (giftValue == null) {
        break missingId;
      }

      return new ReceiveGoodItemBinding((ConstraintLayout) rootView, giftIcon, giftCount,
          giftValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ReceiveGoodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the row view itself rather than parent, which
    // is what bind needs for its ConstraintLayout cast.
    View root = inflater.inflate(R.layout.layout_profile_receive_good_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
