/*
 * Builds a typed holder for one chat-list row whose root is a SwipeMenuLayout. inflate expands
 * item_chat and hands the root to bind, which resolves twelve required children by id in a fixed
 * order and returns them together with the root. One child, customer_service, is not stored as a
 * raw view: bind wraps it in an IconTextBinding, so callers reach its contents through that nested
 * binding. The first id that cannot be found stops every later lookup and is reported by name in a
 * NullPointerException.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.dot.DotView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.commonui.menu.SwipeMenuLayout;
import com.lanlatix.alrivio.message.R;

/**
 * Each field is final and set only by the constructor, so a holder keeps the views found when it
 * was built, even if the hierarchy changes later.
 */
public final class ChatItemBinding implements ViewBinding {
    /**
     * Typed as SwipeMenuLayout rather than a plain ViewGroup, so getRoot gives callers the swipe
     * layout's own methods without a cast.
     */
    public final @NonNull SwipeMenuLayout rootView;

    public final @NonNull AppCompatTextView deleteButton;

    public final @NonNull AppCompatTextView hiddenButton;

    /**
     * A nested binding rather than a View; the views inside customer_service are read through this
     * object.
     */
    public final @NonNull IconTextBinding customerService;

    public final @NonNull AvatarView avatar;

    public final @NonNull ImageView officialMarkImage;

    public final @NonNull AppCompatImageView onlineStatusImage;

    public final @NonNull ConstraintLayout chatItemLayout;

    public final @NonNull ConstraintLayout nameLayout;

    public final @NonNull AppCompatTextView msgText;

    public final @NonNull DotView msgNumDot;

    public final @NonNull AppCompatTextView nameText;

    public final @NonNull AppCompatTextView timeText;

    public ChatItemBinding(@NonNull SwipeMenuLayout rootView, @NonNull AppCompatTextView deleteButton,
            @NonNull AppCompatTextView hiddenButton, @NonNull IconTextBinding customerService,
            @NonNull AvatarView avatar, @NonNull ImageView officialMarkImage,
            @NonNull AppCompatImageView onlineStatusImage, @NonNull ConstraintLayout chatItemLayout,
            @NonNull ConstraintLayout nameLayout, @NonNull AppCompatTextView msgText, @NonNull DotView msgNumDot,
            @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView timeText) {
        this.rootView = rootView;
        this.deleteButton = deleteButton;
        this.hiddenButton = hiddenButton;
        this.customerService = customerService;
        this.avatar = avatar;
        this.officialMarkImage = officialMarkImage;
        this.onlineStatusImage = onlineStatusImage;
        this.chatItemLayout = chatItemLayout;
        this.nameLayout = nameLayout;
        this.msgText = msgText;
        this.msgNumDot = msgNumDot;
        this.nameText = nameText;
        this.timeText = timeText;
    }

    @Override
    public @NonNull SwipeMenuLayout getRoot() {
        return rootView;
    }

    public static @NonNull ChatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false but passing parent gives the root the parent's layout params while
        // returning the root itself; attaching, if requested, is done on the next lines.
        View root = inflater.inflate(R.layout.item_chat, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull ChatItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        // Each lookup stores its id first, so a break leaves id holding the missing one for the
        // throw below, and a full pass ends in the return.
        missingId: {
            id = R.id.btn_delete;
            // findChildViewById returns a generic type, so the cast happens at this assignment; a
            // view of an incompatible class under this id fails with ClassCastException rather
            // than returning null.
            AppCompatTextView deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.btn_hidden;
            AppCompatTextView hiddenButton = ViewBindings.findChildViewById(rootView, id);
            if (hiddenButton == null) {
                break missingId;
            }

            id = R.id.customer_service;
            // Held as a plain View because only its presence is checked here; resolving the views
            // inside it is left to IconTextBinding.bind.
            View customerService = ViewBindings.findChildViewById(rootView, id);
            if (customerService == null) {
                break missingId;
            }
            // Runs before the later lookups, so any exception thrown by IconTextBinding.bind
            // surfaces before iv_avatar and the other remaining ids are checked.
            IconTextBinding binding_customerService = IconTextBinding.bind(customerService);

            id = R.id.iv_avatar;
            AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.iv_official_mark;
            ImageView officialMarkImage = ViewBindings.findChildViewById(rootView, id);
            if (officialMarkImage == null) {
                break missingId;
            }

            id = R.id.iv_online_status;
            AppCompatImageView onlineStatusImage = ViewBindings.findChildViewById(rootView, id);
            if (onlineStatusImage == null) {
                break missingId;
            }

            id = R.id.layout_chat_item;
            ConstraintLayout chatItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (chatItemLayout == null) {
                break missingId;
            }

            id = R.id.name_cl;
            ConstraintLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }

            id = R.id.tv_msg;
            AppCompatTextView msgText = ViewBindings.findChildViewById(rootView, id);
            if (msgText == null) {
                break missingId;
            }

            id = R.id.tv_msg_num;
            DotView msgNumDot = ViewBindings.findChildViewById(rootView, id);
            if (msgNumDot == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_time;
            AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            // The root cast requires the layout's top view to be a SwipeMenuLayout; any other type
            // throws ClassCastException after every child has been found.
            return new ChatItemBinding((SwipeMenuLayout) rootView, deleteButton, hiddenButton,
                    binding_customerService, avatar, officialMarkImage, onlineStatusImage, chatItemLayout, nameLayout,
                    msgText, msgNumDot, nameText, timeText);
        }
        // Converts the failing id into its full resource name for the message; only the first
        // missing view in lookup order is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
