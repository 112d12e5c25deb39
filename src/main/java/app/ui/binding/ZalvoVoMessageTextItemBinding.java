/*
 * Binds an avatar and two GameTextView children, message and name, under a ConstraintLayout root.
 * inflate inflates the layout detached, adds it to parent only when requested, and then relies on
 * bind. bind looks up the message, then the name, then the avatar, and throws on the first one
 * missing, so a returned binding always has all three views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.frame.commonui.fresco.AvatarView;

public final class ZalvoVoMessageTextItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final GameTextView tvMessage;

  @NonNull
  public final GameTextView tvName;

  /**
   * The parameter order is message, name, avatar, matching bind's lookup order rather than the
   * field order; tvMessage and tvName share a type, so swapping them compiles and would attach
   * each field to the other view.
   */
  public ZalvoVoMessageTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull GameTextView tvMessage, @NonNull GameTextView tvName, @NonNull AvatarView avatarView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZalvoVoMessageTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false gives the row layout params from parent while leaving
    // attachment to the check below.
    View root = inflater.inflate(R.layout.item_zalvovo_message_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalvoVoMessageTextItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the first missing one is reported.
    int id;
    missingId: {
      id = R.id.tv_message;
      GameTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      GameTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The avatar is looked up last, under view_avatar, so its absence is reported only when both
      // text views were found.
      id = R.id.view_avatar;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ZalvoVoMessageTextItemBinding((ConstraintLayout) rootView, tvMessage, tvName,
          avatarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
