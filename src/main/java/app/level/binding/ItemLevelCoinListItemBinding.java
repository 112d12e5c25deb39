/*
 * Exposes the root ConstraintLayout of item_level_coin_list_item and four children: an image, a
 * received label, a level label and a title that is a plain TextView. inflate builds the tree and
 * hands it to bind; bind finds the children by ID in a fixed order and throws at the first one
 * that is absent. A returned binding therefore always has all four children set.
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

public final class ItemLevelCoinListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView image;

  @NonNull
  public final ReceivedLabel receivedLabel;

  @NonNull
  public final AppCompatTextView levelLabel;

  @NonNull
  public final TextView title;

  public ItemLevelCoinListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView image, @NonNull ReceivedLabel receivedLabel,
      @NonNull AppCompatTextView levelLabel, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.receivedLabel = receivedLabel;
    this.levelLabel = levelLabel;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevelCoinListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attachToRoot false; the root is attached
    // by addView when attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_level_coin_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelCoinListItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it on the missing view; if only
    // tv_level_label is absent, the message names tv_level_label and tv_title is never checked.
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

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; otherwise a ClassCastException
      // is thrown.
      return new ItemLevelCoinListItemBinding((ConstraintLayout) rootView, image, receivedLabel,
          levelLabel, title);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows the
    // layout ID rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
