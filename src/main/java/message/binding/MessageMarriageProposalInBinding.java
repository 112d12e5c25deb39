/*
 * Binds R.layout.item_message_marriage_proposal_in: a ConstraintLayout root with an animation
 * view, three AvatarView children, a content ConstraintLayout, a background view and three text
 * views. inflate creates the layout and passes its root to bind. bind resolves the nine children
 * by id in a fixed order. It returns a binding only when every one of them is found; otherwise it
 * throws, naming the first absent id. All views are kept in final fields, so holders can read them
 * repeatedly without further lookups.
 */
package message.binding;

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
import com.lanlatix.alrivio.message.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class MessageMarriageProposalInBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final WenextSvgaView animHeart;

    @NonNull
    public final AvatarView ivAvatar;

    @NonNull
    public final ConstraintLayout layoutMsgContent;

    @NonNull
    public final View messageBg;

    @NonNull
    public final AvatarView messageLeftAvatar;

    @NonNull
    public final AvatarView messageRightAvatar;

    @NonNull
    public final AppCompatTextView tvProposalText;

    @NonNull
    public final AppCompatTextView tvTimeLine;

    @NonNull
    public final AppCompatTextView tvWeddingTime;

    public MessageMarriageProposalInBinding(@NonNull ConstraintLayout rootView,
            @NonNull WenextSvgaView animHeart, @NonNull AvatarView ivAvatar,
            @NonNull ConstraintLayout layoutMsgContent, @NonNull View messageBg,
            @NonNull AvatarView messageLeftAvatar, @NonNull AvatarView messageRightAvatar,
            @NonNull AppCompatTextView tvProposalText, @NonNull AppCompatTextView tvTimeLine,
            @NonNull AppCompatTextView tvWeddingTime) {
        this.rootView = rootView;
        this.animHeart = animHeart;
        this.ivAvatar = ivAvatar;
        this.layoutMsgContent = layoutMsgContent;
        this.messageBg = messageBg;
        this.messageLeftAvatar = messageLeftAvatar;
        this.messageRightAvatar = messageRightAvatar;
        this.tvProposalText = tvProposalText;
        this.tvTimeLine = tvTimeLine;
        this.tvWeddingTime = tvWeddingTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageMarriageProposalInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent only supplies layout params; when attachToParent is true,
        // parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.item_message_marriage_proposal_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageMarriageProposalInBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the view that is missing.
        int id;
        missingId: {
            // The order of these lookups decides which id is reported when several are missing:
            // anim_heart is checked first and tv_wedding_time last.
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

            id = R.id.layout_msg_content;
            ConstraintLayout layoutMsgContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutMsgContent == null) {
                break missingId;
            }

            id = R.id.message_bg;
            // messageBg is typed as plain View, so this id may belong to any view class; the other
            // lookups throw ClassCastException if their view has a different class.
            View messageBg = ViewBindings.findChildViewById(rootView, id);
            if (messageBg == null) {
                break missingId;
            }

            // Left and right avatars are separate ids, and both must exist even if one of them is
            // not shown.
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

            id = R.id.tv_time_line;
            AppCompatTextView tvTimeLine = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeLine == null) {
                break missingId;
            }

            id = R.id.tv_wedding_time;
            AppCompatTextView tvWeddingTime = ViewBindings.findChildViewById(rootView, id);
            if (tvWeddingTime == null) {
                break missingId;
            }

            // Arguments go to the constructor in the same order as its parameters, which differs
            // from the lookup order only in the root coming first.
            return new MessageMarriageProposalInBinding((ConstraintLayout) rootView, animHeart,
                    ivAvatar, layoutMsgContent, messageBg, messageLeftAvatar, messageRightAvatar,
                    tvProposalText, tvTimeLine, tvWeddingTime);
        }
        // After a break, id is the last id assigned, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
