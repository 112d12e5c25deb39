/*
 * Gives typed access to the eleven child views of the gift sending headline layout, including
 * sender, single-receiver and multi-receiver name views, a gift image and two ChatRoomGameTextView
 * fields. inflate creates the tree from the layout and may attach it to a parent before passing
 * the root to bind. bind resolves every child by id and builds the holder, or throws as soon as
 * one child is absent. Fields are final, so the view set of a holder never changes after
 * construction.
 */
package headline.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.commonui.game.ChatRoomGameTextView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.alrivio.headline.R;

public final class SendGiftHeadlineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnGo;

  @NonNull
  public final ConstraintLayout clUserContent;

  @NonNull
  public final WeAnimView headBg;

  @NonNull
  public final NetworkImageView ivGift;

  @NonNull
  public final AvatarView ivSenderAvatar;

  /**
   * Shares its type with tvX; they differ only in the id they were bound from, tv_gift_count
   * against tv_x.
   */
  @NonNull
  public final ChatRoomGameTextView tvGiftCount;

  /**
   * Both this view and tvReceiverName are required, so the layout must contain both receiver name
   * views even if only one is shown at a time.
   */
  @NonNull
  public final AutoMarqueeTextView tvMultiReceiverName;

  @NonNull
  public final AppCompatTextView tvReceiverName;

  @NonNull
  public final AutoMarqueeTextView tvSend;

  @NonNull
  public final AppCompatTextView tvSenderName;

  @NonNull
  public final ChatRoomGameTextView tvX;

  /**
   * Assigns the twelve arguments as given. Nothing here rejects nulls, so bind is what makes the
   * non-null annotations hold.
   */
  public SendGiftHeadlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnGo, @NonNull ConstraintLayout clUserContent,
      @NonNull WeAnimView headBg, @NonNull NetworkImageView ivGift,
      @NonNull AvatarView ivSenderAvatar, @NonNull ChatRoomGameTextView tvGiftCount,
      @NonNull AutoMarqueeTextView tvMultiReceiverName, @NonNull AppCompatTextView tvReceiverName,
      @NonNull AutoMarqueeTextView tvSend, @NonNull AppCompatTextView tvSenderName,
      @NonNull ChatRoomGameTextView tvX) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.clUserContent = clUserContent;
    this.headBg = headBg;
    this.ivGift = ivGift;
    this.ivSenderAvatar = ivSenderAvatar;
    this.tvGiftCount = tvGiftCount;
    this.tvMultiReceiverName = tvMultiReceiverName;
    this.tvReceiverName = tvReceiverName;
    this.tvSend = tvSend;
    this.tvSenderName = tvSenderName;
    this.tvX = tvX;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendGiftHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the inflated layout root. The parent, when
    // given, is used only to create layout params at this point.
    View root = inflater.inflate(R.layout.layout_send_gift_global_headline, parent, false);
    // Attachment is done here by hand. It requires a non-null parent even though the parameter is
    // annotated nullable; a null parent with true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendGiftHeadlineBinding bind(@NonNull View rootView) {
    // Overwritten before every lookup, so when control leaves the block early it holds the id of
    // the view that was not found.
    int id;
    // The eleven lookups run in the order written, and the first null ends the block. tv_x is
    // checked last, so a root that is missing only tv_x still performs ten successful lookups
    // before failing, and the message names tv_x.
    missingId: {
      id = R.id.btn_go;
      AppCompatTextView btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.cl_user_content;
      ConstraintLayout clUserContent = ViewBindings.findChildViewById(rootView, id);
      if (clUserContent == null) {
        break missingId;
      }

      id = R.id.head_bg;
      WeAnimView headBg = ViewBindings.findChildViewById(rootView, id);
      if (headBg == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      NetworkImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_sender_avatar;
      AvatarView ivSenderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSenderAvatar == null) {
        break missingId;
      }

      id = R.id.tv_gift_count;
      // Found under the id tv_gift_count. Because tvX has the same type, swapping these two ids
      // would still compile and bind without error.
      ChatRoomGameTextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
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
      AutoMarqueeTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_sender_name;
      AppCompatTextView tvSenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderName == null) {
        break missingId;
      }

      id = R.id.tv_x;
      ChatRoomGameTextView tvX = ViewBindings.findChildViewById(rootView, id);
      if (tvX == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root view must itself be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new SendGiftHeadlineBinding((ConstraintLayout) rootView, btnGo, clUserContent, headBg,
          ivGift, ivSenderAvatar, tvGiftCount, tvMultiReceiverName, tvReceiverName, tvSend,
          tvSenderName, tvX);
    }
    // The numeric id is turned into its full resource name so the message identifies the view.
    // getResourceName throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
