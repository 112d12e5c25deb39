/*
 * Gives typed access to the EffectView child of a ConstraintLayout root, either created through
 * inflate or bound through bind to a tree built elsewhere. inflate always routes through bind, so
 * the same single-id check guards every instance and no binding exists without its EffectView.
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

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.alrivio.R;

public final class EmotionBubbleLeftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EffectView emotionView;

  public EmotionBubbleLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull EffectView emotionView) {
    this.rootView = rootView;
    this.emotionView = emotionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmotionBubbleLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding the view lets the caller choose attachment while the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_zalvovo_landscape_emotion_bubble_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmotionBubbleLeftBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so the code after the block knows which view was missing.
    int id;
    missingId: {
      id = R.id.ev_emotion;
      EffectView emotionView = ViewBindings.findChildViewById(rootView, id);
      if (emotionView == null) {
        break missingId;
      }

      return new EmotionBubbleLeftBinding((ConstraintLayout) rootView, emotionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends in the full name returned by getResourceName, in package:id/ev_emotion
    // form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
