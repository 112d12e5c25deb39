/*
 * Binds the normal red cover layout, whose root ConstraintLayout also acts as the container and
 * holds one animation view with id svga_bg. inflate creates the layout detached, optionally adds
 * it to the parent, and then calls bind. bind needs only one lookup, so it checks that single id
 * directly instead of using a labelled block.
 */
package app.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.game.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class NormalRedCoverBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final WenextSvgaView svgaBg;

    public NormalRedCoverBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull WenextSvgaView svgaBg) {
        this.rootView = rootView;
        this.container = container;
        this.svgaBg = svgaBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NormalRedCoverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must not be null, since addView is called on it.
        View root = inflater.inflate(R.layout.layout_normal_red_cover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NormalRedCoverBinding bind(@NonNull View rootView) {
        // The root layout itself serves as the container.
        ConstraintLayout container = (ConstraintLayout) rootView;
        // svga_bg is the only child that is looked up; a missing one stops binding with an
        // exception.
        int id = R.id.svga_bg;
        WenextSvgaView svgaBg = ViewBindings.findChildViewById(rootView, id);
        if (svgaBg == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The same object is passed as both rootView and container, so the two fields always refer
        // to one view.
        return new NormalRedCoverBinding(container, container, svgaBg);
    }
}
