/*
 * Binds item_moment_like_avatar, a ConstraintLayout holding a user avatar and an official badge
 * image. inflate creates the view and forwards it to bind, which looks up both children by id and
 * wraps them with the root in a holder with final fields.
 */
package app.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.moment.R;

public final class MomentLikeAvatarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    //用户点赞头像
    @NonNull
    public final AvatarView avatar;
    /**
     * ivOfficial is found through the id iv_offical, the same id the comment detail binding uses
     * for its badge.
     */
    @NonNull
    public final AppCompatImageView ivOfficial;
    public MomentLikeAvatarBinding(@NonNull ConstraintLayout rootView,
            @NonNull AvatarView avatar, @NonNull AppCompatImageView ivOfficial) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.ivOfficial = ivOfficial;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentLikeAvatarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view. The addView below is the only
        // attach step, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_moment_like_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentLikeAvatarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_avatar;
            AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // This lookup is reached only once the avatar is found, so if both are absent the
            // error names iv_avatar, because its break comes first.
            id = R.id.iv_offical;
            AppCompatImageView ivOfficial = ViewBindings.findChildViewById(rootView, id);
            if (ivOfficial == null) {
                break missingId;
            }

            return new MomentLikeAvatarBinding((ConstraintLayout) rootView, avatar, ivOfficial);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
