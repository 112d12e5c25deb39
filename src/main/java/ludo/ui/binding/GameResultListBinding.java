/*
 * Holds typed references to a game result panel rooted in a ConstraintLayout: a RecyclerView, an
 * AnimView, and start and end buttons inside a button layout. bind resolves six ids below an
 * existing root and passes them to the constructor. The binding sets no adapter and starts no
 * animation; it only exposes the views.
 */
package ludo.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.ChatRoomGameButton;
import com.lanlatix.alrivio.ludo.R;
import com.tencent.qgame.animplayer.AnimView;

public final class GameResultListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout buttonCl;

    @NonNull
    public final ConstraintLayout contentCl;

    @NonNull
    public final ChatRoomGameButton endButton;

    /**
     * An animation view from an animation player library; the binding only looks it up and does
     * not configure it.
     */
    @NonNull
    public final AnimView resultAv;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final ChatRoomGameButton startButton;

    /**
     * Stores the views without checks; only bind verifies that each one is present.
     */
    public GameResultListBinding(@NonNull ConstraintLayout rootView,
                @NonNull ConstraintLayout buttonCl, @NonNull ConstraintLayout contentCl,
                @NonNull ChatRoomGameButton endButton, @NonNull AnimView resultAv,
                @NonNull RecyclerView rv, @NonNull ChatRoomGameButton startButton) {
        this.rootView = rootView;
        this.buttonCl = buttonCl;
        this.contentCl = contentCl;
        this.endButton = endButton;
        this.resultAv = resultAv;
        this.rv = rv;
        this.startButton = startButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a ConstraintLayout, and all six children must exist below it; the first
     * absent one, in the order below, is the one named in the thrown message.
     */
    @NonNull
    public static GameResultListBinding bind(@NonNull View rootView) {
        // Looks up each child view; on the first missing one, breaks out with its id.
        int id;
        missingId: {
            id = R.id.button_cl;
            ConstraintLayout buttonCl = ViewBindings.findChildViewById(rootView, id);
            if (buttonCl == null) {
                break missingId;
            }

            id = R.id.content_cl;
            ConstraintLayout contentCl = ViewBindings.findChildViewById(rootView, id);
            if (contentCl == null) {
                break missingId;
            }

            id = R.id.end_button;
            ChatRoomGameButton endButton = ViewBindings.findChildViewById(rootView, id);
            if (endButton == null) {
                break missingId;
            }

            id = R.id.result_av;
            AnimView resultAv = ViewBindings.findChildViewById(rootView, id);
            if (resultAv == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.start_button;
            ChatRoomGameButton startButton = ViewBindings.findChildViewById(rootView, id);
            if (startButton == null) {
                break missingId;
            }

            // The cast of rootView runs last, so a wrong root type surfaces as ClassCastException
            // only once all children have been found.
            return new GameResultListBinding((ConstraintLayout) rootView, buttonCl, contentCl,
                    endButton, resultAv, rv, startButton);
        }
        // id holds the id that failed. For example, it is R.id.result_av when the animation view
        // is missing but button_cl, content_cl and end_button were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
