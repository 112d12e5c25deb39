/*
 * Wraps one layout_trick_gift_header view: a ConstraintLayout root holding a single animation
 * view. inflate creates the view detached, adds it to parent if asked, and calls bind. bind looks
 * up anim_bg and throws with its resource name if it is absent.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.frame.effect.view.WeAnimView;

/**
 * The trick gift header of the room gift panel: its animated tip background (layout layout_trick_gift_header).
 */
public final class TrickGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final WeAnimView animBg;

  private TrickGiftBinding(@NonNull ConstraintLayout rootView, @NonNull WeAnimView animBg) {
    this.rootView = rootView;
    this.animBg = animBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrickGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.layout_trick_gift_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrickGiftBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block holds one lookup; a break jumps to the throw with id still set to anim_bg.
    missingId: {
      id = R.id.anim_bg;
      WeAnimView animBg = ViewBindings.findChildViewById(rootView, id);
      if (animBg == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a ConstraintLayout.
      return new TrickGiftBinding((ConstraintLayout) rootView, animBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
