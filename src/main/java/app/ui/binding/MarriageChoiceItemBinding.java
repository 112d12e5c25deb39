/*
 * Holds typed references to the views of the marriage proposal choice chat item. These are a heart
 * animation, an avatar, a choice image, a message container with its background and two message
 * avatars, and the proposal and wedding time texts. inflate builds
 * item_chat_marriage_proposal_choice and passes the root to bind. bind looks up nine children in a
 * fixed order and stops at the first one it cannot find. The resulting object never changes, and
 * getRoot exposes its ConstraintLayout root.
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
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * Fields are final and filled only by the constructor, so one binding serves one inflated item for
 * its whole life; a new root needs a new call to bind.
 */
public final class MarriageChoiceItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final WenextSvgaView animHeart;

    @NonNull
    public final AvatarView ivAvatar;

    @NonNull
    public final ImageView ivChoice;

    @NonNull
    public final ConstraintLayout layoutMsgContent;

    /**
     * Typed as plain View, so bind accepts any view class under message_bg.
     */
    @NonNull
    public final View messageBg;

    @NonNull
    public final AvatarView messageLeftAvatar;

    @NonNull
    public final AvatarView messageRightAvatar;

    @NonNull
    public final AppCompatTextView tvProposalText;

    @NonNull
    public final AppCompatTextView tvWeddingTime;

    public MarriageChoiceItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull WenextSvgaView animHeart, @NonNull AvatarView ivAvatar,
            @NonNull ImageView ivChoice, @NonNull ConstraintLayout layoutMsgContent,
            @NonNull View messageBg, @NonNull AvatarView messageLeftAvatar,
            @NonNull AvatarView messageRightAvatar, @NonNull AppCompatTextView tvProposalText,
            @NonNull AppCompatTextView tvWeddingTime) {
        this.rootView = rootView;
        this.animHeart = animHeart;
        this.ivAvatar = ivAvatar;
        this.ivChoice = ivChoice;
        this.layoutMsgContent = layoutMsgContent;
        this.messageBg = messageBg;
        this.messageLeftAvatar = messageLeftAvatar;
        this.messageRightAvatar = messageRightAvatar;
        this.tvProposalText = tvProposalText;
        this.tvWeddingTime = tvWeddingTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MarriageChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, but attaching is left to the next step, so the
        // returned view is always the item root.
        View root = inflater.inflate(R.layout.item_chat_marriage_proposal_choice, parent, false);
        // Passing true with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarriageChoiceItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // The nine lookups run in the order listed, and the first one that returns null ends the
        // block with id set to that id. For example, with message_bg and tv_wedding_time both
        // absent, the error names message_bg.
        missingId: {
            id = R.id.anim_heart;
            WenextSvgaView animHeart = ViewBindings.findChildViewById(rootView, id);
            if (animHeart == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_choice;
            ImageView ivChoice = ViewBindings.findChildViewById(rootView, id);
            if (ivChoice == null) {
                break missingId;
            }

            id = R.id.layout_msg_content;
            ConstraintLayout layoutMsgContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutMsgContent == null) {
                break missingId;
            }

            id = R.id.message_bg;
            View messageBg = ViewBindings.findChildViewById(rootView, id);
            if (messageBg == null) {
                break missingId;
            }

            id = R.id.message_left_avatar;
            AvatarView messageLeftAvatar = ViewBindings.findChildViewById(rootView, id);
            if (messageLeftAvatar == null) {
                break missingId;
            }

            id = R.id.message_right_avatar;
            AvatarView messageRightAvatar = ViewBindings.findChildViewById(rootView, id);
            if (messageRightAvatar == null) {
                break missingId;
            }

            id = R.id.tv_proposal_text;
            AppCompatTextView tvProposalText = ViewBindings.findChildViewById(rootView, id);
            if (tvProposalText == null) {
                break missingId;
            }

            id = R.id.tv_wedding_time;
            AppCompatTextView tvWeddingTime = ViewBindings.findChildViewById(rootView, id);
            if (tvWeddingTime == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed. The root cast is the last check and
            // throws ClassCastException for a root that is not a ConstraintLayout.
            return new MarriageChoiceItemBinding((ConstraintLayout) rootView, animHeart, ivAvatar,
                    ivChoice, layoutMsgContent, messageBg, messageLeftAvatar, messageRightAvatar,
                    tvProposalText, tvWeddingTime);
        }
        // The message carries the resource name of the failing id. getResourceName throws
        // Resources.NotFoundException if the view's resources do not know that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
