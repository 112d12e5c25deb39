/*
 * Binds the root ConstraintLayout of item_level_avatar_frame and four children: an image, a
 * received label, a level label and a title, where the title is an AppCompatTextView. inflate
 * creates the tree and delegates to bind, and bind can also be called on a tree built elsewhere.
 * Lookups run in a fixed order and stop at the first missing view, so a binding is returned only
 * when all four are present.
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
import com.lanlatix.alrivio.level.R;
import com.lanlatix.alrivio.level.view.ReceivedLabel;

public final class ItemLevelAvatarFrameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView image;

  @NonNull
  public final ReceivedLabel receivedLabel;

  @NonNull
  public final AppCompatTextView levelLabel;

  @NonNull
  public final AppCompatTextView title;

  public ItemLevelAvatarFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView image, @NonNull ReceivedLabel receivedLabel,
      @NonNull AppCompatTextView levelLabel, @NonNull AppCompatTextView title) {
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
  public static ItemLevelAvatarFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root correct layout params without
    // attaching it; attachment happens only through addView below, and only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_level_avatar_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelAvatarFrameBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id first, so the break leaves id pointing at the first missing view;
    // with iv_img, received_label and tv_level_label present and tv_title absent, the exception
    // names tv_title.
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
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so this layout's root must be that type or a
      // ClassCastException is thrown.
      return new ItemLevelAvatarFrameBinding((ConstraintLayout) rootView, image, receivedLabel,
          levelLabel, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
