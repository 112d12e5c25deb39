/*
 * Binds a bet panel whose root is a ConstraintLayout and keeps each required child view in a final
 * field. bind searches the root for ten child ids in a fixed order, from the title barrier to the
 * input background. It stops at the first id it cannot find and throws with that id's resource
 * name. When every id is found, it returns a binding whose getRoot hands back the same root view.
 * No state changes after the constructor stores the references.
 */
package ralsatra.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.ralsatra.R;
import com.lanlatix.alrivio.commonui.game.GameTextView;

public final class RalsatraBetPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * A ConstraintLayout helper used for constraints rather than a drawn widget, yet bind still
     * requires it, so a layout variant without this barrier fails to bind.
     */
    @NonNull
    public final Barrier titleBottomBarrier;

    @NonNull
    public final AppCompatImageView coinIcon;

    @NonNull
    public final AppCompatImageView helpIcon;

    @NonNull
    public final AppCompatImageView minusIcon;

    @NonNull
    public final View minusBackground;

    @NonNull
    public final AppCompatImageView plusIcon;

    @NonNull
    public final View plusBackground;

    @NonNull
    public final GameTextView betInputText;

    @NonNull
    public final GameTextView titleText;

    @NonNull
    public final View inputBackground;

    public RalsatraBetPanelBinding(@NonNull ConstraintLayout rootLayout,
                                 @NonNull Barrier titleBottomBarrier, @NonNull AppCompatImageView coinIcon,
                                 @NonNull AppCompatImageView helpIcon, @NonNull AppCompatImageView minusIcon,
                                 @NonNull View minusBackground, @NonNull AppCompatImageView plusIcon,
                                 @NonNull View plusBackground, @NonNull GameTextView betInputText,
                                 @NonNull GameTextView titleText, @NonNull View inputBackground) {
        this.rootLayout = rootLayout;
        this.titleBottomBarrier = titleBottomBarrier;
        this.coinIcon = coinIcon;
        this.helpIcon = helpIcon;
        this.minusIcon = minusIcon;
        this.minusBackground = minusBackground;
        this.plusIcon = plusIcon;
        this.plusBackground = plusBackground;
        this.betInputText = betInputText;
        this.titleText = titleText;
        this.inputBackground = inputBackground;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object that bind received as rootView, so it is the caller's view tree
        // and not a copy.
        return rootLayout;
    }

    @NonNull
    public static RalsatraBetPanelBinding bind(@NonNull View rootView) {
        // Always holds the id most recently tried, so the code after the labeled block can name
        // the one that failed.
        int id;
        // Each break leaves this block before the return, so control reaches the throw below only
        // when some lookup returned null.
        missingId: {
            // The lookup order only decides which id the error names: if iv_coin is found but
            // iv_help is not, id is R.id.iv_help when the block exits and later ids are never
            // tried.
            id = R.id.barrier_title_bottom;
            Barrier titleBottomBarrier = ViewBindings.findChildViewById(rootView, id);
            if (titleBottomBarrier == null) {
                break missingId;
            }

            id = R.id.iv_coin;
            AppCompatImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
            if (coinIcon == null) {
                break missingId;
            }

            id = R.id.iv_help;
            AppCompatImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
            if (helpIcon == null) {
                break missingId;
            }

            id = R.id.iv_minus;
            AppCompatImageView minusIcon = ViewBindings.findChildViewById(rootView, id);
            if (minusIcon == null) {
                break missingId;
            }

            id = R.id.iv_minus_bg;
            View minusBackground = ViewBindings.findChildViewById(rootView, id);
            if (minusBackground == null) {
                break missingId;
            }

            id = R.id.iv_plus;
            AppCompatImageView plusIcon = ViewBindings.findChildViewById(rootView, id);
            if (plusIcon == null) {
                break missingId;
            }

            id = R.id.iv_plus_bg;
            View plusBackground = ViewBindings.findChildViewById(rootView, id);
            if (plusBackground == null) {
                break missingId;
            }

            id = R.id.tv_bet_input;
            GameTextView betInputText = ViewBindings.findChildViewById(rootView, id);
            if (betInputText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            GameTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.v_input_bg;
            View inputBackground = ViewBindings.findChildViewById(rootView, id);
            if (inputBackground == null) {
                break missingId;
            }

            // The cast runs only after all ten lookups succeed; a root that is not a
            // ConstraintLayout then fails with ClassCastException instead of the missing-view
            // error.
            return new RalsatraBetPanelBinding((ConstraintLayout) rootView, titleBottomBarrier,
                    coinIcon, helpIcon, minusIcon, minusBackground, plusIcon, plusBackground,
                    betInputText, titleText, inputBackground);
        }
        // getResourceName returns the package:type/entry form, so the message ends in something
        // like id/iv_help and not the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so a caller never receives a binding with some fields
        // left empty.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
