/*
 * Wraps the chat operation item layout, exposing its root and the single menu view it must
 * contain. inflate builds the view detached, optionally attaches it, and delegates to bind, which
 * either returns the holder or throws naming the absent id.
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
import com.lanlatix.alrivio.room.ludo.setting.GameSettingMenuItemView;

public final class ChatOpItemBinding implements ViewBinding {
    /**
     * The root view.
     */
    @NonNull
    public final ConstraintLayout root;
    /**
     * The {@link GameSettingMenuItemView menu}.
     */
    @NonNull
    public final GameSettingMenuItemView menuItem;

    public ChatOpItemBinding(@NonNull ConstraintLayout root,
            @NonNull GameSettingMenuItemView menuItem) {
        this.root = root;
        this.menuItem = menuItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChatOpItemBinding bind(@NonNull View rootView) {
        // Holds the id being looked up so the failure path below can report it; with only one
        // lookup it can only be R.id.menu.
        int id;
        missingId: {
            id = R.id.menu;
            GameSettingMenuItemView menuItem = ViewBindings.findChildViewById(rootView, id);
            if (menuItem == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout; a root of another type throws
            // ClassCastException here.
            return new ChatOpItemBinding((ConstraintLayout) rootView, menuItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ChatOpItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_game_room_chat_op, parent, false);
        if (attachToParent) {
            // The view is added after being inflated detached, so a null parent with
            // attachToParent true throws here.
            parent.addView(root);
        }
        return ChatOpItemBinding.bind(root);
    }
}
