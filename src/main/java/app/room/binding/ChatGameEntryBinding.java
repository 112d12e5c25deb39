/*
 * Holds direct references to the views of a layout with three entries (chat, ludo and video), each
 * made of an image, a text and a containing ConstraintLayout. The binding is built from an
 * existing view tree through bind, so callers must already have the root view. bind looks up all
 * nine child views by resource id in a fixed order and passes them, with the root, to the
 * constructor. If any lookup fails, bind stops at that id and throws, so a returned binding never
 * has a null field.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;

public final class ChatGameEntryBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns this same object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView chatIv;

    /**
     * Bound from the id chat_room_cl; the ludo and video layouts follow the same _room_cl id
     * pattern.
     */
    @NonNull
    public final ConstraintLayout chatRoomLayout;

    @NonNull
    public final AppCompatTextView chatTv;

    @NonNull
    public final AppCompatImageView ludoIv;

    @NonNull
    public final ConstraintLayout ludoRoomLayout;

    @NonNull
    public final AppCompatTextView ludoTv;

    @NonNull
    public final AppCompatImageView videoIv;

    @NonNull
    public final ConstraintLayout videoRoomLayout;

    @NonNull
    public final AppCompatTextView videoTv;

    /**
     * Stores each reference as given with no checks of its own; bind is the path that ensures
     * every argument was actually found.
     */
    public ChatGameEntryBinding(@NonNull ConstraintLayout rootView,
                                @NonNull AppCompatImageView chatIv, @NonNull ConstraintLayout chatRoomLayout,
                                @NonNull AppCompatTextView chatTv, @NonNull AppCompatImageView ludoIv,
                                @NonNull ConstraintLayout ludoRoomLayout, @NonNull AppCompatTextView ludoTv,
                                @NonNull AppCompatImageView videoIv,
                                @NonNull ConstraintLayout videoRoomLayout, @NonNull AppCompatTextView videoTv) {
        this.rootView = rootView;
        this.chatIv = chatIv;
        this.chatRoomLayout = chatRoomLayout;
        this.chatTv = chatTv;
        this.ludoIv = ludoIv;
        this.ludoRoomLayout = ludoRoomLayout;
        this.ludoTv = ludoTv;
        this.videoIv = videoIv;
        this.videoRoomLayout = videoRoomLayout;
        this.videoTv = videoTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatGameEntryBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup returned null.
        int id;
        // Each lookup sets id first and breaks out on null, so the first missing view in this
        // order is the one reported. For example, if chat_iv is found but chat_room_cl is not, the
        // error names chat_room_cl and the remaining seven ids are never looked up.
        missingId: {
            id = R.id.chat_iv;
            AppCompatImageView chatIv = ViewBindings.findChildViewById(rootView, id);
            if (chatIv == null) {
                break missingId;
            }

            id = R.id.chat_room_cl;
            ConstraintLayout chatRoomLayout = ViewBindings.findChildViewById(rootView, id);
            if (chatRoomLayout == null) {
                break missingId;
            }

            id = R.id.chat_tv;
            AppCompatTextView chatTv = ViewBindings.findChildViewById(rootView, id);
            if (chatTv == null) {
                break missingId;
            }

            id = R.id.ludo_iv;
            AppCompatImageView ludoIv = ViewBindings.findChildViewById(rootView, id);
            if (ludoIv == null) {
                break missingId;
            }

            id = R.id.ludo_room_cl;
            ConstraintLayout ludoRoomLayout = ViewBindings.findChildViewById(rootView, id);
            if (ludoRoomLayout == null) {
                break missingId;
            }

            id = R.id.ludo_tv;
            AppCompatTextView ludoTv = ViewBindings.findChildViewById(rootView, id);
            if (ludoTv == null) {
                break missingId;
            }

            id = R.id.video_iv;
            AppCompatImageView videoIv = ViewBindings.findChildViewById(rootView, id);
            if (videoIv == null) {
                break missingId;
            }

            id = R.id.video_room_cl;
            ConstraintLayout videoRoomLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoRoomLayout == null) {
                break missingId;
            }

            id = R.id.video_tv;
            AppCompatTextView videoTv = ViewBindings.findChildViewById(rootView, id);
            if (videoTv == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // fails here with a ClassCastException even when all children were found.
            return new ChatGameEntryBinding((ConstraintLayout) rootView, chatIv, chatRoomLayout,
                    chatTv, ludoIv, ludoRoomLayout, ludoTv, videoIv, videoRoomLayout, videoTv);
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
