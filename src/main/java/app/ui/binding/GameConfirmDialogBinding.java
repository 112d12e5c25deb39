/*
 * Binds the views of a confirmation dialog layout to typed final fields: buttons, text views,
 * images, two FrameLayout containers, several ConstraintLayout groups and a guide view. Callers
 * inflate the layout themselves and pass its root to bind. bind resolves fifteen children one by
 * one, and the first id that cannot be found stops the search and becomes the message of a
 * NullPointerException. Only when every lookup succeeds is the constructor called, so each field
 * of a returned binding is non-null and already has its declared type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.game.ChatRoomGameButton;
import com.lanlatix.alrivio.commonui.game.ChatRoomGameTextView;

public final class GameConfirmDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout buttonLayout;

    /**
     * cancelButton and confirmButton share the type ChatRoomGameButton, so only their ids tell
     * them apart.
     */
    @NonNull
    public final ChatRoomGameButton cancelButton;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final ChatRoomGameButton confirmButton;

    /**
     * Held as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View contentTopGuideLine;

    /**
     * Typed as FrameLayout, so callers can add or remove child views in it directly.
     */
    @NonNull
    public final FrameLayout customMessageContainer;

    @NonNull
    public final FrameLayout customTitleContainer;

    @NonNull
    public final ConstraintLayout dialogContentLayout;

    @NonNull
    public final ConstraintLayout dialogTopLayout;

    @NonNull
    public final AppCompatImageView headImage;

    @NonNull
    public final ChatRoomGameTextView headText;

    /**
     * A NetworkImageView rather than a plain image view; the type comes from the layout and must
     * match it for bind to succeed.
     */
    @NonNull
    public final NetworkImageView messageTopImage;

    @NonNull
    public final ChatRoomGameTextView messageText;

    @NonNull
    public final ConstraintLayout titleLayout;

    @NonNull
    public final ChatRoomGameTextView titleText;

    /**
     * The sixteen parameters are positional; several share a type (four ConstraintLayout, three
     * ChatRoomGameTextView, two ChatRoomGameButton, two AppCompatImageView, two FrameLayout), so
     * reordering them still compiles but assigns the wrong views.
     */
    public GameConfirmDialogBinding(@NonNull ConstraintLayout rootLayout,
                                    @NonNull ConstraintLayout buttonLayout, @NonNull ChatRoomGameButton cancelButton,
                                    @NonNull AppCompatImageView closeButton, @NonNull ChatRoomGameButton confirmButton,
                                    @NonNull View contentTopGuideLine, @NonNull FrameLayout customMessageContainer,
                                    @NonNull FrameLayout customTitleContainer,
                                    @NonNull ConstraintLayout dialogContentLayout,
                                    @NonNull ConstraintLayout dialogTopLayout, @NonNull AppCompatImageView headImage,
                                    @NonNull ChatRoomGameTextView headText,
                                    @NonNull NetworkImageView messageTopImage,
                                    @NonNull ChatRoomGameTextView messageText,
                                    @NonNull ConstraintLayout titleLayout,
                                    @NonNull ChatRoomGameTextView titleText) {
        this.rootLayout = rootLayout;
        this.buttonLayout = buttonLayout;
        this.cancelButton = cancelButton;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.contentTopGuideLine = contentTopGuideLine;
        this.customMessageContainer = customMessageContainer;
        this.customTitleContainer = customTitleContainer;
        this.dialogContentLayout = dialogContentLayout;
        this.dialogTopLayout = dialogTopLayout;
        this.headImage = headImage;
        this.headText = headText;
        this.messageTopImage = messageTopImage;
        this.messageText = messageText;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static GameConfirmDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first; for example, if button_cl and cancel_button are found but
        // close_btn is not, id holds close_btn at the break and the later ids are never searched.
        missingId: {
            id = R.id.button_cl;
            ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            ChatRoomGameButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.close_btn;
            AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            ChatRoomGameButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.content_top_guide_line;
            // A view with any class matches here because the target type is View, so this lookup
            // can only fail by the id being absent.
            View contentTopGuideLine = ViewBindings.findChildViewById(rootView, id);
            if (contentTopGuideLine == null) {
                break missingId;
            }

            id = R.id.custom_message_fl;
            FrameLayout customMessageContainer = ViewBindings.findChildViewById(rootView, id);
            if (customMessageContainer == null) {
                break missingId;
            }

            id = R.id.custom_title_fl;
            FrameLayout customTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (customTitleContainer == null) {
                break missingId;
            }

            id = R.id.dialog_content_cl;
            ConstraintLayout dialogContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (dialogContentLayout == null) {
                break missingId;
            }

            id = R.id.dialog_top_cl;
            ConstraintLayout dialogTopLayout = ViewBindings.findChildViewById(rootView, id);
            if (dialogTopLayout == null) {
                break missingId;
            }

            id = R.id.head_iv;
            AppCompatImageView headImage = ViewBindings.findChildViewById(rootView, id);
            if (headImage == null) {
                break missingId;
            }

            id = R.id.head_tv;
            ChatRoomGameTextView headText = ViewBindings.findChildViewById(rootView, id);
            if (headText == null) {
                break missingId;
            }

            id = R.id.message_top_iv;
            // If the view under message_top_iv is not a NetworkImageView, this assignment throws
            // ClassCastException rather than breaking out of the block.
            NetworkImageView messageTopImage = ViewBindings.findChildViewById(rootView, id);
            if (messageTopImage == null) {
                break missingId;
            }

            id = R.id.message_tv;
            ChatRoomGameTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.title_cl;
            ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.title_tv;
            ChatRoomGameTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root itself is never looked up by id; it is only cast, so the layout's top-level
            // element must be a ConstraintLayout.
            return new GameConfirmDialogBinding((ConstraintLayout) rootView, buttonLayout, cancelButton,
                closeButton, confirmButton, contentTopGuideLine, customMessageContainer,
                customTitleContainer, dialogContentLayout, dialogTopLayout, headImage, headText,
                messageTopImage, messageText, titleLayout, titleText);
        }
        // The ID in the message is the one that stopped the search, never a list of every missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
