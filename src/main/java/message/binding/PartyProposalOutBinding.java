/*
 * Binds the item_message_cp_party_proposal_out layout to the same nine child types, ids and lookup
 * order as the incoming proposal binding, so the two expose identical fields. inflate inflates the
 * tree detached, attaches it to parent only on request, and hands the root to bind. bind throws a
 * NullPointerException naming the first id it cannot resolve.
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

public final class PartyProposalOutBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Any view found for anim_heart is cast to this class on assignment, so a different view type
   * there causes a ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final WenextSvgaView animHeart;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ConstraintLayout msgLayout;

  /**
   * Plain View; only the presence of message_bg is checked.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final AvatarView leftAvatar;

  @NonNull
  public final AvatarView rightAvatar;

  @NonNull
  public final AppCompatTextView proposalText;

  @NonNull
  public final AppCompatTextView timeLine;

  @NonNull
  public final AppCompatTextView weddingTime;

  public PartyProposalOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull WenextSvgaView animHeart, @NonNull AvatarView avatar,
      @NonNull ConstraintLayout msgLayout, @NonNull View bg, @NonNull AvatarView leftAvatar,
      @NonNull AvatarView rightAvatar, @NonNull AppCompatTextView proposalText,
      @NonNull AppCompatTextView timeLine, @NonNull AppCompatTextView weddingTime) {
    this.rootView = rootView;
    this.animHeart = animHeart;
    this.avatar = avatar;
    this.msgLayout = msgLayout;
    this.bg = bg;
    this.leftAvatar = leftAvatar;
    this.rightAvatar = rightAvatar;
    this.proposalText = proposalText;
    this.timeLine = timeLine;
    this.weddingTime = weddingTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyProposalOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never lets the inflater attach; when parent is given it only supplies layout params.
    View root = inflater.inflate(R.layout.item_message_cp_party_proposal_out, parent, false);
    // addView is called on parent, so parent must be non-null whenever this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyProposalOutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, which is what the error path reports once
    // a lookup returns null.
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

      id = R.id.layout_msg_content;
      ConstraintLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.message_bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.message_left_avatar;
      AvatarView leftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatar == null) {
        break missingId;
      }

      id = R.id.message_right_avatar;
      AvatarView rightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatar == null) {
        break missingId;
      }

      id = R.id.tv_proposal_text;
      AppCompatTextView proposalText = ViewBindings.findChildViewById(rootView, id);
      if (proposalText == null) {
        break missingId;
      }

      id = R.id.tv_time_line;
      AppCompatTextView timeLine = ViewBindings.findChildViewById(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      id = R.id.tv_wedding_time;
      AppCompatTextView weddingTime = ViewBindings.findChildViewById(rootView, id);
      if (weddingTime == null) {
        break missingId;
      }

      // Every argument here is non-null, having passed its check above; the root cast requires the
      // layout's top element to be a ConstraintLayout.
      return new PartyProposalOutBinding((ConstraintLayout) rootView, animHeart, avatar, msgLayout,
          bg, leftAvatar, rightAvatar, proposalText, timeLine, weddingTime);
    }
    // For example, a layout missing only message_right_avatar produces a message ending with that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
