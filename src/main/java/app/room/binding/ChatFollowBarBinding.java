/*
 * Wraps an already-inflated chat-and-follow bar so callers reach its text views and layouts
 * through typed final fields instead of repeated lookups. The only entry point is bind. It looks
 * up each child by id in a fixed order and passes them to the constructor. At the first missing
 * child it throws a NullPointerException naming that id. The root view is stored twice, as
 * rootView and as followLayout, so both fields point to the same ConstraintLayout.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;

public final class ChatFollowBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView chatButton;

  @NonNull
  public final AppCompatTextView chatText;

  @NonNull
  public final ConstraintLayout leftButtonLayout;

  @NonNull
  public final AppCompatTextView followButton;

  @NonNull
  public final ConstraintLayout followLayout;

  @NonNull
  public final AppCompatTextView followText;

  public ChatFollowBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView chatButton, @NonNull AppCompatTextView chatText,
      @NonNull ConstraintLayout leftButtonLayout, @NonNull AppCompatTextView followButton,
      @NonNull ConstraintLayout followLayout, @NonNull AppCompatTextView followText) {
    this.rootView = rootView;
    this.chatButton = chatButton;
    this.chatText = chatText;
    this.leftButtonLayout = leftButtonLayout;
    this.followButton = followButton;
    this.followLayout = followLayout;
    this.followText = followText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFollowBarBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the error.
    int id;
    // Leaving this labelled block with break skips the return and falls through to the error path
    // below, with id still holding the id that was not found.
    missingId: {
      id = R.id.chat_btn;
      AppCompatTextView chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.chat_tv;
      AppCompatTextView chatText = ViewBindings.findChildViewById(rootView, id);
      if (chatText == null) {
        break missingId;
      }

      id = R.id.cl_left_btn;
      ConstraintLayout leftButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftButtonLayout == null) {
        break missingId;
      }

      id = R.id.follow_btn;
      AppCompatTextView followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      // The root itself fills followLayout. This cast throws ClassCastException if rootView is not
      // a ConstraintLayout, even when every child exists, and it runs before follow_tv is checked.
      ConstraintLayout followLayout = (ConstraintLayout) rootView;

      id = R.id.follow_tv;
      AppCompatTextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      // followLayout is passed in both the rootView and followLayout positions, so getRoot returns
      // the same object as the followLayout field.
      return new ChatFollowBarBinding(followLayout, chatButton, chatText,
          leftButtonLayout, followButton, followLayout, followText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
