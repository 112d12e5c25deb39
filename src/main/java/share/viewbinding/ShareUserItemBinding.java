/*
 * Binds one user row: an AvatarView, an online icon, a selected icon and a name text under a
 * ConstraintLayout root. inflate builds the item_share_user layout without attaching it, adds it
 * to the parent only on request, and passes the result to bind. bind finds the four children in a
 * fixed order and stores them, or throws a NullPointerException naming the first missing id.
 * getRoot returns the row's root.
 */
package share.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.share.R;

public final class ShareUserItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final AppCompatImageView onlineIcon;

    @NonNull
    public final AppCompatImageView selectedIcon;

    @NonNull
    public final AppCompatTextView nameText;

    /**
     * The constructor takes the views as they are and checks nothing. bind is what ensures that
     * each is present.
     */
    public ShareUserItemBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
            @NonNull AppCompatImageView onlineIcon, @NonNull AppCompatImageView selectedIcon,
            @NonNull AppCompatTextView nameText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.onlineIcon = onlineIcon;
        this.selectedIcon = selectedIcon;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareUserItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot set to false lets the row take layout params from the
        // parent without being added to it. This matters for RecyclerView rows, which must not be
        // attached during inflation.
        View root = inflater.inflate(R.layout.item_share_user, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareUserItemBinding bind(@NonNull View rootView) {
        // The id is declared outside the labeled block so that the failure path can report which
        // lookup failed.
        int id;
        missingId: {
            // The avatar is looked up first and the name last. If both iv_avatar and tv_name are
            // missing, the message names iv_avatar.
            id = R.id.iv_avatar;
            AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.iv_online;
            AppCompatImageView onlineIcon = ViewBindings.findChildViewById(rootView, id);
            if (onlineIcon == null) {
                break missingId;
            }

            id = R.id.iv_selected;
            AppCompatImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectedIcon == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only once all four children are found. A root of
            // another type throws ClassCastException here.
            return new ShareUserItemBinding((ConstraintLayout) rootView, avatar, onlineIcon,
                    selectedIcon, nameText);
        }
        // This is reached only by a break. It resolves the failed id to its resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
