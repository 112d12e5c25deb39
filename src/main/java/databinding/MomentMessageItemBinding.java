/*
 * Binds the moment message list item. inflate builds the item's view tree, optionally adds it to a
 * parent, and passes it to bind. bind resolves nine child views in a fixed order and wraps them,
 * with the root, in a binding whose fields never change. Callers read the public fields to fill in
 * photos, message text, time and reply details. If any view is absent, bind stops at the first one
 * and throws with that view's resource name, so a layout that drops or renames an id fails on the
 * first bind rather than later on a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.moment.R;
import com.lanlatix.alrivio.moment.widget.MomentMsgTextView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;

/**
 * Binds the item_moment_msgs_list layout.
 */
public final class MomentMessageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivMomentPhoto;

  @NonNull
  public final AppCompatImageView ivMsgDelete;

  @NonNull
  public final NetworkImageView ivSingle;

  @NonNull
  public final AppCompatImageView ivSingleOfficial;

  @NonNull
  public final MomentMsgTextView momentMessage;

  @NonNull
  public final AppCompatTextView tvMsgMoment;

  @NonNull
  public final AppCompatTextView tvMsgTime;

  @NonNull
  public final AppCompatTextView tvReplyContent;

  @NonNull
  public final AppCompatTextView tvReplyNo;

  /**
   * Private; bind is its only caller, and it passes only views it has checked for null.
   */
  private MomentMessageItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView ivMomentPhoto, @NonNull AppCompatImageView ivMsgDelete, @NonNull NetworkImageView ivSingle, @NonNull AppCompatImageView ivSingleOfficial, @NonNull MomentMsgTextView momentMessage, @NonNull AppCompatTextView tvMsgMoment, @NonNull AppCompatTextView tvMsgTime, @NonNull AppCompatTextView tvReplyContent, @NonNull AppCompatTextView tvReplyNo) {
    this.rootView = rootView;
    this.ivMomentPhoto = ivMomentPhoto;
    this.ivMsgDelete = ivMsgDelete;
    this.ivSingle = ivSingle;
    this.ivSingleOfficial = ivSingleOfficial;
    this.momentMessage = momentMessage;
    this.tvMsgMoment = tvMsgMoment;
    this.tvMsgTime = tvMsgTime;
    this.tvReplyContent = tvReplyContent;
    this.tvReplyNo = tvReplyNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent may be null here, in which case the root's layout_ attributes get no layout params
    // from a parent. When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_moment_msgs_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentMessageItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by resource name.
    int id;
    // Each lookup sets id first and then breaks out of this labeled block on null, so leaving the
    // block always leaves id naming the view that failed. Example: if both iv_msg_delete and
    // tv_reply_no are missing, the block exits at iv_msg_delete and tv_reply_no is never looked
    // up.
    missingId: {
      id = R.id.iv_moment_photo;
      // ViewBindings.findChildViewById searches only the descendants of rootView, never rootView
      // itself.
      NetworkImageView ivMomentPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivMomentPhoto == null) {
        break missingId;
      }

      id = R.id.iv_msg_delete;
      AppCompatImageView ivMsgDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgDelete == null) {
        break missingId;
      }

      id = R.id.iv_single;
      NetworkImageView ivSingle = ViewBindings.findChildViewById(rootView, id);
      if (ivSingle == null) {
        break missingId;
      }

      id = R.id.iv_single_official;
      AppCompatImageView ivSingleOfficial = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleOfficial == null) {
        break missingId;
      }

      id = R.id.moment_message;
      MomentMsgTextView momentMessage = ViewBindings.findChildViewById(rootView, id);
      if (momentMessage == null) {
        break missingId;
      }

      id = R.id.tv_msg_moment;
      AppCompatTextView tvMsgMoment = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgMoment == null) {
        break missingId;
      }

      id = R.id.tv_msg_time;
      AppCompatTextView tvMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTime == null) {
        break missingId;
      }

      id = R.id.tv_reply_content;
      AppCompatTextView tvReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_reply_no;
      AppCompatTextView tvReplyNo = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyNo == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new MomentMessageItemBinding((ConstraintLayout) rootView, ivMomentPhoto, ivMsgDelete, ivSingle, ivSingleOfficial, momentMessage, tvMsgMoment, tvMsgTime, tvReplyContent, tvReplyNo);
    }
    // getResourceName returns the full name in package:type/entry form, so the message ends in id/
    // followed by the missing entry, for example id/iv_msg_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
