/*
 * Binds a player avatar block under a ConstraintLayout root: an inner avatar ConstraintLayout, an
 * AvatarView and two GameTextView labels. bind resolves the four children in order and returns a
 * binding only when all are found; otherwise it throws with the first missing id.
 */
package guessgame.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.guessgame.R;

public final class PlayerAvatarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout avatarLayout;
    @NonNull
    public final AvatarView avatarView;
    @NonNull
    public final GameTextView faster;
    @NonNull
    public final GameTextView index;
    @NonNull
    public final ConstraintLayout root;

    /**
     * The first ConstraintLayout argument becomes root and the second becomes avatarLayout. Both
     * share a type, so swapping them compiles but mixes up the two layouts.
     */
    public PlayerAvatarBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull AvatarView avatarView, @NonNull GameTextView gameTextView, @NonNull GameTextView gameTextView2) {
        this.root = constraintLayout;
        this.avatarLayout = constraintLayout2;
        this.avatarView = avatarView;
        this.faster = gameTextView;
        this.index = gameTextView2;
    }

    @NonNull
    public static PlayerAvatarBinding bind(@NonNull View view) {
        int id = R.id.avatar_cl;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
            id = R.id.avatar_iv;
            AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(view, id);
            if (avatarView != null) {
                // faster comes from faster_tv and index from index_tv. Both are cast unchecked to
                // GameTextView, so a different view type under either id throws
                // ClassCastException.
                id = R.id.faster_tv;
                GameTextView gameTextView = (GameTextView) ViewBindings.findChildViewById(view, id);
                if (gameTextView != null) {
                    id = R.id.index_tv;
                    GameTextView gameTextView2 = (GameTextView) ViewBindings.findChildViewById(view, id);
                    if (gameTextView2 != null) {
                        return new PlayerAvatarBinding((ConstraintLayout) view, constraintLayout, avatarView, gameTextView, gameTextView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
