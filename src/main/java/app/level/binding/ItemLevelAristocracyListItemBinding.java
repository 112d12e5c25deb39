/*
 * Holds typed references to the root ConstraintLayout and five child views of
 * item_level_aristocracy_list_item: an image, a received label, a level label, a remaining-time
 * text and a title. A caller either calls inflate, which builds the view tree and hands it to
 * bind, or calls bind on a view tree it already has. bind looks up each child by ID in a fixed
 * order and either returns a complete binding or throws, so a returned instance has every field
 * filled.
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

public final class ItemLevelAristocracyListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView image;

  @NonNull
  public final ReceivedLabel receivedLabel;

  @NonNull
  public final AppCompatTextView levelLabel;

  @NonNull
  public final TextView remainTime;

  @NonNull
  public final TextView title;

  public ItemLevelAristocracyListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView image, @NonNull ReceivedLabel receivedLabel,
      @NonNull AppCompatTextView levelLabel, @NonNull TextView remainTime,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.receivedLabel = receivedLabel;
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
  public static ItemLevelAristocracyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so parent only supplies layout params; when
    // attachToParent is true the root is then added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_level_aristocracy_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelAristocracyListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the ID that was not found; for
    // example, if iv_img is found but received_label is not, the message carries the resource name
    // of received_label and the later IDs are never checked.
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

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemLevelAristocracyListItemBinding((ConstraintLayout) rootView, image,
          receivedLabel, levelLabel, remainTime, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
