/*
 * Binds the item_message_marriage_proposal_out layout to typed references for its root and nine
 * child views. inflate builds the tree and passes it to bind. bind resolves each child by id in a
 * fixed order and constructs the binding only when all are present; otherwise it throws naming the
 * first missing id. The instance keeps final references and getRoot returns the root.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.message.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class MarriageProposalOutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WenextSvgaView animHeart;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ConstraintLayout layoutMsgContent;

  @NonNull
  public final View messageBg;

  @NonNull
  public final AvatarView messageLeftAvatar;

  @NonNull
  public final AvatarView messageRightAvatar;

  @NonNull
  public final AppCompatTextView tvProposalText;

  @NonNull
  public final AppCompatTextView tvTimeLine;

  @NonNull
  public final AppCompatTextView tvWeddingTime;

  public MarriageProposalOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull WenextSvgaView animHeart, @NonNull AvatarView ivAvatar,
      @NonNull ConstraintLayout layoutMsgContent, @NonNull View messageBg,
      @NonNull AvatarView messageLeftAvatar, @NonNull AvatarView messageRightAvatar,
      @NonNull AppCompatTextView tvProposalText, @NonNull AppCompatTextView tvTimeLine,
      @NonNull AppCompatTextView tvWeddingTime) {
    this.rootView = rootView;
    this.animHeart = animHeart;
    this.ivAvatar = ivAvatar;
    this.layoutMsgContent = layoutMsgContent;
    this.messageBg = messageBg;
    this.messageLeftAvatar = messageLeftAvatar;
    this.messageRightAvatar = messageRightAvatar;
    this.tvProposalText = tvProposalText;
    this.tvTimeLine = tvTimeLine;
    this.tvWeddingTime = tvWeddingTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarriageProposalOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent serves only for layout params, and attachToParent decides
    // below whether the root is added.
    View root = inflater.inflate(R.layout.item_message_marriage_proposal_out, parent, false);
    // A true attachToParent requires a non-null parent since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarriageProposalOutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here with id set to the view that was missing, so the throw below
    // reports that exact id; later ids are never tried.
    missingId: {
      id = R.id.anim_heart;
      WenextSvgaView animHeart = ViewBindings.findChildViewById(rootView, id);
      if (animHeart == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      ConstraintLayout layoutMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutMsgContent == null) {
        break missingId;
      }

      id = R.id.message_bg;
      // Typed as plain View, so any view class at message_bg satisfies the lookup.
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

      id = R.id.tv_time_line;
      AppCompatTextView tvTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLine == null) {
        break missingId;
      }

      id = R.id.tv_wedding_time;
      AppCompatTextView tvWeddingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWeddingTime == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException unless the layout root is a ConstraintLayout.
      return new MarriageProposalOutBinding((ConstraintLayout) rootView, animHeart, ivAvatar,
          layoutMsgContent, messageBg, messageLeftAvatar, messageRightAvatar, tvProposalText,
          tvTimeLine, tvWeddingTime);
    }
    // Reached only through a break; resolves id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
