/*
 * Holds typed references to the views of a chat input bar whose root is a ConstraintLayout: a tab
 * barrier, a content frame, emotion and message icons, and their two containers. Only bind is
 * offered, so callers inflate the layout themselves and pass in its root. bind looks up the six
 * children in a fixed order and either builds the holder or throws, naming the first id it could
 * not find. getRoot hands back that same root, so the holder can be used wherever a ViewBinding is
 * expected.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

public final class ChatInputBarBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierTab;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final AppCompatImageView emotionIcon;

  @NonNull
  public final AppCompatImageView messageIcon;

  @NonNull
  public final ConstraintLayout emotionLayout;

  @NonNull
  public final ConstraintLayout messageLayout;

  public ChatInputBarBinding2(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierTab,
      @NonNull FrameLayout contentLayout, @NonNull AppCompatImageView emotionIcon,
      @NonNull AppCompatImageView messageIcon, @NonNull ConstraintLayout emotionLayout,
      @NonNull ConstraintLayout messageLayout) {
    this.rootView = rootView;
    this.barrierTab = barrierTab;
    this.contentLayout = contentLayout;
    this.emotionIcon = emotionIcon;
    this.messageIcon = messageIcon;
    this.emotionLayout = emotionLayout;
    this.messageLayout = messageLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup first stores its id in id and then searches rootView's descendants. The first null
   * jumps out of the labeled block, so later ids are never checked. For example, if iv_emotion is
   * absent, id still holds R.id.iv_emotion and the message names that entry, even if v_emotion or
   * v_message are also missing.
   */
  @NonNull
  public static ChatInputBarBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barrier_tab;
      Barrier barrierTab = ViewBindings.findChildViewById(rootView, id);
      if (barrierTab == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_emotion;
      AppCompatImageView emotionIcon = ViewBindings.findChildViewById(rootView, id);
      if (emotionIcon == null) {
        break missingId;
      }

      id = R.id.iv_message;
      AppCompatImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.v_emotion;
      ConstraintLayout emotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (emotionLayout == null) {
        break missingId;
      }

      id = R.id.v_message;
      ConstraintLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      // This line is reached only when all six lookups succeeded. The cast throws
      // ClassCastException if rootView is not a ConstraintLayout, which getRoot's return type
      // depends on.
      return new ChatInputBarBinding2((ConstraintLayout) rootView, barrierTab, contentLayout,
          emotionIcon, messageIcon, emotionLayout, messageLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
