/*
 * Gives typed access to the views of a chat list screen with a notification prompt, taken from a
 * root that is already inflated. bind looks up each required child by id in a fixed order and
 * either returns a fully filled instance or throws, so every field of a returned binding is
 * non-null. There is no inflate method here, so callers inflate the layout themselves and pass its
 * root, which must be a ConstraintLayout.
 */
package message.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.alrivio.message.R;
import com.lanlatix.alrivio.module.skin.view.SkinImageView;

public final class ChatListNotificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView btnOpen;

  @NonNull
  public final ConstraintLayout clNotification;

  @NonNull
  public final ImageView ivNotificationIc;

  @NonNull
  public final SkinImageView ivTopBg;

  @NonNull
  public final RecyclerView rvChatList;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvOpenNotification;

  /**
   * Only stores the views it is given and checks nothing; bind is the path that guarantees they
   * were found under the same root.
   */
  public ChatListNotificationBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView btnOpen, @NonNull ConstraintLayout clNotification,
      @NonNull ImageView ivNotificationIc, @NonNull SkinImageView ivTopBg,
      @NonNull RecyclerView rvChatList, @NonNull CommonTopBar topBar,
      @NonNull AppCompatTextView tvOpenNotification) {
    this.root = root;
    this.btnOpen = btnOpen;
    this.clNotification = clNotification;
    this.ivNotificationIc = ivNotificationIc;
    this.ivTopBg = ivTopBg;
    this.rvChatList = rvChatList;
    this.topBar = topBar;
    this.tvOpenNotification = tvOpenNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatListNotificationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Any failed lookup breaks to the throw below, skipping the later lookups and the constructor.
    missingId: {
      id = R.id.btn_open;
      AppCompatTextView btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.cl_notification;
      ConstraintLayout clNotification = ViewBindings.findChildViewById(rootView, id);
      if (clNotification == null) {
        break missingId;
      }

      id = R.id.iv_notification_ic;
      ImageView ivNotificationIc = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationIc == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      SkinImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.rv_chat_list;
      RecyclerView rvChatList = ViewBindings.findChildViewById(rootView, id);
      if (rvChatList == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_open_notification;
      AppCompatTextView tvOpenNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenNotification == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root passed in is not a ConstraintLayout,
      // even when every child was found.
      return new ChatListNotificationBinding((ConstraintLayout) rootView, btnOpen, clNotification,
          ivNotificationIc, ivTopBg, rvChatList, topBar, tvOpenNotification);
    }
    // Example: if btn_open is found but cl_notification is not, id still equals
    // R.id.cl_notification, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
