/*
 * Binds an image message row: inflate creates the row layout and passes its root to bind, which
 * resolves the image view and the sender-info view by id. A failed lookup leaves the labelled
 * block with id set to the missing view. It then becomes a NullPointerException carrying that
 * view's resource name, so a layout change shows up at bind time rather than at first use.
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

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.chat.view.ChatMemberInfoView;

/** Holds the views of the room_chat_image_item layout: an image message row of the room chat. */
public final class ChatImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivChatImg;

  @NonNull
  public final ChatMemberInfoView memberInfoView;

  public ChatImageBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView ivChatImg,
      @NonNull ChatMemberInfoView memberInfoView) {
    this.rootView = rootView;
    this.ivChatImg = ivChatImg;
    this.memberInfoView = memberInfoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_chat_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so when both views are absent the message names the earlier
      // one: the image comes before the member info view.
      id = R.id.iv_chat_img;
      NetworkImageView ivChatImg = ViewBindings.findChildViewById(rootView, id);
      if (ivChatImg == null) {
        break missingId;
      }

      id = R.id.member_info_view;
      ChatMemberInfoView memberInfoView = ViewBindings.findChildViewById(rootView, id);
      if (memberInfoView == null) {
        break missingId;
      }

      // The row root must be a ConstraintLayout or this cast throws.
      return new ChatImageBinding((ConstraintLayout) rootView, ivChatImg, memberInfoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
