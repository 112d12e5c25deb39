/*
 * Binds a three-row settings menu whose rows use the item layout of GameSettingMenuItemBinding.
 * Bind finds each row in turn and wraps it in an item binding at once, so a row's icon and title
 * are checked before the next row is looked up. Inflate builds the menu detached and then calls
 * bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.room.R;

/** Binding of layout layout_guess_game_setting_menu: its root and the views the code reads. */
public final class GameSettingMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each of the three rows is a full item binding, so callers reach a row's icon and title through
   * it.
   */
  @NonNull
  public final GameSettingMenuItemBinding musicItem;

  @NonNull
  public final GameSettingMenuItemBinding rulesItem;

  @NonNull
  public final GameSettingMenuItemBinding exitItem;

  private GameSettingMenuBinding(@NonNull LinearLayoutCompat rootView, @NonNull GameSettingMenuItemBinding musicItem, @NonNull GameSettingMenuItemBinding rulesItem, @NonNull GameSettingMenuItemBinding exitItem) {
    this.rootView = rootView;
    this.musicItem = musicItem;
    this.rulesItem = rulesItem;
    this.exitItem = exitItem;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static GameSettingMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameSettingMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the menu root that bind expects. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guess_game_setting_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameSettingMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.music_item;
      View musicItemView = ViewBindings.findChildViewById(rootView, id);
      if (musicItemView == null) {
        break missingId;
      }
      // Binding the row right away means a missing icon or title throws from
      // GameSettingMenuItemBinding.bind, naming that inner view, before rules_item is checked.
      GameSettingMenuItemBinding musicItem = GameSettingMenuItemBinding.bind(musicItemView);
      id = R.id.rules_item;
      View rulesItemView = ViewBindings.findChildViewById(rootView, id);
      if (rulesItemView == null) {
        break missingId;
      }
      GameSettingMenuItemBinding rulesItem = GameSettingMenuItemBinding.bind(rulesItemView);
      id = R.id.exit_item;
      View exitItemView = ViewBindings.findChildViewById(rootView, id);
      if (exitItemView == null) {
        break missingId;
      }
      GameSettingMenuItemBinding exitItem = GameSettingMenuItemBinding.bind(exitItemView);
      // The root must be a LinearLayoutCompat for this cast to succeed.
      return new GameSettingMenuBinding((LinearLayoutCompat) rootView, musicItem, rulesItem, exitItem);
    }
    // Only outer row ids reach this line. A row that was found but lacks a child has already
    // thrown from the item bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
