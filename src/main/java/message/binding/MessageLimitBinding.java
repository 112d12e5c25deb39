/*
 * Binds R.layout.item_message_limit, a ConstraintLayout with no child views exposed. inflate
 * builds it and bind only wraps the root.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.alrivio.message.R;

public final class MessageLimitBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public MessageLimitBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageLimitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_message_limit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageLimitBinding bind(@NonNull View rootView) {
        // With no lookups to fail, a null root would pass the cast below unchecked; this test
        // rejects it instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Casting a root that is not a ConstraintLayout throws ClassCastException.
        return new MessageLimitBinding((ConstraintLayout) rootView);
    }
}
