/*
 * Binds one moment entry of a list under a LinearLayout root: divider, background image, author
 * header, expandable text, photo view, ranking view, the like and comment footer, like text, and
 * two reply lines. bind finds each id in order and throws on the first missing one. The footer is
 * an included layout, so bind finds its root as a plain View, hands it to
 * LayoutMomentItemLikeCommentBinding.bind and keeps the nested binding in ilLikeComment. All
 * fields are set once in the constructor and never change.
 */
package app.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.commonui.text.ExpandLayout;
import com.lanlatix.alrivio.moment.R;
import com.lanlatix.alrivio.moment.widget.ExpandTopicReplyLayout;
import com.lanlatix.alrivio.moment.widget.JackpotGiftRankingView;
import com.lanlatix.alrivio.moment.widget.MomentLikeTextView;
import com.lanlatix.alrivio.moment.widget.MomentMemberInfoView;
import com.lanlatix.alrivio.moment.widget.MomentNinePhotoView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;

/**
 * Binds the item_moment_square layout: one moment of the square, follow or personal list.
 */
public final class MomentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View vLine;

  @NonNull
  public final NetworkImageView imMomentBg;

  @NonNull
  public final MomentMemberInfoView ilUser;

  @NonNull
  public final ExpandLayout elContent;

  @NonNull
  public final MomentNinePhotoView nivPhoto;

  @NonNull
  public final JackpotGiftRankingView jackpotRankingView;

  /**
   * A nested binding for the included footer, not a View; reach its views as
   * ilLikeComment.tvLikeNum and so on, and the footer root through its own getRoot.
   */
  @NonNull
  public final LayoutMomentItemLikeCommentBinding ilLikeComment;

  @NonNull
  public final MomentLikeTextView mltvLike;

  @NonNull
  public final LinearLayout clReply;

  /**
   * Bound from tv_reply_1; tvReply2 below comes from tv_reply_2.
   */
  @NonNull
  public final ExpandTopicReplyLayout tvReply1;

  @NonNull
  public final ExpandTopicReplyLayout tvReply2;

  private MomentItemBinding(@NonNull LinearLayout rootView, @NonNull View vLine, @NonNull NetworkImageView imMomentBg, @NonNull MomentMemberInfoView ilUser, @NonNull ExpandLayout elContent, @NonNull MomentNinePhotoView nivPhoto, @NonNull JackpotGiftRankingView jackpotRankingView, @NonNull LayoutMomentItemLikeCommentBinding ilLikeComment, @NonNull MomentLikeTextView mltvLike, @NonNull LinearLayout clReply, @NonNull ExpandTopicReplyLayout tvReply1, @NonNull ExpandTopicReplyLayout tvReply2) {
    this.rootView = rootView;
    this.vLine = vLine;
    this.imMomentBg = imMomentBg;
    this.ilUser = ilUser;
    this.elContent = elContent;
    this.nivPhoto = nivPhoto;
    this.jackpotRankingView = jackpotRankingView;
    this.ilLikeComment = ilLikeComment;
    this.mltvLike = mltvLike;
    this.clReply = clReply;
    this.tvReply1 = tvReply1;
    this.tvReply2 = tvReply2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to produce layout
    // parameters, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here; the addView below attaches instead, and throws
    // NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.item_moment_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentItemBinding bind(@NonNull View rootView) {
    int id;
    // Order matters: lookups run from v_line through tv_reply_2, and the first null one leaves the
    // block, so only that id reaches the exception message.
    missingId: {
      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.im_moment_bg;
      NetworkImageView imMomentBg = ViewBindings.findChildViewById(rootView, id);
      if (imMomentBg == null) {
        break missingId;
      }

      id = R.id.il_user;
      MomentMemberInfoView ilUser = ViewBindings.findChildViewById(rootView, id);
      if (ilUser == null) {
        break missingId;
      }

      id = R.id.el_content;
      ExpandLayout elContent = ViewBindings.findChildViewById(rootView, id);
      if (elContent == null) {
        break missingId;
      }

      id = R.id.niv_photo;
      MomentNinePhotoView nivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (nivPhoto == null) {
        break missingId;
      }

      id = R.id.jackpot_ranking_view;
      JackpotGiftRankingView jackpotRankingView = ViewBindings.findChildViewById(rootView, id);
      if (jackpotRankingView == null) {
        break missingId;
      }

      id = R.id.il_like_comment;
      // Found as a plain View because this id sits on an included layout's root, whose children
      // are bound separately in the next step.
      View ilLikeCommentView = ViewBindings.findChildViewById(rootView, id);
      if (ilLikeCommentView == null) {
        break missingId;
      }
      // Runs the footer's own checks right away; a view missing inside the footer throws from
      // there, naming the footer's id, before mltv_like or any later id is looked up.
      LayoutMomentItemLikeCommentBinding ilLikeComment = LayoutMomentItemLikeCommentBinding.bind(ilLikeCommentView);

      id = R.id.mltv_like;
      MomentLikeTextView mltvLike = ViewBindings.findChildViewById(rootView, id);
      if (mltvLike == null) {
        break missingId;
      }

      id = R.id.cl_reply;
      LinearLayout clReply = ViewBindings.findChildViewById(rootView, id);
      if (clReply == null) {
        break missingId;
      }

      id = R.id.tv_reply_1;
      ExpandTopicReplyLayout tvReply1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReply1 == null) {
        break missingId;
      }

      id = R.id.tv_reply_2;
      ExpandTopicReplyLayout tvReply2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReply2 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups and the nested bind have succeeded; the cast assumes
      // a LinearLayout root.
      return new MomentItemBinding((LinearLayout) rootView, vLine, imMomentBg, ilUser, elContent, nivPhoto, jackpotRankingView, ilLikeComment, mltvLike, clReply, tvReply1, tvReply2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
