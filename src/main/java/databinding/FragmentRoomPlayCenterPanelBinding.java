/*
 * Gives typed access to the play centre panel: the entrance list, the fixed settings row, two
 * setting tiles and a spacer view. There is no inflate method, so the caller inflates the layout
 * and passes its root to bind. Bind checks the five views in order and wraps the two tile views in
 * their own bindings. It throws with the first missing id.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.room.binding.RoomActivityToolEntranceBinding;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.playcenter.view.MaxHeightRecyclerView;

/**
 * The room's play centre panel (RoomGamePanelFragment, layout fragment_room_play_center_panel): the
 * space above it that closes it, the entrance list, and the fixed room setting / sound effect tiles,
 * which are setting entrance tiles (item_room_activity_tool_entrance).
 */
public final class FragmentRoomPlayCenterPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaxHeightRecyclerView gameCenterList;

  @NonNull
  public final LinearLayout llFixedSettings;

  /**
   * A nested binding over the included tile view, built by RoomActivityToolEntranceBinding.bind
   * rather than kept as a bare view. The sound effect field below is built the same way.
   */
  @NonNull
  public final RoomActivityToolEntranceBinding roomSettingItem;

  @NonNull
  public final RoomActivityToolEntranceBinding soundEffectItem;

  @NonNull
  public final View spaceView;

  private FragmentRoomPlayCenterPanelBinding(@NonNull LinearLayout rootView,
      @NonNull MaxHeightRecyclerView gameCenterList, @NonNull LinearLayout llFixedSettings,
      @NonNull RoomActivityToolEntranceBinding roomSettingItem,
      @NonNull RoomActivityToolEntranceBinding soundEffectItem, @NonNull View spaceView) {
    this.rootView = rootView;
    this.gameCenterList = gameCenterList;
    this.llFixedSettings = llFixedSettings;
    this.roomSettingItem = roomSettingItem;
    this.soundEffectItem = soundEffectItem;
    this.spaceView = spaceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root passed in must be a LinearLayout, since the constructor call casts it.
   */
  @NonNull
  public static FragmentRoomPlayCenterPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.game_center_list;
      MaxHeightRecyclerView gameCenterList = ViewBindings.findChildViewById(rootView, id);
      if (gameCenterList == null) {
        break missingId;
      }
      id = R.id.ll_fixed_settings;
      LinearLayout llFixedSettings = ViewBindings.findChildViewById(rootView, id);
      if (llFixedSettings == null) {
        break missingId;
      }
      id = R.id.room_setting_item;
      // Looked up as a plain View because the tile is bound separately. Its inner views are
      // resolved only after all five outer lookups succeed.
      View roomSettingItem = ViewBindings.findChildViewById(rootView, id);
      if (roomSettingItem == null) {
        break missingId;
      }
      id = R.id.sound_effect_item;
      View soundEffectItem = ViewBindings.findChildViewById(rootView, id);
      if (soundEffectItem == null) {
        break missingId;
      }
      id = R.id.space_view;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }
      // The two nested binds run in argument order, room setting first, and only after every outer
      // lookup has passed. A failure inside them is not caught here.
      return new FragmentRoomPlayCenterPanelBinding((LinearLayout) rootView, gameCenterList,
          llFixedSettings, RoomActivityToolEntranceBinding.bind(roomSettingItem),
          RoomActivityToolEntranceBinding.bind(soundEffectItem), spaceView);
    }
    // Example: if sound_effect_item is missing, the room_setting_item check has already passed, so
    // id holds R.id.sound_effect_item and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
