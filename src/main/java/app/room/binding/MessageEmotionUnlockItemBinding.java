/*
 * Gives typed access to an emotion-unlock message row: a NetworkImageView for the image and two
 * text views, one for the message and one used as a button. inflate builds the row from
 * item_message_emotion_unlock and binds its root. bind fetches iv_emotion, tv_btn and tv_msg in
 * that order and throws when any of them is absent.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.room.R;

public final class MessageEmotionUnlockItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView emotionImage;

  @NonNull
  public final AppCompatTextView button;

  @NonNull
  public final AppCompatTextView message;

  public MessageEmotionUnlockItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView emotionImage, @NonNull AppCompatTextView button,
      @NonNull AppCompatTextView message) {
    this.rootView = rootView;
    this.emotionImage = emotionImage;
    this.button = button;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageEmotionUnlockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the row joins parent only through the
    // addView call below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_message_emotion_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageEmotionUnlockItemBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means the error path reports exactly the view that was
    // missing, e.g. tv_btn when the image exists but the button does not.
    missingId: {
      id = R.id.iv_emotion;
      NetworkImageView emotionImage = ViewBindings.findChildViewById(rootView, id);
      if (emotionImage == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      AppCompatTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new MessageEmotionUnlockItemBinding((ConstraintLayout) rootView, emotionImage, button,
          message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
