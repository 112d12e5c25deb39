/*
 * Exposes fourteen required child views of one inflated layout, plus its ConstraintLayout root, as
 * typed final fields. inflate creates the view tree without attaching it, adds it to parent on
 * request, and then calls bind, which does all the lookups. bind checks each child in a fixed
 * order and exits at the first id that is missing, reporting that id through a
 * NullPointerException. As a result, a SendGiftNoticeBinding only exists when every lookup
 * succeeded, and its fields never change after construction. The three ConstraintLayout fields
 * besides rootView are nested groups inside the layout and are looked up like any other child.
 */
package app.ui.binding;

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

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.opensource.svgaplayer.WenextSvgaView;

public final class SendGiftNoticeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WenextSvgaView bg;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final WeAnimView ivComboTargetTip;

  @NonNull
  public final WeAnimView ivFirework;

  @NonNull
  public final NetworkImageView ivGift;

  @NonNull
  public final AppCompatImageView ivLight;

  @NonNull
  public final AppCompatTextView tvGiftNum;

  @NonNull
  public final AutoMarqueeTextView tvMultiReceiverName;

  @NonNull
  public final AppCompatTextView tvReceiverName;

  @NonNull
  public final AppCompatTextView tvSend;

  @NonNull
  public final AppCompatTextView tvSenderName;

  @NonNull
  public final ConstraintLayout clReceiverName;

  @NonNull
  public final ConstraintLayout clSendInfo;

  @NonNull
  public final ConstraintLayout clText;

  /**
   * Parameter order follows the lookup order in bind, not the order the fields are declared: the
   * three ConstraintLayout groups come right after bg here but are declared last. Several
   * parameters share a type, so a call that swaps two of them still compiles while wiring the
   * wrong views.
   */
  public SendGiftNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull WenextSvgaView bg,
      @NonNull ConstraintLayout clReceiverName, @NonNull ConstraintLayout clSendInfo,
      @NonNull ConstraintLayout clText, @NonNull AvatarView ivAvatar,
      @NonNull WeAnimView ivComboTargetTip, @NonNull WeAnimView ivFirework,
      @NonNull NetworkImageView ivGift, @NonNull AppCompatImageView ivLight,
      @NonNull AppCompatTextView tvGiftNum, @NonNull AutoMarqueeTextView tvMultiReceiverName,
      @NonNull AppCompatTextView tvReceiverName, @NonNull AppCompatTextView tvSend,
      @NonNull AppCompatTextView tvSenderName) {
    this.rootView = rootView;
    this.bg = bg;
    this.ivAvatar = ivAvatar;
    this.ivComboTargetTip = ivComboTargetTip;
    this.ivFirework = ivFirework;
    this.ivGift = ivGift;
    this.ivLight = ivLight;
    this.tvGiftNum = tvGiftNum;
    this.tvMultiReceiverName = tvMultiReceiverName;
    this.tvReceiverName = tvReceiverName;
    this.tvSend = tvSend;
    this.tvSenderName = tvSenderName;
    this.clReceiverName = clReceiverName;
    this.clSendInfo = clSendInfo;
    this.clText = clText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendGiftNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent only to get matching layout params; attachment is done
    // by addView so that bind always receives the layout root and not parent. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_send_gift_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendGiftNoticeBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    missingId: {
      // The first failing lookup decides the reported id: with both bg and iv_gift missing, the
      // block is left at bg and only bg is named.
      id = R.id.bg;
      WenextSvgaView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // These nested ConstraintLayout groups are found by id like the other children, unlike
      // rootView, which is cast and not looked up.
      id = R.id.cl_receiver_name;
      ConstraintLayout clReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (clReceiverName == null) {
        break missingId;
      }

      id = R.id.cl_send_info;
      ConstraintLayout clSendInfo = ViewBindings.findChildViewById(rootView, id);
      if (clSendInfo == null) {
        break missingId;
      }

      id = R.id.cl_text;
      ConstraintLayout clText = ViewBindings.findChildViewById(rootView, id);
      if (clText == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_combo_target_tip;
      WeAnimView ivComboTargetTip = ViewBindings.findChildViewById(rootView, id);
      if (ivComboTargetTip == null) {
        break missingId;
      }

      id = R.id.iv_firework;
      WeAnimView ivFirework = ViewBindings.findChildViewById(rootView, id);
      if (ivFirework == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      NetworkImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_light;
      AppCompatImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.tv_gift_num;
      AppCompatTextView tvGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNum == null) {
        break missingId;
      }

      id = R.id.tv_multi_receiver_name;
      AutoMarqueeTextView tvMultiReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiReceiverName == null) {
        break missingId;
      }

      id = R.id.tv_receiver_name;
      AppCompatTextView tvReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverName == null) {
        break missingId;
      }

      id = R.id.tv_send;
      AppCompatTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_sender_name;
      AppCompatTextView tvSenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderName == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeeded, so no argument is null; the cast of
      // rootView is the one remaining way for bind to fail, and it fails with ClassCastException
      // rather than the NullPointerException below.
      return new SendGiftNoticeBinding((ConstraintLayout) rootView, bg, clReceiverName,
          clSendInfo, clText, ivAvatar, ivComboTargetTip, ivFirework, ivGift, ivLight, tvGiftNum,
          tvMultiReceiverName, tvReceiverName, tvSend, tvSenderName);
    }
    // id still holds the value set just before the lookup that failed, so the resource name
    // matches the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
