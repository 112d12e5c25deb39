/*
 * Binds the activity_invitation_card layout. inflate builds the tree and passes its root to bind,
 * which finds twenty-one required views by id, each cast to its field's class. The first missing
 * id ends bind with a NullPointerException naming it. Otherwise all views are wrapped with the
 * ConstraintLayout root in final fields.
 */
package couple.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.couple.R;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.frame.effect.view.WeAnimView;
import com.opensource.svgaplayer.WenextSvgaView;
import com.tencent.qgame.animplayer.AnimView;

/** The proposal invitation card (InvitationCardActivity): both avatars with the ring between, who it is to, the ring and its preview, the wedding date, the answer buttons, the envelope video and the love animations. */
public final class InvitationCardBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot as a ConstraintLayout; bind supplies it by cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WenextSvgaView animBalloon;

  @NonNull
  public final WenextSvgaView animHeart;

  /**
   * An AnimView from com.tencent.qgame.animplayer, a different class from the three WenextSvgaView
   * fields, so each player is driven through its own API.
   */
  @NonNull
  public final AnimView animView;

  @NonNull
  public final AvatarView avAvatarLeft;

  @NonNull
  public final AvatarView avAvatarRight;

  @NonNull
  public final AppCompatImageView ivAcceptOrReject;

  @NonNull
  public final NetworkImageView ivAvatarMidRing;

  @NonNull
  public final AppCompatImageView ivEdit;

  /**
   * A WenextSvgaView, while ivAvatarMidRing is a NetworkImageView, so code that shows a ring must
   * use the call that matches the field's class.
   */
  @NonNull
  public final WenextSvgaView ivRing;

  /**
   * A FrameLayout container despite the iv prefix, so image calls do not apply; bind casts the
   * view at iv_ring_detail to FrameLayout.
   */
  @NonNull
  public final FrameLayout ivRingDetail;

  /**
   * A WeAnimView, not an image view, found at iv_share_friend.
   */
  @NonNull
  public final WeAnimView ivShareFriend;

  @NonNull
  public final AppCompatImageView ivVedioPlay;

  /**
   * Other views are found by searching all descendants of the root, so views inside this scroll
   * container are reached directly rather than through it.
   */
  @NonNull
  public final NestedScrollView scrollview;

  /**
   * Found like any other view, unlike the love house page, whose top bar comes in as a nested
   * binding.
   */
  @NonNull
  public final CommonTopBar titleBar;

  @NonNull
  public final AppCompatTextView tvBtnCancel;

  @NonNull
  public final AppCompatTextView tvBtnConfirm;

  @NonNull
  public final AppCompatTextView tvBubble;

  @NonNull
  public final AppCompatTextView tvProposalTo;

  @NonNull
  public final AppCompatTextView tvProposeTips;

  @NonNull
  public final AppCompatTextView tvWeddingDate;

  @NonNull
  public final AppCompatImageView viewReceiveProposalBg;

  private InvitationCardBinding(@NonNull ConstraintLayout rootView, @NonNull WenextSvgaView animBalloon, @NonNull WenextSvgaView animHeart, @NonNull AnimView animView, @NonNull AvatarView avAvatarLeft, @NonNull AvatarView avAvatarRight, @NonNull AppCompatImageView ivAcceptOrReject, @NonNull NetworkImageView ivAvatarMidRing, @NonNull AppCompatImageView ivEdit, @NonNull WenextSvgaView ivRing, @NonNull FrameLayout ivRingDetail, @NonNull WeAnimView ivShareFriend, @NonNull AppCompatImageView ivVedioPlay, @NonNull NestedScrollView scrollview, @NonNull CommonTopBar titleBar, @NonNull AppCompatTextView tvBtnCancel, @NonNull AppCompatTextView tvBtnConfirm, @NonNull AppCompatTextView tvBubble, @NonNull AppCompatTextView tvProposalTo, @NonNull AppCompatTextView tvProposeTips, @NonNull AppCompatTextView tvWeddingDate, @NonNull AppCompatImageView viewReceiveProposalBg) {
    this.rootView = rootView;
    this.animBalloon = animBalloon;
    this.animHeart = animHeart;
    this.animView = animView;
    this.avAvatarLeft = avAvatarLeft;
    this.avAvatarRight = avAvatarRight;
    this.ivAcceptOrReject = ivAcceptOrReject;
    this.ivAvatarMidRing = ivAvatarMidRing;
    this.ivEdit = ivEdit;
    this.ivRing = ivRing;
    this.ivRingDetail = ivRingDetail;
    this.ivShareFriend = ivShareFriend;
    this.ivVedioPlay = ivVedioPlay;
    this.scrollview = scrollview;
    this.titleBar = titleBar;
    this.tvBtnCancel = tvBtnCancel;
    this.tvBtnConfirm = tvBtnConfirm;
    this.tvBubble = tvBubble;
    this.tvProposalTo = tvProposalTo;
    this.tvProposeTips = tvProposeTips;
    this.tvWeddingDate = tvWeddingDate;
    this.viewReceiveProposalBg = viewReceiveProposalBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_* attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitationCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but never attached by the inflater; the addView below does that when
    // asked.
    View root = inflater.inflate(R.layout.activity_invitation_card, parent, false);
    // attachToParent true needs a non-null parent, and the view is added before bind, so a bind
    // failure leaves it in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitationCardBinding bind(@NonNull View rootView) {
    int id;
    // Twenty-one lookups run in alphabetical field order from anim_balloon to
    // view_receive_proposal_bg; the first id not found is reported, even if later ones are absent
    // too.
    missingId: {
      id = R.id.anim_balloon;
      WenextSvgaView animBalloon = ViewBindings.findChildViewById(rootView, id);
      if (animBalloon == null) {
        break missingId;
      }

      id = R.id.anim_heart;
      WenextSvgaView animHeart = ViewBindings.findChildViewById(rootView, id);
      if (animHeart == null) {
        break missingId;
      }

      id = R.id.anim_view;
      // The result is cast to AnimView at this assignment; a different class at anim_view throws
      // ClassCastException instead of breaking out.
      AnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.av_avatar_left;
      AvatarView avAvatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (avAvatarLeft == null) {
        break missingId;
      }

      id = R.id.av_avatar_right;
      AvatarView avAvatarRight = ViewBindings.findChildViewById(rootView, id);
      if (avAvatarRight == null) {
        break missingId;
      }

      id = R.id.iv_accept_or_reject;
      AppCompatImageView ivAcceptOrReject = ViewBindings.findChildViewById(rootView, id);
      if (ivAcceptOrReject == null) {
        break missingId;
      }

      id = R.id.iv_avatar_mid_ring;
      NetworkImageView ivAvatarMidRing = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarMidRing == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_ring;
      WenextSvgaView ivRing = ViewBindings.findChildViewById(rootView, id);
      if (ivRing == null) {
        break missingId;
      }

      id = R.id.iv_ring_detail;
      // The id reads like an image, but the cast is to FrameLayout, so the layout must hold a
      // FrameLayout or a subclass here.
      FrameLayout ivRingDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivRingDetail == null) {
        break missingId;
      }

      id = R.id.iv_share_friend;
      WeAnimView ivShareFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivShareFriend == null) {
        break missingId;
      }

      id = R.id.iv_vedio_play;
      AppCompatImageView ivVedioPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVedioPlay == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTopBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_btn_cancel;
      AppCompatTextView tvBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnCancel == null) {
        break missingId;
      }

      id = R.id.tv_btn_confirm;
      AppCompatTextView tvBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_bubble;
      AppCompatTextView tvBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvBubble == null) {
        break missingId;
      }

      id = R.id.tv_proposal_to;
      AppCompatTextView tvProposalTo = ViewBindings.findChildViewById(rootView, id);
      if (tvProposalTo == null) {
        break missingId;
      }

      id = R.id.tv_propose_tips;
      AppCompatTextView tvProposeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvProposeTips == null) {
        break missingId;
      }

      id = R.id.tv_wedding_date;
      AppCompatTextView tvWeddingDate = ViewBindings.findChildViewById(rootView, id);
      if (tvWeddingDate == null) {
        break missingId;
      }

      id = R.id.view_receive_proposal_bg;
      AppCompatImageView viewReceiveProposalBg = ViewBindings.findChildViewById(rootView, id);
      if (viewReceiveProposalBg == null) {
        break missingId;
      }

      // Several arguments share a type, so swapping two of them, such as tvBtnCancel and
      // tvBtnConfirm, would compile and mix up the fields; keep the order of the constructor's
      // parameters.
      return new InvitationCardBinding((ConstraintLayout) rootView, animBalloon, animHeart, animView, avAvatarLeft, avAvatarRight, ivAcceptOrReject, ivAvatarMidRing, ivEdit, ivRing, ivRingDetail, ivShareFriend, ivVedioPlay, scrollview, titleBar, tvBtnCancel, tvBtnConfirm, tvBubble, tvProposalTo, tvProposeTips, tvWeddingDate, viewReceiveProposalBg);
    }
    // Runs only after a break; the id's resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
