/*
 * Holds typed references to a ConstraintLayout root and its four bet text views, so callers reach
 * them without repeated lookups. bind finds each child by id in a fixed order and stops at the
 * first one that is absent, throwing an error that names it. Only when all four exist does it cast
 * the root and call the constructor. getRoot then returns that same root.
 */
package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.game.R;

public final class BetButtonsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView btnBet1;

    @NonNull
    public final AppCompatTextView btnBet2;

    @NonNull
    public final AppCompatTextView btnBet3;

    @NonNull
    public final AppCompatTextView btnBet4;

    /**
     * Stores the views as given without checking them; the NonNull marks are not enforced at run
     * time, so a caller other than bind must pass real views.
     */
    public BetButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnBet1,
                             @NonNull AppCompatTextView btnBet2, @NonNull AppCompatTextView btnBet3,
                             @NonNull AppCompatTextView btnBet4) {
        this.rootView = rootView;
        this.btnBet1 = btnBet1;
        this.btnBet2 = btnBet2;
        this.btnBet3 = btnBet3;
        this.btnBet4 = btnBet4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BetButtonsBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // The labeled block lets a failed lookup jump past the return to the error code below,
        // with id still holding the id just tried; e.g. if btn_bet_1 and btn_bet_2 are found but
        // btn_bet_3 is not, the message names btn_bet_3.
        missingId: {
            id = R.id.btn_bet_1;
            AppCompatTextView btnBet1 = ViewBindings.findChildViewById(rootView, id);
            if (btnBet1 == null) {
                break missingId;
            }

            id = R.id.btn_bet_2;
            AppCompatTextView btnBet2 = ViewBindings.findChildViewById(rootView, id);
            if (btnBet2 == null) {
                break missingId;
            }

            id = R.id.btn_bet_3;
            AppCompatTextView btnBet3 = ViewBindings.findChildViewById(rootView, id);
            if (btnBet3 == null) {
                break missingId;
            }

            id = R.id.btn_bet_4;
            AppCompatTextView btnBet4 = ViewBindings.findChildViewById(rootView, id);
            if (btnBet4 == null) {
                break missingId;
            }

            // The cast comes only after every child is found, so a root that is not a
            // ConstraintLayout fails here with ClassCastException rather than the missing-view
            // error.
            return new BetButtonsBinding((ConstraintLayout) rootView, btnBet1, btnBet2, btnBet3,
                    btnBet4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
