/*
 * Binds a ConstraintLayout root containing a nested ConstraintLayout, a ProgressBar and a
 * WenextSvgaView. inflate creates the root from layout_roulette_win_rate_progress_bar and adds it
 * to the parent if asked. It then hands the root to bind, which finds the three children by id in
 * order and throws on the first missing one. getRoot returns that root.
 */
package app.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.game.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class RouletteProgressBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clProgress;

    /**
     * A plain ProgressBar; nothing here sets its range or value, so those come from the layout
     * until other code changes them.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final WenextSvgaView svgaProgressFire;

    public RouletteProgressBarBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull ConstraintLayout clProgress,
                                      @NonNull ProgressBar progressBar,
                                      @NonNull WenextSvgaView svgaProgressFire) {
        this.rootView = rootView;
        this.clProgress = clProgress;
        this.progressBar = progressBar;
        this.svgaProgressFire = svgaProgressFire;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RouletteProgressBarBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater still applies parent's layout params but returns
        // the layout's own root, which bind needs to search.
        View root = inflater.inflate(R.layout.layout_roulette_win_rate_progress_bar, parent, false);
        if (attachToParent) {
            // Appends the root to the end of parent's children; bind has not run yet, so a later
            // missing-view error leaves the root attached.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RouletteProgressBarBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // For example, if cl_progress and progress_bar exist but svga_progress_fire does not, id
        // ends as svga_progress_fire and the error names it.
        missingId: {
            id = R.id.cl_progress;
            ConstraintLayout clProgress = ViewBindings.findChildViewById(rootView, id);
            if (clProgress == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.svga_progress_fire;
            WenextSvgaView svgaProgressFire = ViewBindings.findChildViewById(rootView, id);
            if (svgaProgressFire == null) {
                break missingId;
            }

            // The root cast comes last, so a root of the wrong type throws ClassCastException
            // here.
            return new RouletteProgressBarBinding((ConstraintLayout) rootView, clProgress,
                    progressBar, svgaProgressFire);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
