/*
 * Binds the outgoing room-invite message item, exposing ten required children: the incoming item's
 * set without the join button. inflate creates the item from its layout and passes the root to
 * bind. bind resolves the children in a fixed order, throws NullPointerException naming the first
 * one absent, and otherwise returns an instance whose fields are all non-null.
 */
package message.binding;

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

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.message.R;

public final class ItemMessageShareRoomInfoOutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatImageView ivInRoomWave;

  /**
   * ivRoomCover is a NetworkImageView while ivInRoomWave is a plain AppCompatImageView; bind's
   * typed assignments throw ClassCastException if the layout swaps those classes.
   */
  @NonNull
  public final NetworkImageView ivRoomCover;

  @NonNull
  public final ConstraintLayout layoutMsgContent;

  @NonNull
  public final AppCompatTextView tvHello;

  @NonNull
  public final AppCompatTextView tvInRoom;

  @NonNull
  public final AppCompatTextView tvInviteTitle;

  @NonNull
  public final AppCompatTextView tvRoomId;

  @NonNull
  public final AppCompatTextView tvRoomTitle;

  @NonNull
  public final AppCompatTextView tvTimeLine;

  /**
   * The constructor checks nothing. Five text views of one type sit in a row, so arguments passed
   * out of order still compile, and the call in bind must keep this order.
   */
  public ItemMessageShareRoomInfoOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView ivAvatar, @NonNull AppCompatImageView ivInRoomWave,
      @NonNull NetworkImageView ivRoomCover, @NonNull ConstraintLayout layoutMsgContent,
      @NonNull AppCompatTextView tvHello, @NonNull AppCompatTextView tvInRoom,
      @NonNull AppCompatTextView tvInviteTitle, @NonNull AppCompatTextView tvRoomId,
      @NonNull AppCompatTextView tvRoomTitle, @NonNull AppCompatTextView tvTimeLine) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivInRoomWave = ivInRoomWave;
    this.ivRoomCover = ivRoomCover;
    this.layoutMsgContent = layoutMsgContent;
    this.tvHello = tvHello;
    this.tvInRoom = tvInRoom;
    this.tvInviteTitle = tvInviteTitle;
    this.tvRoomId = tvRoomId;
    this.tvRoomTitle = tvRoomTitle;
    this.tvTimeLine = tvTimeLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageShareRoomInfoOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the item layout params from that
    // parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_share_room_info_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The item is already in the parent when bind runs, so a missing child throws after
    // attachment.
    return bind(root);
  }

  @NonNull
  public static ItemMessageShareRoomInfoOutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by resource name.
    int id;
    missingId: {
      // Each step stores the id before looking it up. For an item lacking tv_hello, the four views
      // before it are found and dropped, the break skips the return, and the thrown message ends
      // in ":id/tv_hello".
      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_in_room_wave;
      AppCompatImageView ivInRoomWave = ViewBindings.findChildViewById(rootView, id);
      if (ivInRoomWave == null) {
        break missingId;
      }

      id = R.id.iv_room_cover;
      NetworkImageView ivRoomCover = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomCover == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      ConstraintLayout layoutMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_hello;
      AppCompatTextView tvHello = ViewBindings.findChildViewById(rootView, id);
      if (tvHello == null) {
        break missingId;
      }

      id = R.id.tv_in_room;
      AppCompatTextView tvInRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvInRoom == null) {
        break missingId;
      }

      id = R.id.tv_invite_title;
      AppCompatTextView tvInviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTitle == null) {
        break missingId;
      }

      id = R.id.tv_room_id;
      AppCompatTextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      id = R.id.tv_room_title;
      AppCompatTextView tvRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_line;
      AppCompatTextView tvTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLine == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ItemMessageShareRoomInfoOutBinding((ConstraintLayout) rootView, ivAvatar,
          ivInRoomWave, ivRoomCover, layoutMsgContent, tvHello, tvInRoom, tvInviteTitle, tvRoomId,
          tvRoomTitle, tvTimeLine);
    }
    // This line is reached only through a break, so id is always the one lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
