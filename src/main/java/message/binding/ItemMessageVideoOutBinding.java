/*
 * Binds a video message row that, next to avatar, content image, play icon and time line, also
 * holds a ProgressBar for the message state. inflate builds the row and hands it to bind, which
 * checks five children in a fixed order and throws on the first one missing, so a returned binding
 * has no null field.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.message.R;

public final class ItemMessageVideoOutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final NetworkImageView ivContent;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final ProgressBar pbMsgState;

  @NonNull
  public final AppCompatTextView tvTimeLine;

  /**
   * Stores the given views as they are; only bind checks that they exist.
   */
  public ItemMessageVideoOutBinding(@NonNull ConstraintLayout root,
      @NonNull NetworkImageView ivAvatar, @NonNull NetworkImageView ivContent,
      @NonNull AppCompatImageView ivPlay, @NonNull ProgressBar pbMsgState,
      @NonNull AppCompatTextView tvTimeLine) {
    this.root = root;
    this.ivAvatar = ivAvatar;
    this.ivContent = ivContent;
    this.ivPlay = ivPlay;
    this.pbMsgState = pbMsgState;
    this.tvTimeLine = tvTimeLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMessageVideoOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only provides layout params; addView below attaches
    // it once when requested, and a null parent at that point throws NullPointerException.
    View root = inflater.inflate(R.layout.item_message_video_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageVideoOutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_content;
      NetworkImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // pb_msg_state is required like the others, so a row layout without this ProgressBar cannot
      // be bound by this class.
      id = R.id.pb_msg_state;
      ProgressBar pbMsgState = ViewBindings.findChildViewById(rootView, id);
      if (pbMsgState == null) {
        break missingId;
      }

      id = R.id.tv_time_line;
      AppCompatTextView tvTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLine == null) {
        break missingId;
      }

      return new ItemMessageVideoOutBinding((ConstraintLayout) rootView, ivAvatar, ivContent, ivPlay,
          pbMsgState, tvTimeLine);
    }
    // Example: if only tv_time_line is missing, all four earlier lookups pass and id equals
    // R.id.tv_time_line, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
