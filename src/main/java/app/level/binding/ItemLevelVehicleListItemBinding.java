/*
 * Holds typed references to the root ConstraintLayout of item_level_vehicle_list_item and six
 * children: an image, a received label, a count text, a level label, a remaining-time text and a
 * title. inflate creates the tree and delegates to bind, and bind also works on a tree the caller
 * already has. bind resolves the six IDs in a fixed order and returns a binding only when every
 * one is found; otherwise it throws a NullPointerException naming the first missing ID.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.level.R;
import com.lanlatix.alrivio.level.view.ReceivedLabel;

public final class ItemLevelVehicleListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView image;

  @NonNull
  public final ReceivedLabel receivedLabel;

  @NonNull
  public final AppCompatTextView count;

  @NonNull
  public final AppCompatTextView levelLabel;

  @NonNull
  public final TextView remainTime;

  @NonNull
  public final TextView title;

  public ItemLevelVehicleListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView image, @NonNull ReceivedLabel receivedLabel,
      @NonNull AppCompatTextView count, @NonNull AppCompatTextView levelLabel,
      @NonNull TextView remainTime, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.receivedLabel = receivedLabel;
    this.count = count;
    this.levelLabel = levelLabel;
    this.remainTime = remainTime;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevelVehicleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but the root is not attached during inflation; addView
    // attaches it only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_level_vehicle_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelVehicleListItemBinding bind(@NonNull View rootView) {
    int id;
    // Exiting the labeled block skips the constructor call and leaves id on the failed lookup; for
    // example, with iv_img and received_label present but tv_count absent, the message names
    // tv_count and the last three IDs are never searched.
    missingId: {
      id = R.id.iv_img;
      NetworkImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.received_label;
      ReceivedLabel receivedLabel = ViewBindings.findChildViewById(rootView, id);
      if (receivedLabel == null) {
        break missingId;
      }

      // tv_count is checked before tv_level_label, so when both are missing only tv_count is
      // reported.
      id = R.id.tv_count;
      AppCompatTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.tv_level_label;
      AppCompatTextView levelLabel = ViewBindings.findChildViewById(rootView, id);
      if (levelLabel == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      TextView remainTime = ViewBindings.findChildViewById(rootView, id);
      if (remainTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or a ClassCastException is
      // thrown.
      return new ItemLevelVehicleListItemBinding((ConstraintLayout) rootView, image, receivedLabel,
          count, levelLabel, remainTime, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
