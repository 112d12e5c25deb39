/*
 * Holds four child views of an already inflated layout, two text views and two constraint layouts,
 * in final fields. There is no inflate method, so the view tree must be built elsewhere and passed
 * to bind. bind looks up each child by id in a fixed order and throws on the first one that is
 * absent, so a returned binding never holds a null view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

public final class FriendFollowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView chatText;

    @NonNull
    public final ConstraintLayout followLayout;

    @NonNull
    public final ConstraintLayout friendChatLayout;

    @NonNull
    public final AppCompatTextView followText;

    /**
     * Stores the views exactly as given; the two AppCompatTextView and two ConstraintLayout
     * parameters share types, so swapping their order compiles but wires the wrong views.
     */
    public FriendFollowBinding(@NonNull ConstraintLayout rootLayout,
                               @NonNull AppCompatTextView chatText, @NonNull ConstraintLayout followLayout,
                               @NonNull ConstraintLayout friendChatLayout,
                               @NonNull AppCompatTextView followText) {
        this.rootLayout = rootLayout;
        this.chatText = chatText;
        this.followLayout = followLayout;
        this.friendChatLayout = friendChatLayout;
        this.followText = followText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FriendFollowBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order chat_tv, cl_follow, cl_friend_chat, follow_tv; if both chat_tv
        // and follow_tv are missing, only chat_tv is reported.
        missingId: {
            id = R.id.chat_tv;
            // A view that has this id but a different type fails the implicit cast to
            // AppCompatTextView with a ClassCastException instead of reaching the missing-view
            // branch.
            AppCompatTextView chatText = ViewBindings.findChildViewById(rootView, id);
            if (chatText == null) {
                break missingId;
            }

            id = R.id.cl_follow;
            ConstraintLayout followLayout = ViewBindings.findChildViewById(rootView, id);
            if (followLayout == null) {
                break missingId;
            }

            id = R.id.cl_friend_chat;
            ConstraintLayout friendChatLayout = ViewBindings.findChildViewById(rootView, id);
            if (friendChatLayout == null) {
                break missingId;
            }

            id = R.id.follow_tv;
            AppCompatTextView followText = ViewBindings.findChildViewById(rootView, id);
            if (followText == null) {
                break missingId;
            }

            return new FriendFollowBinding((ConstraintLayout) rootView, chatText, followLayout,
                friendChatLayout, followText);
        }
        // Reached only through a break; getResourceName returns the full form of the missing id,
        // such as package:id/cl_follow, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
