/*
 * Builds a typed holder for one wedding-invitation message row. inflate expands
 * item_message_wedding_invitation_out and passes its root to bind. bind resolves eight required
 * children by id: three AvatarViews, the content container, a background image and three text
 * views. It stores them with the root. The first id that cannot be found stops bind and is
 * reported by name in a NullPointerException, so no partly filled holder is returned.
 */
package message.binding;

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
import com.lanlatix.alrivio.message.R;

public final class WeddingInvitationOutBinding implements ViewBinding {
    public final @NonNull ConstraintLayout rootView;

    /**
     * A third AvatarView, found under iv_avatar and separate from leftAvatar and rightAvatar.
     */
    public final @NonNull AvatarView avatar;

    public final @NonNull ConstraintLayout msgContentLayout;

    public final @NonNull AppCompatImageView messageBg;

    public final @NonNull AvatarView leftAvatar;

    public final @NonNull AvatarView rightAvatar;

    public final @NonNull AppCompatTextView messageTitle;

    /**
     * Typed as AppCompatTextView here, while ActivityRewardListBinding takes tv_time_line as a
     * plain TextView; a view of an incompatible class under this id fails with ClassCastException
     * in bind.
     */
    public final @NonNull AppCompatTextView timeLineText;

    public final @NonNull AppCompatTextView weddingText;

    public WeddingInvitationOutBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
            @NonNull ConstraintLayout msgContentLayout, @NonNull AppCompatImageView messageBg,
            @NonNull AvatarView leftAvatar, @NonNull AvatarView rightAvatar, @NonNull AppCompatTextView messageTitle,
            @NonNull AppCompatTextView timeLineText, @NonNull AppCompatTextView weddingText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.msgContentLayout = msgContentLayout;
        this.messageBg = messageBg;
        this.leftAvatar = leftAvatar;
        this.rightAvatar = rightAvatar;
        this.messageTitle = messageTitle;
        this.timeLineText = timeLineText;
        this.weddingText = weddingText;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }

    public static @NonNull WeddingInvitationOutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false while passing parent gives the root the parent's layout params and
        // makes inflate return the root instead of the parent.
        View root = inflater.inflate(R.layout.item_message_wedding_invitation_out, parent, false);
        // Requires a non-null parent whenever attachToParent is true, since addView is called on
        // it unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull WeddingInvitationOutBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        // Each lookup records its id before searching, so a break carries the missing id to the
        // throw; all eight succeeding leads to the return.
        missingId: {
            id = R.id.iv_avatar;
            AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.layout_msg_content;
            ConstraintLayout msgContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (msgContentLayout == null) {
                break missingId;
            }

            id = R.id.message_bg;
            AppCompatImageView messageBg = ViewBindings.findChildViewById(rootView, id);
            if (messageBg == null) {
                break missingId;
            }

            id = R.id.message_left_avatar;
            AvatarView leftAvatar = ViewBindings.findChildViewById(rootView, id);
            if (leftAvatar == null) {
                break missingId;
            }

            id = R.id.message_right_avatar;
            AvatarView rightAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rightAvatar == null) {
                break missingId;
            }

            id = R.id.message_title;
            AppCompatTextView messageTitle = ViewBindings.findChildViewById(rootView, id);
            if (messageTitle == null) {
                break missingId;
            }

            id = R.id.tv_time_line;
            AppCompatTextView timeLineText = ViewBindings.findChildViewById(rootView, id);
            if (timeLineText == null) {
                break missingId;
            }

            id = R.id.tv_wedding;
            AppCompatTextView weddingText = ViewBindings.findChildViewById(rootView, id);
            if (weddingText == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout at the top of the layout; another type
            // throws ClassCastException after every child has been found.
            return new WeddingInvitationOutBinding((ConstraintLayout) rootView, avatar, msgContentLayout, messageBg,
                    leftAvatar, rightAvatar, messageTitle, timeLineText, weddingText);
        }
        // Converts the failing id to its full resource name for the message; with several views
        // absent, only the first in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
