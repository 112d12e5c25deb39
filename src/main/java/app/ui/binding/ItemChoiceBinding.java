/*
 * Gives one text message row of the chat choice list typed handles to its check icon, avatar and
 * text. inflate builds the row detached, adds it to parent when asked, then calls bind, which
 * finds the three ids in order and returns a full binding or throws naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.fresco.AvatarView;

/**
 * Views of item_chat_text_choice: a text message row of the chat choice list (check icon, the
 * sender's avatar, the message text).
 */
public final class ItemChoiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView choiceIcon;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatTextView title;

  public ItemChoiceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView choiceIcon,
      @NonNull AvatarView ivAvatar, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.choiceIcon = choiceIcon;
    this.ivAvatar = ivAvatar;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate returns the row itself for bind; parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_chat_text_choice, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoiceBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the error path knows which one failed; a row missing
    // iv_avatar is reported as iv_avatar even if title is missing too.
    missingId: {
      id = R.id.choice_icon;
      ImageView choiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (choiceIcon == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The row's root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemChoiceBinding((ConstraintLayout) rootView, choiceIcon, ivAvatar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
