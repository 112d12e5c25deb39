/*
 * Binds a tab layout with a name text and an indicator view. It looks both up with plain
 * findViewById and fails if either is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.R;

/**
 * View binding of tab_rank_time: a time tab of the rank screen (day, week, month, total), its name over an indicator shown when selected.
 */
public final class GameSkin implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final View indicator;

  private GameSkin(@NonNull LinearLayout rootView, @NonNull TextView gameName, @NonNull View indicator) {
    this.rootView = rootView;
    this.gameName = gameName;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameSkin inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_rank_time, parent, false);
    // Attaches by hand after inflating detached. A true attachToParent needs a non-null parent,
    // though parent carries no annotation here.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static GameSkin bind(@NonNull View rootView) {
    // findViewById also checks the root itself, unlike findChildViewById. Both lookups run before
    // any null check.
    TextView gameName = rootView.findViewById(R.id.game_name);
    View indicator = rootView.findViewById(R.id.indicator);
    // The message names the layout rather than an id, so it does not tell which of the two views
    // was absent.
    if (gameName == null || indicator == null) {
      throw new NullPointerException("Missing required view in tab_rank_time");
    }
    // The root must be a LinearLayout or this cast throws ClassCastException.
    return new GameSkin((LinearLayout) rootView, gameName, indicator);
  }
}
