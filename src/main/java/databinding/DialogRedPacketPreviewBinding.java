/*
 * Wraps the red packet preview layout's root and five children in one object. inflate builds the
 * view tree and hands it to bind, and bind finds each child by id in a fixed order. It calls the
 * private constructor only when all five are present; callers reach the views through the public
 * fields and the root through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.frame.effect.view.WeAnimView;

/** The red packet rain preview (RedPacketPreviewFragment, layout dialog_red_packet_preview): the sender and the time left before the rain. */
public final class DialogRedPacketPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WeAnimView animBg;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvCountDown;

  @NonNull
  public final AppCompatTextView tvConfirm;

  /**
   * Private, so bind is the only way in and each field is filled from a successful lookup.
   */
  private DialogRedPacketPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull WeAnimView animBg, @NonNull AvatarView avatar, @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvCountDown, @NonNull AppCompatTextView tvConfirm) {
    this.rootView = rootView;
    this.animBg = animBg;
    this.avatar = avatar;
    this.tvName = tvName;
    this.tvCountDown = tvCountDown;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedPacketPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build the root's layout parameters; attaching is done by
    // hand below so that bind receives the inflated root, not the parent the inflater would return
    // with attachToRoot true.
    View root = inflater.inflate(R.layout.dialog_red_packet_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedPacketPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run anim_bg, avatar, tv_name, tv_count_down, tv_confirm; if avatar and tv_name are
    // both absent, the exception names only avatar, since the first break ends the block.
    missingId: {
      id = R.id.anim_bg;
      WeAnimView animBg = ViewBindings.findChildViewById(rootView, id);
      if (animBg == null) {
        break missingId;
      }
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tv_count_down;
      AppCompatTextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }
      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }
      return new DialogRedPacketPreviewBinding((ConstraintLayout) rootView, animBg, avatar, tvName, tvCountDown, tvConfirm);
    }
    // getResourceName gives the full package:type/entry name of the id that failed, which becomes
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
