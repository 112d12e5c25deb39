/*
 * Binds a mode layout with a single required text child. The root ConstraintLayout is stored
 * twice, as rootView and as container. bind throws if tv_mode is absent.
 */
package ludo.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.alrivio.newludo.R;

public final class LudoModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final GameTextView modeText;

  public LudoModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull GameTextView modeText) {
    this.rootView = rootView;
    this.container = container;
    this.modeText = modeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LudoModeBinding bind(@NonNull View rootView) {
    // The root view itself serves as the container.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id;
    // container is not looked up because findChildViewById searches only the descendants of
    // rootView, never rootView itself. Only tv_mode can be missing.
    missingId: {
      id = R.id.tv_mode;
      GameTextView modeText = ViewBindings.findChildViewById(rootView, id);
      if (modeText == null) {
        break missingId;
      }

      // rootView and container are the same object, so a change made through one field shows
      // through the other.
      return new LudoModeBinding((ConstraintLayout) rootView, container, modeText);
    }
    // The only way here is a missing tv_mode, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
