/*
 * Holds typed references to the four child views of a chat message item layout and to its
 * ConstraintLayout root. inflate builds the view tree and passes it to bind. bind looks up each
 * child by id in a fixed order and either builds the binding or throws an exception naming the
 * first id it could not find. Callers then read the public final fields directly, and getRoot
 * returns the root view.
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
import com.lanlatix.alrivio.room.chat.view.ChatMessageTextView;

/**
 * A view binding class for the view layout/item_message_text.
 */
public final class ChatMessageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout backgroundLayout;

  @NonNull
  public final NetworkImageView sendGiftImage;

  @NonNull
  public final ChatMemberInfoView memberInfoView;

  @NonNull
  public final ChatMessageTextView messageText;

  public ChatMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundLayout, @NonNull NetworkImageView sendGiftImage,
      @NonNull ChatMemberInfoView memberInfoView, @NonNull ChatMessageTextView messageText) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.sendGiftImage = sendGiftImage;
    this.memberInfoView = memberInfoView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false at inflation, so LayoutInflater returns the item's own root rather
    // than parent; attaching happens separately below, which keeps the view handed to bind the
    // layout root.
    View root = inflater.inflate(R.layout.item_message_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the failing id; for example, if iv_send_gift is absent, the break leaves id at
    // R.id.iv_send_gift and the message names that resource.
    missingId: {
      id = R.id.cl_bg;
      ConstraintLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.iv_send_gift;
      NetworkImageView sendGiftImage = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftImage == null) {
        break missingId;
      }

      id = R.id.member_info_view;
      ChatMemberInfoView memberInfoView = ViewBindings.findChildViewById(rootView, id);
      if (memberInfoView == null) {
        break missingId;
      }

      id = R.id.msg;
      ChatMessageTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ChatMessageItemBinding((ConstraintLayout) rootView, backgroundLayout,
          sendGiftImage, memberInfoView, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
