/*
 * Holds typed references to a mode-selection panel rooted in a ConstraintLayout: two
 * GameModeCheckButton entries inside a list layout, a title area with an exit image button, and a
 * next button. bind resolves seven ids below a given root and hands them to the constructor. The
 * class never inflates a layout itself, so the caller creates the view tree and keeps it alive
 * while the binding is used.
 */
package ludo.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.ChatRoomGameButton;
import com.lanlatix.alrivio.commonui.game.ChatRoomGameTextView;
import com.lanlatix.alrivio.ludo.R;
import com.lanlatix.alrivio.ludo.widget.GameModeCheckButton;

public final class GameModeListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout checkListCl;

    @NonNull
    public final GameModeCheckButton classicMode;

    @NonNull
    public final AppCompatImageView exitBtn;

    @NonNull
    public final ChatRoomGameTextView modeTitle;

    @NonNull
    public final ChatRoomGameButton nextBtn;

    @NonNull
    public final GameModeCheckButton quickMode;

    @NonNull
    public final ConstraintLayout titleCl;

    /**
     * Assigns the references without checks; bind is the path that guarantees none is null.
     */
    public GameModeListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout checkListCl, @NonNull GameModeCheckButton classicMode,
            @NonNull AppCompatImageView exitBtn, @NonNull ChatRoomGameTextView modeTitle,
            @NonNull ChatRoomGameButton nextBtn, @NonNull GameModeCheckButton quickMode,
            @NonNull ConstraintLayout titleCl) {
        this.rootView = rootView;
        this.checkListCl = checkListCl;
        this.classicMode = classicMode;
        this.exitBtn = exitBtn;
        this.modeTitle = modeTitle;
        this.nextBtn = nextBtn;
        this.quickMode = quickMode;
        this.titleCl = titleCl;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Requires a ConstraintLayout root. Ids such as exit_btn, mode_title and title_cl also appear
     * in other panels, but the search covers only the subtree under rootView. A view with the same
     * id in another panel is therefore picked up only if that panel sits below this root.
     */
    @NonNull
    public static GameModeListBinding bind(@NonNull View rootView) {
        // Looks up each child view; on the first missing one, breaks out with its id.
        int id;
        // Falling out of this block, rather than returning from it, means that one lookup broke
        // out.
        missingId: {
            // Lookups follow field-name order, so with check_list_cl and quick_mode both absent
            // the error names check_list_cl, which is tried first.
            id = R.id.check_list_cl;
            ConstraintLayout checkListCl = ViewBindings.findChildViewById(rootView, id);
            if (checkListCl == null) {
                break missingId;
            }

            id = R.id.classic_mode;
            GameModeCheckButton classicMode = ViewBindings.findChildViewById(rootView, id);
            if (classicMode == null) {
                break missingId;
            }

            id = R.id.exit_btn;
            AppCompatImageView exitBtn = ViewBindings.findChildViewById(rootView, id);
            if (exitBtn == null) {
                break missingId;
            }

            id = R.id.mode_title;
            ChatRoomGameTextView modeTitle = ViewBindings.findChildViewById(rootView, id);
            if (modeTitle == null) {
                break missingId;
            }

            id = R.id.next_btn;
            ChatRoomGameButton nextBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextBtn == null) {
                break missingId;
            }

            id = R.id.quick_mode;
            GameModeCheckButton quickMode = ViewBindings.findChildViewById(rootView, id);
            if (quickMode == null) {
                break missingId;
            }

            id = R.id.title_cl;
            ConstraintLayout titleCl = ViewBindings.findChildViewById(rootView, id);
            if (titleCl == null) {
                break missingId;
            }

            // The root cast happens only after all seven lookups pass, so a root that is not a
            // ConstraintLayout yields ClassCastException instead of the missing-view error.
            return new GameModeListBinding((ConstraintLayout) rootView, checkListCl, classicMode,
                    exitBtn, modeTitle, nextBtn, quickMode, titleCl);
        }
        // getResourceName turns the numeric id into its package:id/name text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
