/*
 * Binds a chat item layout with a ConstraintLayout root: an animation view, three avatars, an
 * icon, a content container, a background view and two text views. Callers either pass an inflated
 * root to bind or call inflate, which inflates the item layout, optionally adds it to a parent,
 * and then hands the new root to bind. bind resolves the nine children in a fixed order. It either
 * builds the holder or throws a NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.opensource.svgaplayer.WenextSvgaView;

public final class ProposalChoiceItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /**
   * Animation view from the svgaplayer library, looked up by the id anim_heart.
   */
  @NonNull public final WenextSvgaView animHeart;

  /**
   * Looked up by the id iv_avatar.
   */
  @NonNull public final AvatarView avatar;

  /**
   * Looked up by the id iv_choice.
   */
  @NonNull public final ImageView choiceIcon;

  /**
   * Looked up by the id layout_msg_content and typed as ConstraintLayout.
   */
  @NonNull public final ConstraintLayout llChatRoomTextMsgContent;

  /**
   * Typed as plain View, so whatever view class sits at message_bg is accepted.
   */
  @NonNull public final View messageBg;

  @NonNull public final AvatarView messageLeftAvatar;

  @NonNull public final AvatarView messageRightAvatar;

  @NonNull public final AppCompatTextView tvProposalText;

  @NonNull public final AppCompatTextView tvWeddingTime;

  /**
   * Stores the references as given; bind is the only path shown that guarantees they are all
   * present.
   */
  public ProposalChoiceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull WenextSvgaView animHeart, @NonNull AvatarView avatar, @NonNull ImageView choiceIcon,
      @NonNull ConstraintLayout llChatRoomTextMsgContent, @NonNull View messageBg,
      @NonNull AvatarView messageLeftAvatar, @NonNull AvatarView messageRightAvatar,
      @NonNull AppCompatTextView tvProposalText, @NonNull AppCompatTextView tvWeddingTime) {
    this.rootView = rootView;
    this.animHeart = animHeart;
    this.avatar = avatar;
    this.choiceIcon = choiceIcon;
    this.llChatRoomTextMsgContent = llChatRoomTextMsgContent;
    this.messageBg = messageBg;
    this.messageLeftAvatar = messageLeftAvatar;
    this.messageRightAvatar = messageRightAvatar;
    this.tvProposalText = tvProposalText;
    this.tvWeddingTime = tvWeddingTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProposalChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the root's layout params
    // from that parent without adding the root to it. A null parent is allowed at this step.
    View root = inflater.inflate(R.layout.item_chat_cp_party_proposal_choice, parent, false);
    // Adding the root by hand keeps the inflated root, not the parent, as the view handed to bind.
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProposalChoiceItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the error.
    int id;
    // A failed lookup breaks out to the throw after the block; the constructor runs only when all
    // nine views are found.
    missingId: {
      id = R.id.anim_heart;
      WenextSvgaView animHeart = ViewBindings.findChildViewById(rootView, id);
      if (animHeart == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_choice;
      ImageView choiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (choiceIcon == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      ConstraintLayout llChatRoomTextMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (llChatRoomTextMsgContent == null) {
        break missingId;
      }

      id = R.id.message_bg;
      View messageBg = ViewBindings.findChildViewById(rootView, id);
      if (messageBg == null) {
        break missingId;
      }

      id = R.id.message_left_avatar;
      AvatarView messageLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageLeftAvatar == null) {
        break missingId;
      }

      id = R.id.message_right_avatar;
      AvatarView messageRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageRightAvatar == null) {
        break missingId;
      }

      id = R.id.tv_proposal_text;
      AppCompatTextView tvProposalText = ViewBindings.findChildViewById(rootView, id);
      if (tvProposalText == null) {
        break missingId;
      }

      id = R.id.tv_wedding_time;
      AppCompatTextView tvWeddingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWeddingTime == null) {
        break missingId;
      }

      // The ConstraintLayout cast holds for roots made by inflate only if the item layout's top
      // element is that type; any other root throws ClassCastException.
      return new ProposalChoiceItemBinding((ConstraintLayout) rootView, animHeart, avatar,
          choiceIcon, llChatRoomTextMsgContent, messageBg, messageLeftAvatar, messageRightAvatar,
          tvProposalText, tvWeddingTime);
    }
    // Names the id of the lookup that broke out, in full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
