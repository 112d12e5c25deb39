/*
 * Holds direct references to the avatar, avatar frame, gift image and name views of the
 * item_jackpot_ranking_user layout, all under a ConstraintLayout root. A caller can build the row
 * with inflate, which hands the new root to bind, or pass a view that is already inflated straight
 * to bind. bind finds each child by id and stores them all in final fields. If a child is missing,
 * construction stops with a NullPointerException that names its id, so this class and the layout
 * must keep the same ids.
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

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.commonui.text.WenextTextView;
import com.lanlatix.alrivio.moment.R;

public final class JackpotRankingUserItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView ivAvatar;
    @NonNull
    public final AppCompatImageView ivAvatarFrame;
    @NonNull
    public final NetworkImageView ivGift;
    @NonNull
    public final WenextTextView tvName;
    public JackpotRankingUserItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull NetworkImageView ivAvatar, @NonNull AppCompatImageView ivAvatarFrame,
            @NonNull NetworkImageView ivGift, @NonNull WenextTextView tvName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivAvatarFrame = ivAvatarFrame;
        this.ivGift = ivGift;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JackpotRankingUserItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from
        // parent without adding the view. The add happens only below, when attachToParent is true,
        // and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.item_jackpot_ranking_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JackpotRankingUserItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives one error exit. Each failed lookup breaks out with id still set
        // to that view's id, so the exception names the first missing view in lookup order.
        missingId: {
            id = R.id.iv_avatar;
            NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_avatar_frame;
            AppCompatImageView ivAvatarFrame = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarFrame == null) {
                break missingId;
            }

            id = R.id.iv_gift;
            NetworkImageView ivGift = ViewBindings.findChildViewById(rootView, id);
            if (ivGift == null) {
                break missingId;
            }

            id = R.id.tv_name;
            WenextTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root cast runs only after all four children are found, so a missing child is
            // reported before a root that is not a ConstraintLayout.
            return new JackpotRankingUserItemBinding((ConstraintLayout) rootView, ivAvatar,
                    ivAvatarFrame, ivGift, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
