/*
 * Gives typed access to the emotion message item's effect view, name text and avatar. inflate
 * creates the item and hands it to bind. bind looks up the three children in a fixed order inside
 * a labelled block. On the first miss it breaks out with id still holding that child's resource
 * ID, so the thrown message names exactly the view that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.frame.commonui.fresco.AvatarView;

/**
 * Binding for item_zalvovo_message_emotion. All three children are required, and the root must
 * be a ConstraintLayout.
 */
public final class EmotionMessageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EffectView emotionView;

    @NonNull
    public final GameTextView nameText;

    @NonNull
    public final AvatarView avatarView;

    public EmotionMessageBinding(@NonNull ConstraintLayout rootView, @NonNull EffectView emotionView,
            @NonNull GameTextView nameText, @NonNull AvatarView avatarView) {
        this.rootView = rootView;
        this.emotionView = emotionView;
        this.nameText = nameText;
        this.avatarView = avatarView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmotionMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false still applies parent's layout params to the root. When
        // attachToParent is true the root is added afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.item_zalvovo_message_emotion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmotionMessageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is overwritten before each lookup, so the order of these steps decides which ID
            // is reported when several children are missing. For example, with tv_name and
            // view_avatar both absent, the message names tv_name.
            id = R.id.ev_emotion;
            EffectView emotionView = ViewBindings.findChildViewById(rootView, id);
            if (emotionView == null) {
                break missingId;
            }

            id = R.id.tv_name;
            GameTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.view_avatar;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            // The cast runs only after all three lookups succeed, so a complete layout with a
            // different root type fails with ClassCastException rather than with the missing-view
            // message.
            return new EmotionMessageBinding((ConstraintLayout) rootView, emotionView, nameText,
                    avatarView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
