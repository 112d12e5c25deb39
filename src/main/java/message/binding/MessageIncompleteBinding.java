/*
 * Binds R.layout.item_message_incomplete, whose ConstraintLayout root must contain an AvatarView
 * and a nested ConstraintLayout for content. inflate creates the row and hands it to bind. bind
 * checks both ids in order and either builds the binding or throws a NullPointerException that
 * names the first id it did not find.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.message.R;

public final class MessageIncompleteBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView ivAvatar;

    @NonNull
    public final ConstraintLayout layoutMsgContent;

    public MessageIncompleteBinding(@NonNull ConstraintLayout rootView,
            @NonNull AvatarView ivAvatar, @NonNull ConstraintLayout layoutMsgContent) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.layoutMsgContent = layoutMsgContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageIncompleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attachment happens on the next lines, which
        // dereference parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_message_incomplete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageIncompleteBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the view that is missing.
        int id;
        missingId: {
            id = R.id.iv_avatar;
            // Here iv_avatar must be an AvatarView, unlike the image rows where the same id is a
            // NetworkImageView; a mismatched class throws ClassCastException at this assignment.
            AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.layout_msg_content;
            ConstraintLayout layoutMsgContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutMsgContent == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException at this cast.
            return new MessageIncompleteBinding((ConstraintLayout) rootView, ivAvatar,
                    layoutMsgContent);
        }
        // Only the first missing view is reported, because the block is left at the first null
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
