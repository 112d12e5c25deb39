/*
 * Binds the winner dialog layout: a ConstraintLayout root holding an avatar, a close button, two
 * SVGA animation views, a name and a coin amount. bind looks up the six children in order and
 * throws on the first absent one. Otherwise it wraps them, with the cast root, in an object that
 * callers read through its final public fields. The class has only bind, so callers pass a tree
 * they inflated themselves.
 */
package app.game.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.game.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class WinnerDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatarWinner;

    @NonNull
    public final ImageView btnClose;

    /**
     * svgaTitle and svgaWin share the WenextSvgaView type but are separate views with separate
     * IDs, svga_title and svga_win.
     */
    @NonNull
    public final WenextSvgaView svgaTitle;

    @NonNull
    public final WenextSvgaView svgaWin;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvWinCoin;

    public WinnerDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarWinner,
        @NonNull ImageView btnClose, @NonNull WenextSvgaView svgaTitle,
        @NonNull WenextSvgaView svgaWin, @NonNull AppCompatTextView tvName,
        @NonNull AppCompatTextView tvWinCoin) {
        this.rootView = rootView;
        this.avatarWinner = avatarWinner;
        this.btnClose = btnClose;
        this.svgaTitle = svgaTitle;
        this.svgaWin = svgaWin;
        this.tvName = tvName;
        this.tvWinCoin = tvWinCoin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WinnerDialogBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.avatar_winner;
            AvatarView avatarWinner = ViewBindings.findChildViewById(rootView, id);
            if (avatarWinner == null) {
                break missingId;
            }

            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.svga_title;
            // The generic lookup casts to WenextSvgaView. A view of another class under svga_title
            // throws ClassCastException instead of reaching the break.
            WenextSvgaView svgaTitle = ViewBindings.findChildViewById(rootView, id);
            if (svgaTitle == null) {
                break missingId;
            }

            id = R.id.svga_win;
            WenextSvgaView svgaWin = ViewBindings.findChildViewById(rootView, id);
            if (svgaWin == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_win_coin;
            AppCompatTextView tvWinCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvWinCoin == null) {
                break missingId;
            }

            // Reached only when all six lookups returned views. The root cast fails if rootView is
            // not a ConstraintLayout.
            return new WinnerDialogBinding((ConstraintLayout) rootView, avatarWinner, btnClose,
                svgaTitle, svgaWin, tvName, tvWinCoin);
        }
        // Example: a tree with every child except tv_win_coin yields "Missing required view with
        // ID: " followed by the package-qualified name ending ":id/tv_win_coin".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
