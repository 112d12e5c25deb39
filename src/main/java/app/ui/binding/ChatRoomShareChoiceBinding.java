/*
 * Binds the item_chat_room_share_choice layout, exposing its root and eleven child views as public
 * final fields. inflate builds the tree from the layout, optionally adds it to a parent, and then
 * calls bind. bind finds each child under the root in a fixed order, stopping at the first one
 * that is absent. Only when all eleven are found does it call the constructor, which stores the
 * references unchanged. A failed lookup throws a NullPointerException carrying the missing view's
 * resource name instead of returning a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.frame.commonui.widget.CommonButton;

public final class ChatRoomShareChoiceBinding implements ViewBinding {
  /**
   * Root of the item tree and the value of getRoot; it must be a ConstraintLayout for bind to
   * succeed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The child fields below are filled only by bind after each lookup returned a non-null view, so
   * readers never need null checks on a binding obtained through bind or inflate.
   */
  @NonNull
  public final CommonButton btnJoin;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivChoice;

  @NonNull
  public final AppCompatImageView ivInRoomWave;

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

  /**
   * Stores the twelve references exactly as given and checks none of them; the non-null guarantee
   * comes from bind, not from this constructor.
   */
  public ChatRoomShareChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton btnJoin, @NonNull AvatarView ivAvatar, @NonNull ImageView ivChoice,
      @NonNull AppCompatImageView ivInRoomWave, @NonNull NetworkImageView ivRoomCover,
      @NonNull ConstraintLayout layoutMsgContent, @NonNull AppCompatTextView tvHello,
      @NonNull AppCompatTextView tvInRoom, @NonNull AppCompatTextView tvInviteTitle,
      @NonNull AppCompatTextView tvRoomId, @NonNull AppCompatTextView tvRoomTitle) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.ivAvatar = ivAvatar;
    this.ivChoice = ivChoice;
    this.ivInRoomWave = ivInRoomWave;
    this.ivRoomCover = ivRoomCover;
    this.layoutMsgContent = layoutMsgContent;
    this.tvHello = tvHello;
    this.tvInRoom = tvInRoom;
    this.tvInviteTitle = tvInviteTitle;
    this.tvRoomId = tvRoomId;
    this.tvRoomTitle = tvRoomTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomShareChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent out of the result: the inflater returns the item's own root
    // and only uses the parent to build layout parameters.
    View root = inflater.inflate(R.layout.item_chat_room_share_choice, parent, false);
    // With attachToParent false the caller gets a detached view and must add it somewhere itself,
    // as an adapter typically does with item views.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomShareChoiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Lookups run in the order written, so when several views are absent only the earliest is
    // reported; if both iv_choice and tv_room_title are missing, the exception names iv_choice.
    missingId: {
      id = R.id.btn_join;
      CommonButton btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_choice;
      ImageView ivChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivChoice == null) {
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

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here after all lookups succeeded.
      return new ChatRoomShareChoiceBinding((ConstraintLayout) rootView, btnJoin, ivAvatar,
          ivChoice, ivInRoomWave, ivRoomCover, layoutMsgContent, tvHello, tvInRoom, tvInviteTitle,
          tvRoomId, tvRoomTitle);
    }
    // id still holds the value assigned just before the failing lookup, which is what makes the
    // reported name match the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
