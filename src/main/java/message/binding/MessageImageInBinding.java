/*
 * Binds the views of R.layout.item_message_image_in, a ConstraintLayout root holding two
 * NetworkImageView children and a time line text view. inflate builds the layout and passes its
 * root to bind. bind looks up each child by id in a fixed order and either returns a binding that
 * holds all of them or throws on the first one it cannot find. The fields are final, so a binding
 * keeps the same views for as long as it lives.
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

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.message.R;

public final class MessageImageInBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView ivAvatar;

    @NonNull
    public final NetworkImageView ivContent;

    @NonNull
    public final AppCompatTextView tvTimeLine;

    public MessageImageInBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView ivAvatar,
            @NonNull NetworkImageView ivContent, @NonNull AppCompatTextView tvTimeLine) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivContent = ivContent;
        this.tvTimeLine = tvTimeLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageImageInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the root get layout params from parent without being
        // added to it. The add is done by hand below, so parent must be non-null whenever
        // attachToParent is true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_message_image_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageImageInBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the view that is missing.
        int id;
        missingId: {
            id = R.id.iv_avatar;
            NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_content;
            NetworkImageView ivContent = ViewBindings.findChildViewById(rootView, id);
            if (ivContent == null) {
                break missingId;
            }

            id = R.id.tv_time_line;
            AppCompatTextView tvTimeLine = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeLine == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new MessageImageInBinding((ConstraintLayout) rootView, ivAvatar, ivContent,
                    tvTimeLine);
        }
        // Reached only through a break, so id holds the first absent view in lookup order. For
        // example, if iv_avatar is found but iv_content is not, id is R.id.iv_content and its full
        // resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
