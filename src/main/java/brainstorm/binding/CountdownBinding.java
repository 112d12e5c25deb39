/*
 * Binds a countdown layout: a FrameLayout root with a CircleProgressBar and a GameTextView.
 * inflate builds the tree from item_countdown and passes its root to bind. bind finds both
 * children by ID in order and throws naming the first one missing; the resulting fields are final.
 */
package brainstorm.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.brainstorm.R;
import com.lanlatix.alrivio.commonui.widget.progress.CircleProgressBar;

public final class CountdownBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final CircleProgressBar countdownProgressBar;

    @NonNull
    public final com.lanlatix.alrivio.commonui.game.GameTextView tvLeftS;

    public CountdownBinding(@NonNull FrameLayout rootView,
            @NonNull CircleProgressBar countdownProgressBar,
            @NonNull com.lanlatix.alrivio.commonui.game.GameTextView tvLeftS) {
        this.rootView = rootView;
        this.countdownProgressBar = countdownProgressBar;
        this.tvLeftS = tvLeftS;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CountdownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater build layout params suited to
        // parent without attaching the view. Attaching by hand below keeps root pointing at the
        // inflated view, which is what bind needs, rather than at parent.
        View root = inflater.inflate(R.layout.item_countdown, parent, false);
        // parent may be null only when attachToParent is false; true with a null parent throws
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CountdownBinding bind(@NonNull View rootView) {
        // On a missing view the block is left with id holding that view's ID.
        int id;
        missingId: {
            id = R.id.countdown_progress_bar;
            CircleProgressBar countdownProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (countdownProgressBar == null) {
                break missingId;
            }

            id = R.id.tv_left_s;
            com.lanlatix.alrivio.commonui.game.GameTextView tvLeftS = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftS == null) {
                break missingId;
            }

            // The root of item_countdown must be a FrameLayout, or this cast throws
            // ClassCastException after both lookups have succeeded.
            return new CountdownBinding((FrameLayout) rootView, countdownProgressBar, tvLeftS);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
