/*
 * Binds the views of the item_chat_wedding_invitation_choice layout, three avatar views, an image,
 * a message background, a content layout and two text views, to typed fields. inflate builds the
 * layout and passes its root to bind. bind looks up eight children in a fixed order, stops at the
 * first missing id and throws a NullPointerException naming it, so a returned binding never holds
 * a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.fresco.AvatarView;

public final class WeddingInvitationChoiceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * One of three AvatarView fields; avatarView, leftAvatar and rightAvatar share a type and
     * differ only in the ids they are bound from.
     */
    @NonNull
    public final AvatarView avatarView;

    /**
     * Typed as a plain ImageView, so any ImageView subclass under iv_choice passes the lookup.
     */
    @NonNull
    public final ImageView choiceImage;

    @NonNull
    public final ConstraintLayout msgContentLayout;

    /**
     * Held as a plain View; the lookup for message_bg can fail only when the id is absent, never
     * on type.
     */
    @NonNull
    public final View messageBackground;

    @NonNull
    public final AvatarView leftAvatar;

    @NonNull
    public final AvatarView rightAvatar;

    @NonNull
    public final AppCompatTextView messageTitle;

    @NonNull
    public final AppCompatTextView weddingText;

    /**
     * The nine parameters are positional; swapping two of the AvatarView or AppCompatTextView
     * arguments compiles but wires fields to the wrong views.
     */
    public WeddingInvitationChoiceBinding(@NonNull ConstraintLayout rootLayout,
                                          @NonNull AvatarView avatarView, @NonNull ImageView choiceImage,
                                          @NonNull ConstraintLayout msgContentLayout,
                                          @NonNull View messageBackground, @NonNull AvatarView leftAvatar,
                                          @NonNull AvatarView rightAvatar,
                                          @NonNull AppCompatTextView messageTitle,
                                          @NonNull AppCompatTextView weddingText) {
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.choiceImage = choiceImage;
        this.msgContentLayout = msgContentLayout;
        this.messageBackground = messageBackground;
        this.leftAvatar = leftAvatar;
        this.rightAvatar = rightAvatar;
        this.messageTitle = messageTitle;
        this.weddingText = weddingText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WeddingInvitationChoiceBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here so the parent only provides layout parameters; attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.item_chat_wedding_invitation_choice, parent, false);
        if (attachToParent) {
            // A non-null parent is needed whenever attachToParent is true, because addView is
            // called on it directly.
            parent.addView(root);
        }
        // The same root is bound in both cases, so the returned binding's getRoot is the inflated
        // view whether or not it was attached.
        return bind(root);
    }

    @NonNull
    public static WeddingInvitationChoiceBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run iv_avatar, iv_choice, layout_msg_content, message_bg, message_left_avatar,
        // message_right_avatar, message_title, tv_wedding, and id is set before each one.
        missingId: {
            id = R.id.iv_avatar;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.iv_choice;
            ImageView choiceImage = ViewBindings.findChildViewById(rootView, id);
            if (choiceImage == null) {
                break missingId;
            }

            id = R.id.layout_msg_content;
            ConstraintLayout msgContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (msgContentLayout == null) {
                break missingId;
            }

            id = R.id.message_bg;
            View messageBackground = ViewBindings.findChildViewById(rootView, id);
            if (messageBackground == null) {
                break missingId;
            }

            id = R.id.message_left_avatar;
            // For example, if message_left_avatar is missing, id holds it at the break, and
            // message_right_avatar and the rest are never searched.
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
            // A view under message_title that is not an AppCompatTextView raises
            // ClassCastException here instead of the missing-view exception.
            AppCompatTextView messageTitle = ViewBindings.findChildViewById(rootView, id);
            if (messageTitle == null) {
                break missingId;
            }

            id = R.id.tv_wedding;
            AppCompatTextView weddingText = ViewBindings.findChildViewById(rootView, id);
            if (weddingText == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so the item layout's top element must be a
            // ConstraintLayout.
            return new WeddingInvitationChoiceBinding((ConstraintLayout) rootView, avatarView,
                choiceImage, msgContentLayout, messageBackground, leftAvatar, rightAvatar, messageTitle,
                weddingText);
        }
        // getResourceName yields the full form of the missing id, such as package:id/tv_wedding,
        // which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
