/*
 * Wraps a layout whose ConstraintLayout root contains one EffectView, giving callers typed access
 * to both. inflate inflates detached, adds the root to parent itself when asked, and hands the
 * root to bind. bind looks up the effect view and throws, naming its id, when it is absent.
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

/**
 * View binding for {@link com.lanlatix.alrivio.R.layout#layout_zalvovo_landscape_emotion_bubble_right}.
 */
public final class EmotionBubbleRightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EffectView emotionView;

  public EmotionBubbleRightBinding(@NonNull ConstraintLayout rootView,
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
  public static EmotionBubbleRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the inflater build layout params for the root from
    // parent. Attaching is done on the next line, so attachToParent true needs a non-null parent,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_zalvovo_landscape_emotion_bubble_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmotionBubbleRightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ev_emotion;
      EffectView emotionView = ViewBindings.findChildViewById(rootView, id);
      if (emotionView == null) {
        break missingId;
      }

      return new EmotionBubbleRightBinding((ConstraintLayout) rootView, emotionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
