/*
 * Gives typed access to the red packet result dialog's views. inflate builds the view tree from
 * the layout and hands its root to bind. bind looks up fourteen views by id in a fixed order and
 * creates the binding only when every one is found. The first id that is not found stops the
 * search and is named in a NullPointerException. All fields are final and are set once by the
 * private constructor, so a binding keeps pointing at the tree it was built from.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;

/** Binding of layout dialog_wedding_red_packet_result: its root and the views the code binds. */
public final class DialogWeddingRedPacketResultBinding implements ViewBinding {
  /**
   * The same view that bind received, cast to LinearLayout; getRoot returns it so callers can show
   * or add the whole layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivHeart;

  @NonNull
  public final AppCompatImageView ivHeartBroken;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final RecyclerView rvRewards;

  /**
   * The avatar and nickname views come in three pairs numbered 1 to 3 by their ids; ivAvatarTopN
   * is looked up next to tvNickTopN.
   */
  @NonNull
  public final NetworkImageView ivAvatarTop1;

  @NonNull
  public final AppCompatTextView tvNickTop1;

  @NonNull
  public final NetworkImageView ivAvatarTop2;

  @NonNull
  public final AppCompatTextView tvNickTop2;

  @NonNull
  public final NetworkImageView ivAvatarTop3;

  @NonNull
  public final AppCompatTextView tvNickTop3;

  /**
   * A separate list from rvRewards, found under its own id rv_user_list.
   */
  @NonNull
  public final RecyclerView rvUserList;

  @NonNull
  public final AppCompatTextView tvNoUserTips;

  /**
   * Private: only bind calls this, and only after every lookup succeeded, so none of these fields
   * is ever null.
   */
  private DialogWeddingRedPacketResultBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivHeart, @NonNull AppCompatImageView ivHeartBroken, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTips, @NonNull RecyclerView rvRewards, @NonNull NetworkImageView ivAvatarTop1, @NonNull AppCompatTextView tvNickTop1, @NonNull NetworkImageView ivAvatarTop2, @NonNull AppCompatTextView tvNickTop2, @NonNull NetworkImageView ivAvatarTop3, @NonNull AppCompatTextView tvNickTop3, @NonNull RecyclerView rvUserList, @NonNull AppCompatTextView tvNoUserTips) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivHeart = ivHeart;
    this.ivHeartBroken = ivHeartBroken;
    this.tvTitle = tvTitle;
    this.tvTips = tvTips;
    this.rvRewards = rvRewards;
    this.ivAvatarTop1 = ivAvatarTop1;
    this.tvNickTop1 = tvNickTop1;
    this.ivAvatarTop2 = ivAvatarTop2;
    this.tvNickTop2 = tvNickTop2;
    this.ivAvatarTop3 = ivAvatarTop3;
    this.tvNickTop3 = tvNickTop3;
    this.rvUserList = rvUserList;
    this.tvNoUserTips = tvNoUserTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate with no parent and no attaching, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static DialogWeddingRedPacketResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only to build the root's layout params, then attaches by hand; a true
   * attachToParent needs a non-null parent because addView is called on it.
   */
  @NonNull
  public static DialogWeddingRedPacketResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true LayoutInflater returns the parent instead of the
    // new root, and bind would then receive the wrong view.
    View root = inflater.inflate(R.layout.dialog_wedding_red_packet_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating and binding share one path, so a fresh layout is checked exactly like a tree from
    // elsewhere.
    return bind(root);
  }

  /**
   * Binds an already inflated tree; throws NullPointerException when a required id is absent and
   * ClassCastException if rootView is not a LinearLayout.
   */
  @NonNull
  public static DialogWeddingRedPacketResultBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed; success leaves by the return at the end of the block, so the code after it runs only
    // on failure.
    missingId: {
      // Example: if iv_close is found but iv_heart is not, the second check breaks with id =
      // R.id.iv_heart, and the exception message names that entry.
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_heart;
      AppCompatImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.iv_heart_broken;
      AppCompatImageView ivHeartBroken = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartBroken == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.rv_rewards;
      RecyclerView rvRewards = ViewBindings.findChildViewById(rootView, id);
      if (rvRewards == null) {
        break missingId;
      }

      id = R.id.iv_avatar_top1;
      NetworkImageView ivAvatarTop1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarTop1 == null) {
        break missingId;
      }

      id = R.id.tv_nick_top1;
      AppCompatTextView tvNickTop1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNickTop1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_top2;
      NetworkImageView ivAvatarTop2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarTop2 == null) {
        break missingId;
      }

      id = R.id.tv_nick_top2;
      AppCompatTextView tvNickTop2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNickTop2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_top3;
      NetworkImageView ivAvatarTop3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarTop3 == null) {
        break missingId;
      }

      id = R.id.tv_nick_top3;
      AppCompatTextView tvNickTop3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNickTop3 == null) {
        break missingId;
      }

      id = R.id.rv_user_list;
      RecyclerView rvUserList = ViewBindings.findChildViewById(rootView, id);
      if (rvUserList == null) {
        break missingId;
      }

      id = R.id.tv_no_user_tips;
      AppCompatTextView tvNoUserTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNoUserTips == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; arguments follow the constructor's
      // order.
      return new DialogWeddingRedPacketResultBinding((LinearLayout) rootView, ivClose, ivHeart, ivHeartBroken, tvTitle, tvTips, rvRewards, ivAvatarTop1, tvNickTop1, ivAvatarTop2, tvNickTop2, ivAvatarTop3, tvNickTop3, rvUserList, tvNoUserTips);
    }
    // getResourceName turns the int id into its readable package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
