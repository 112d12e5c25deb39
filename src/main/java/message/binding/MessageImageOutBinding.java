/*
 * Binds the views of R.layout.item_message_image_out: a ConstraintLayout root with two
 * NetworkImageView children, a ProgressBar and a time line text view. inflate creates the layout
 * and hands its root to bind. bind resolves the four children by id in a fixed order. It returns a
 * binding only when all four are present; otherwise it throws, naming the first one missing.
 * Compared with the image-in binding, it requires one extra view, pb_msg_state.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.message.R;

public final class MessageImageOutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView ivAvatar;

    @NonNull
    public final NetworkImageView ivContent;

    @NonNull
    public final ProgressBar pbMsgState;

    @NonNull
    public final AppCompatTextView tvTimeLine;

    public MessageImageOutBinding(@NonNull ConstraintLayout rootView,
            @NonNull NetworkImageView ivAvatar, @NonNull NetworkImageView ivContent,
            @NonNull ProgressBar pbMsgState, @NonNull AppCompatTextView tvTimeLine) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivContent = ivContent;
        this.pbMsgState = pbMsgState;
        this.tvTimeLine = tvTimeLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageImageOutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so that it still gets parent's layout params, then added
        // manually when attachToParent is set. With a null parent and attachToParent true, addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.item_message_image_out, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageImageOutBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the view that is missing.
        int id;
        missingId: {
            id = R.id.iv_avatar;
            // findChildViewById is generic, so a view with this id but of another class throws
            // ClassCastException at this assignment instead of giving null.
            NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_content;
            NetworkImageView ivContent = ViewBindings.findChildViewById(rootView, id);
            if (ivContent == null) {
                break missingId;
            }

            id = R.id.pb_msg_state;
            // Only this layout requires a pb_msg_state, so binding an image-in root with this
            // class fails at this lookup.
            ProgressBar pbMsgState = ViewBindings.findChildViewById(rootView, id);
            if (pbMsgState == null) {
                break missingId;
            }

            id = R.id.tv_time_line;
            AppCompatTextView tvTimeLine = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeLine == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new MessageImageOutBinding((ConstraintLayout) rootView, ivAvatar, ivContent,
                    pbMsgState, tvTimeLine);
        }
        // id still holds the lookup that broke out; getResourceName turns it into a readable name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
