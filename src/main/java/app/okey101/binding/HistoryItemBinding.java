/*
 * Binds one history row under a ConstraintLayout: a win image, a game mode label, a game time text
 * and a reward label. inflate creates the row and adds it to a parent only when asked, then calls
 * bind. bind looks up the four children by id and either returns the binding or throws, naming the
 * first id it could not find.
 */
package app.okey101.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.alrivio.okey101.R;

public final class HistoryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivWin;

  @NonNull
  public final GameTextView tvGameMode;

  /**
   * tvGameTime is an AppCompatTextView, while the other two labels are GameTextViews, so calls
   * that exist only on GameTextView cannot be made on it.
   */
  @NonNull
  public final AppCompatTextView tvGameTime;

  @NonNull
  public final GameTextView tvReward;

  public HistoryItemBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView ivWin,
      @NonNull GameTextView tvGameMode, @NonNull AppCompatTextView tvGameTime,
      @NonNull GameTextView tvReward) {
    this.root = root;
    this.ivWin = ivWin;
    this.tvGameMode = tvGameMode;
    this.tvGameTime = tvGameTime;
    this.tvReward = tvReward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * parent may be null only when attachToParent is false; with true, parent.addView is called and
   * a null parent throws.
   */
  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_okey101_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by its resource name.
    int id;
    // The lookup order is iv_win, tv_game_mode, tv_game_time, tv_reward. For example, if only
    // tv_reward is missing, the first three lookups succeed and the message names tv_reward.
    missingId: {
      id = R.id.iv_win;
      AppCompatImageView ivWin = ViewBindings.findChildViewById(rootView, id);
      if (ivWin == null) {
        break missingId;
      }

      id = R.id.tv_game_mode;
      GameTextView tvGameMode = ViewBindings.findChildViewById(rootView, id);
      if (tvGameMode == null) {
        break missingId;
      }

      id = R.id.tv_game_time;
      AppCompatTextView tvGameTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTime == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      GameTextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      // The cast needs the root itself to be a ConstraintLayout; any other root type fails with a
      // ClassCastException.
      return new HistoryItemBinding((ConstraintLayout) rootView, ivWin, tvGameMode, tvGameTime,
          tvReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
