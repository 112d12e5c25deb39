/*
 * Binds a video message row made of an avatar, a content image, a play icon and a time line.
 * inflate builds the row from its layout and calls bind, which looks up the four children in order
 * and returns a binding only when all are present under a ConstraintLayout root.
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
import com.lanlatix.alrivio.message.R;

public final class ItemMessageVideoInBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final NetworkImageView ivContent;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatTextView tvTimeLine;

  public ItemMessageVideoInBinding(@NonNull ConstraintLayout root,
      @NonNull NetworkImageView ivAvatar, @NonNull NetworkImageView ivContent,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatTextView tvTimeLine) {
    this.root = root;
    this.ivAvatar = ivAvatar;
    this.ivContent = ivContent;
    this.ivPlay = ivPlay;
    this.tvTimeLine = tvTimeLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMessageVideoInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_message_video_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageVideoInBinding bind(@NonNull View rootView) {
    // After a break, id still names the lookup that failed, so the message reports the first
    // missing child rather than the last one found.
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

      // Example: if iv_avatar and iv_content are found but iv_play is not, the block ends here and
      // tv_time_line is never searched.
      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_time_line;
      AppCompatTextView tvTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLine == null) {
        break missingId;
      }

      // Casting the root assumes a ConstraintLayout; another root type throws ClassCastException
      // after all four lookups succeed.
      return new ItemMessageVideoInBinding((ConstraintLayout) rootView, ivAvatar, ivContent, ivPlay,
          tvTimeLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
