/*
 * Gives typed access to the three views of the roulette win-rate panel on a panel view the caller
 * already has. There is no inflate: the caller passes the panel's root to bind. bind looks up the
 * text, the avatar and the progress bar in that order and fails on the first one that is absent.
 */
package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.widget.roulette.RouletteProgressBar;
import com.lanlatix.alrivio.game.R;
import com.lanlatix.frame.commonui.fresco.AvatarView;

/**
 * The roulette's win-rate panel (layout game_roulette_win_rate, included as win_rate_layout): the
 * user's avatar, the rate bar and its text. Bind only, like the panel's other parts.
 */
public final class WinRateLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvWinRate;

    @NonNull
    public final AvatarView winRateAvatar;

    @NonNull
    public final RouletteProgressBar winRateProgressBar;

    public WinRateLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvWinRate,
                                @NonNull AvatarView winRateAvatar, @NonNull RouletteProgressBar winRateProgressBar) {
        this.rootView = rootView;
        this.tvWinRate = tvWinRate;
        this.winRateAvatar = winRateAvatar;
        this.winRateProgressBar = winRateProgressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WinRateLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching. When a view is missing, the break leaves id
        // pointing at it, and the error below reads "Missing required view with ID: " followed by
        // the full resource name of that id.
        missingId: {
            id = R.id.tv_win_rate;
            AppCompatTextView tvWinRate = ViewBindings.findChildViewById(rootView, id);
            if (tvWinRate == null) {
                break missingId;
            }

            id = R.id.win_rate_avatar;
            AvatarView winRateAvatar = ViewBindings.findChildViewById(rootView, id);
            if (winRateAvatar == null) {
                break missingId;
            }

            // The bar is found under the id win_rate_progress, not a name matching the field, so a
            // rename in the layout must keep this id.
            id = R.id.win_rate_progress;
            RouletteProgressBar winRateProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (winRateProgressBar == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout, or the cast throws ClassCastException
            // rather than the missing-id error.
            return new WinRateLayoutBinding((ConstraintLayout) rootView, tvWinRate, winRateAvatar, winRateProgressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
