/*
 * Holds typed references to a CardView player container and a YoutubePlayControlsView under a root
 * ConstraintLayout. bind resolves both children from an existing view and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.youtube.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.youtube.R;
import com.lanlatix.alrivio.youtube.view.YoutubePlayControlsView;

public final class PlayerContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView playerContainer;

  @NonNull
  public final YoutubePlayControlsView playerControls;

  public PlayerContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView playerContainer, @NonNull YoutubePlayControlsView playerControls) {
    this.rootView = rootView;
    this.playerContainer = playerContainer;
    this.playerControls = playerControls;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The card is checked before the controls, so when both are absent the error names
   * player_container. The root is only cast, never looked up by ID, so it needs no ID of its own.
   */
  @NonNull
  public static PlayerContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.player_container;
      CardView playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.player_controls;
      YoutubePlayControlsView playerControls = ViewBindings.findChildViewById(rootView, id);
      if (playerControls == null) {
        break missingId;
      }

      return new PlayerContainerBinding((ConstraintLayout) rootView, playerContainer,
          playerControls);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
