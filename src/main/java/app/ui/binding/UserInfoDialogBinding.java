/*
 * Binds an avatar image and three text views of the layout_dialog_user_info layout to typed
 * fields. Two inflate overloads build the layout and pass its root to bind, which resolves each
 * child by id and throws on the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.R;

public final class UserInfoDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NetworkImageView avatarImage;

    @NonNull
    public final AppCompatTextView idText;

    @NonNull
    public final AppCompatTextView nameText;

    /** The tip under the user (HomeFragment's anchor dialogs set it). */
    @NonNull
    public final AppCompatTextView contentText;

    /**
     * contentText is assigned before the other views, but every final field is set exactly once,
     * so the order of assignments has no effect.
     */
    public UserInfoDialogBinding(@NonNull ConstraintLayout rootLayout,
                                 @NonNull NetworkImageView avatarImage, @NonNull AppCompatTextView idText,
                                 @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView contentText) {
        this.rootLayout = rootLayout;
        this.contentText = contentText;
        this.avatarImage = avatarImage;
        this.idText = idText;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static UserInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's own layout attributes are not turned into
        // layout parameters until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is passed as false here; when a parent is given it only supplies layout
        // parameters, and any attaching is done below.
        View root = inflater.inflate(R.layout.layout_dialog_user_info, parent, false);
        if (attachToParent) {
            // attachToParent requires a non-null parent, since addView is called on it directly;
            // the single-argument overload always passes false.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserInfoDialogBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run avatar_iv, id_tv, name_tv, content_tv; content_tv is searched last even
        // though its field is declared last and assigned early.
        missingId: {
            id = R.id.avatar_iv;
            // A view with this id that is not a NetworkImageView raises ClassCastException here
            // rather than reaching the missing-view branch.
            NetworkImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.id_tv;
            AppCompatTextView idText = ViewBindings.findChildViewById(rootView, id);
            if (idText == null) {
                break missingId;
            }

            id = R.id.name_tv;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.content_tv;
            AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the root is cast, so it must be a
            // ConstraintLayout.
            return new UserInfoDialogBinding((ConstraintLayout) rootView, avatarImage, idText,
                nameText, contentText);
        }
        // id still holds the first missing id, for example content_tv if only that view is absent,
        // and its full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
