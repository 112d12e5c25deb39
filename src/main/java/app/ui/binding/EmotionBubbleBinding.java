/*
 * Wraps the emotion bubble layout so callers reach its one EffectView child through a typed field
 * instead of a lookup. inflate builds the layout, optionally adds it to parent, and passes the new
 * root to bind, which finds the child and throws at once if it is absent.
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

public final class EmotionBubbleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EffectView emotionView;

    public EmotionBubbleBinding(@NonNull ConstraintLayout rootView, @NonNull EffectView emotionView) {
        this.rootView = rootView;
        this.emotionView = emotionView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmotionBubbleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater give the root the parent's
        // layout params, while attaching stays under the attachToParent flag. A true flag
        // therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_zalvovo_emotion_bubble, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmotionBubbleBinding bind(@NonNull View rootView) {
        int id = R.id.ev_emotion;
        EffectView emotionView = ViewBindings.findChildViewById(rootView, id);
        if (emotionView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the root to be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        return new EmotionBubbleBinding((ConstraintLayout) rootView, emotionView);
    }
}
