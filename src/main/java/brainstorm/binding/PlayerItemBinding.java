/*
 * Binds a player entry under a ConstraintLayout root: an AvatarView, a separate
 * AppCompatImageView, a NetworkImageView held as ivMicStatus and a GameTextView held as tvName.
 * inflate builds it from item_player and hands the root to bind. bind finds the four children in
 * declaration order and throws naming the first one missing.
 */
package brainstorm.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.brainstorm.R;
import com.lanlatix.frame.commonui.fresco.AvatarView;

public final class PlayerItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivAvatarCover;

    /**
     * The element with ID iv_mic_status must be a NetworkImageView or a subclass. A plain image
     * view there fails with ClassCastException at its assignment in bind, not with the
     * missing-view error.
     */
    @NonNull
    public final NetworkImageView ivMicStatus;

    @NonNull
    public final com.lanlatix.alrivio.commonui.game.GameTextView tvName;

    @NonNull
    public final AvatarView vAvatar;

    public PlayerItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivAvatarCover, @NonNull NetworkImageView ivMicStatus,
            @NonNull com.lanlatix.alrivio.commonui.game.GameTextView tvName,
            @NonNull AvatarView vAvatar) {
        this.rootView = rootView;
        this.ivAvatarCover = ivAvatarCover;
        this.ivMicStatus = ivMicStatus;
        this.tvName = tvName;
        this.vAvatar = vAvatar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params, and the item root is added by hand when
        // attachToParent is true, so bind always gets the item root. A true attachToParent then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerItemBinding bind(@NonNull View rootView) {
        // On a missing view the block is left with id holding that view's ID.
        int id;
        missingId: {
            id = R.id.iv_avatar_cover;
            AppCompatImageView ivAvatarCover = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarCover == null) {
                break missingId;
            }

            id = R.id.iv_mic_status;
            NetworkImageView ivMicStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivMicStatus == null) {
                break missingId;
            }

            id = R.id.tv_name;
            com.lanlatix.alrivio.commonui.game.GameTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // vAvatar is the last lookup, so it is named in the error only when the other three
            // were all found.
            id = R.id.v_avatar;
            AvatarView vAvatar = ViewBindings.findChildViewById(rootView, id);
            if (vAvatar == null) {
                break missingId;
            }

            // Runs only after all four lookups succeed; a root other than a ConstraintLayout
            // throws ClassCastException here.
            return new PlayerItemBinding((ConstraintLayout) rootView, ivAvatarCover, ivMicStatus,
                    tvName, vAvatar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
