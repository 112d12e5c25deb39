/*
 * Binds the room game settings panel: a FrameLayout root containing a content ConstraintLayout, a
 * row of fixed settings, a divider line, a game center list and a spacer. Two included sub-layouts
 * are bound with GiftEntranceBinding, so their inner views are reachable through nested holders.
 * bind finds each child in order, binds each include as soon as it is found, and throws a
 * NullPointerException naming the first id it cannot find. Only bind is offered, so the caller
 * supplies an already-inflated tree.
 */
package app.room.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.playcenter.view.MaxHeightRecyclerView;
import com.lanlatix.alrivio.room.R;

public final class RoomGameSettingsBinding implements ViewBinding {
    /**
     * The root view.
     */
    @NonNull
    public final FrameLayout root;
    /**
     * The {@link GiftEntranceBinding include_room_setting}.
     */
    @NonNull
    public final GiftEntranceBinding roomSettingItem;
    /**
     * The {@link GiftEntranceBinding include_sound_effect}.
     */
    @NonNull
    public final GiftEntranceBinding soundEffectItem;
    /**
     * The {@link LinearLayout ll_fixed_settings}.
     */
    @NonNull
    public final LinearLayout fixedSettings;
    /**
     * The {@link View room_game_paly_center_line}.
     */
    @NonNull
    public final View gamePlayCenterLine;
    /**
     * The {@link ConstraintLayout root_view}.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * The {@link MaxHeightRecyclerView rv_game_center}.
     */
    @NonNull
    public final MaxHeightRecyclerView gameCenterList;
    /**
     * The {@link View space_view}.
     */
    @NonNull
    public final View spaceView;

    /**
     * The includes arrive as holders rather than views, so callers reach their children through
     * roomSettingItem and soundEffectItem.
     */
    public RoomGameSettingsBinding(@NonNull FrameLayout root,
            @NonNull GiftEntranceBinding roomSettingItem,
            @NonNull GiftEntranceBinding soundEffectItem, @NonNull LinearLayout fixedSettings,
            @NonNull View gamePlayCenterLine, @NonNull ConstraintLayout contentLayout,
            @NonNull MaxHeightRecyclerView gameCenterList, @NonNull View spaceView) {
        this.root = root;
        this.roomSettingItem = roomSettingItem;
        this.soundEffectItem = soundEffectItem;
        this.fixedSettings = fixedSettings;
        this.gamePlayCenterLine = gamePlayCenterLine;
        this.contentLayout = contentLayout;
        this.gameCenterList = gameCenterList;
        this.spaceView = spaceView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static RoomGameSettingsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.include_room_setting;
            // Located as a plain View and only then handed to GiftEntranceBinding.bind, so the
            // include's root type is not constrained here.
            View includeRoomSetting = ViewBindings.findChildViewById(rootView, id);
            if (includeRoomSetting == null) {
                break missingId;
            }
            // Binding happens before the next lookup, so anything GiftEntranceBinding.bind throws
            // for this include surfaces before the remaining ids are checked.
            GiftEntranceBinding roomSettingItem = GiftEntranceBinding.bind(includeRoomSetting);
            id = R.id.include_sound_effect;
            View includeSoundEffect = ViewBindings.findChildViewById(rootView, id);
            if (includeSoundEffect == null) {
                break missingId;
            }
            GiftEntranceBinding soundEffectItem = GiftEntranceBinding.bind(includeSoundEffect);
            id = R.id.ll_fixed_settings;
            LinearLayout fixedSettings = ViewBindings.findChildViewById(rootView, id);
            if (fixedSettings == null) {
                break missingId;
            }
            id = R.id.room_game_paly_center_line;
            View gamePlayCenterLine = ViewBindings.findChildViewById(rootView, id);
            if (gamePlayCenterLine == null) {
                break missingId;
            }
            // root_view names a ConstraintLayout below the FrameLayout root; it is stored as
            // contentLayout, not as root.
            id = R.id.root_view;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.rv_game_center;
            // The list must be a MaxHeightRecyclerView; a plain RecyclerView with this id throws
            // ClassCastException on assignment.
            MaxHeightRecyclerView gameCenterList = ViewBindings.findChildViewById(rootView, id);
            if (gameCenterList == null) {
                break missingId;
            }
            id = R.id.space_view;
            View spaceView = ViewBindings.findChildViewById(rootView, id);
            if (spaceView == null) {
                break missingId;
            }
            // Reached only when both includes and all five other views were found.
            return new RoomGameSettingsBinding((FrameLayout) rootView, roomSettingItem, soundEffectItem, fixedSettings, gamePlayCenterLine, contentLayout, gameCenterList, spaceView);
        }
        // If include_sound_effect is absent, the first include has already been bound, id holds
        // R.id.include_sound_effect, and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
