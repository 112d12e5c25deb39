/*
 * Binds a player count panel under a ConstraintLayout: a title container with its title, a game
 * mode label, and a player count block holding an icon and a count text. bind takes an already
 * built root, looks up the six children by id in a fixed order, and either returns the binding or
 * throws, naming the first id that is absent. No inflate method is offered.
 */
package app.okey101.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.alrivio.okey101.R;

public final class PlayerCountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clPlayerCount;

  /**
   * cl_title and tv_title are also looked up by BetInputBinding, but each lookup searches only the
   * given root's descendants, so each binding finds the views under its own root.
   */
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivPlayerCount;

  @NonNull
  public final GameTextView tvGameMode;

  /**
   * tvPlayerCount is an AppCompatTextView, while tvGameMode and tvTitle are GameTextViews, so
   * calls that exist only on GameTextView do not apply to it.
   */
  @NonNull
  public final AppCompatTextView tvPlayerCount;

  @NonNull
  public final GameTextView tvTitle;

  public PlayerCountBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clPlayerCount,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatImageView ivPlayerCount,
      @NonNull GameTextView tvGameMode, @NonNull AppCompatTextView tvPlayerCount,
      @NonNull GameTextView tvTitle) {
    this.root = root;
    this.clPlayerCount = clPlayerCount;
    this.clTitle = clTitle;
    this.ivPlayerCount = ivPlayerCount;
    this.tvGameMode = tvGameMode;
    this.tvPlayerCount = tvPlayerCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The ids are tried in the order below. If cl_player_count is missing, the search stops at once
   * and the message names it, whatever else is also absent.
   */
  @NonNull
  public static PlayerCountBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.cl_player_count;
      ConstraintLayout clPlayerCount = ViewBindings.findChildViewById(rootView, id);
      if (clPlayerCount == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_player_count;
      AppCompatImageView ivPlayerCount = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerCount == null) {
        break missingId;
      }

      id = R.id.tv_game_mode;
      GameTextView tvGameMode = ViewBindings.findChildViewById(rootView, id);
      if (tvGameMode == null) {
        break missingId;
      }

      id = R.id.tv_player_count;
      AppCompatTextView tvPlayerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      GameTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other type fails with a
      // ClassCastException.
      return new PlayerCountBinding((ConstraintLayout) rootView, clPlayerCount, clTitle,
          ivPlayerCount, tvGameMode, tvPlayerCount, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
