/*
 * Gives typed access to the emotion bubble layout. inflate builds the tree and hands it to bind,
 * which looks up the required EffectView and pairs it with the root; a lookup miss ends in an
 * exception, not a partly filled binding.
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
 * The emotion bubble over or under a player's avatar in the landscape game (centre and top places),
 * layout layout_zalvovo_landscape_emotion_bubble_top.
 */
public final class CenterTopBubbleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EffectView emotionView;

  public CenterTopBubbleBinding(@NonNull ConstraintLayout rootView,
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
  public static CenterTopBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and only added when asked, so callers such as list adapters
    // can attach it themselves later.
    View root = inflater.inflate(R.layout.layout_zalvovo_landscape_emotion_bubble_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CenterTopBubbleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ev_emotion;
      EffectView emotionView = ViewBindings.findChildViewById(rootView, id);
      if (emotionView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new CenterTopBubbleBinding((ConstraintLayout) rootView, emotionView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
