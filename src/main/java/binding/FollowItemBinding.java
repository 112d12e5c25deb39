/*
 * Gives typed access to item_follow's avatar, name, follow-time text and the view with id tv_new.
 * inflate makes the row unattached and adds it to the parent on request. bind then looks up the
 * four children in order, and the first one not found aborts with its resource name.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.follow.R;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;

/** Binds item_follow: a user row with avatar, name, when the follow was made and the new badge. */
public final class FollowItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView ivAvatar;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTime;

    /**
     * This field is a TextView despite its name; it holds the view with id tv_new.
     */
    @NonNull
    public final TextView ivBadge;

    private FollowItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView ivAvatar, @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull TextView ivBadge) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.ivBadge = ivBadge;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FollowItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FollowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the row itself, which bind needs; the
        // parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.item_follow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FollowItemBinding bind(@NonNull View rootView) {
        int id;
        // The four lookups run in a fixed order (avatar, name, time, new), and only the first
        // missing one is reported: with both tv_name and tv_new absent, the message names tv_name.
        missingId: {
            id = R.id.iv_avatar;
            NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            // The time text is found under id tv_follow_time, not tv_time.
            id = R.id.tv_follow_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }
            id = R.id.tv_new;
            TextView ivBadge = ViewBindings.findChildViewById(rootView, id);
            if (ivBadge == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout for this cast to succeed.
            return new FollowItemBinding((ConstraintLayout) rootView, ivAvatar, tvName, tvTime, ivBadge);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
