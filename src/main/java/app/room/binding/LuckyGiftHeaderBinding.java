/*
 * Holds typed references to the lucky gift header's effect view, left container, history and right
 * buttons, and content text. bind resolves the five children in a fixed order and stops at the
 * first absent one, reporting its resource name in a NullPointerException. inflate only creates
 * the layout and defers to bind. The references are final, so a holder never switches to another
 * tree.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.alrivio.room.R;

public final class LuckyGiftHeaderBinding implements ViewBinding {
    /**
     * The root view.
     */
    @NonNull
    public final ConstraintLayout root;
    /**
     * The {@link WeAnimView effect_bg}.
     */
    @NonNull
    public final WeAnimView effectBackground;
    /**
     * The {@link FrameLayout fl_left}.
     */
    @NonNull
    public final FrameLayout leftLayout;
    /**
     * The {@link AppCompatImageView history_button}.
     */
    @NonNull
    public final AppCompatImageView historyButton;
    /**
     * The {@link AppCompatTextView right_button}.
     */
    @NonNull
    public final AppCompatTextView rightButton;
    /**
     * The {@link AutoMarqueeTextView tv_content}.
     */
    @NonNull
    public final AutoMarqueeTextView contentText;

    public LuckyGiftHeaderBinding(@NonNull ConstraintLayout root,
            @NonNull WeAnimView effectBackground, @NonNull FrameLayout leftLayout,
            @NonNull AppCompatImageView historyButton, @NonNull AppCompatTextView rightButton,
            @NonNull AutoMarqueeTextView contentText) {
        this.root = root;
        this.effectBackground = effectBackground;
        this.leftLayout = leftLayout;
        this.historyButton = historyButton;
        this.rightButton = rightButton;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LuckyGiftHeaderBinding bind(@NonNull View rootView) {
        // Lookup order matters only for error reporting. effect_bg is checked first, so if both it
        // and tv_content are absent, the message names effect_bg.
        int id;
        missingId: {
            id = R.id.effect_bg;
            WeAnimView effectBackground = ViewBindings.findChildViewById(rootView, id);
            if (effectBackground == null) {
                break missingId;
            }
            // fl_left is assigned as a FrameLayout, so a view of another type with this id fails
            // with ClassCastException instead of breaking out.
            id = R.id.fl_left;
            FrameLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }
            id = R.id.history_button;
            AppCompatImageView historyButton = ViewBindings.findChildViewById(rootView, id);
            if (historyButton == null) {
                break missingId;
            }
            id = R.id.right_button;
            AppCompatTextView rightButton = ViewBindings.findChildViewById(rootView, id);
            if (rightButton == null) {
                break missingId;
            }
            id = R.id.tv_content;
            AutoMarqueeTextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }
            // All five lookups succeeded by this point. The root is cast to ConstraintLayout, so a
            // layout with a different top-level type cannot be bound.
            return new LuckyGiftHeaderBinding((ConstraintLayout) rootView, effectBackground, leftLayout, historyButton, rightButton, contentText);
        }
        // Reached only through a break, so id always holds the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LuckyGiftHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the result is the header root;
        // attaching happens explicitly below when requested.
        View root = inflater.inflate(R.layout.layout_lucky_gift_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The same bind checks apply to freshly inflated views, so a layout that lacks a required
        // id fails at inflation time.
        return LuckyGiftHeaderBinding.bind(root);
    }
}
