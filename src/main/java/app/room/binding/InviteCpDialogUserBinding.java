/*
 * Binds the views of the layout_invite_cp_dialog_user layout, an avatar, a name text and a user-id
 * view, into one object. Callers either pass a LayoutInflater to inflate, which creates the view
 * tree and then calls bind, or pass an existing root straight to bind. bind checks the three
 * children in order and throws, naming the first absent id, so a returned binding holds only
 * non-null views.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.module.profile.view.UserIdView;
import com.lanlatix.alrivio.room.R;

public final class InviteCpDialogUserBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final AppCompatTextView nameTv;

    @NonNull
    public final UserIdView userIdView;

    public InviteCpDialogUserBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull AvatarView avatarView, @NonNull AppCompatTextView nameTv,
                                     @NonNull UserIdView userIdView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.nameTv = nameTv;
        this.userIdView = userIdView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a parent.
     */
    @NonNull
    public static InviteCpDialogUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InviteCpDialogUserBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when a parent is given. The parent still supplies
        // layout params, and inflate returns the layout root itself rather than the parent, which
        // is what bind needs. Attaching is then done by hand below.
        View root = inflater.inflate(R.layout.layout_invite_cp_dialog_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InviteCpDialogUserBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The avatarView field is bound from iv_avatar; lookups stop at the first id that is
            // not found.
            id = R.id.iv_avatar;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.user_id_view;
            UserIdView userIdView = ViewBindings.findChildViewById(rootView, id);
            if (userIdView == null) {
                break missingId;
            }

            // Requires the layout root to be a ConstraintLayout, otherwise this cast throws
            // ClassCastException.
            return new InviteCpDialogUserBinding((ConstraintLayout) rootView, avatarView, nameTv,
                    userIdView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
