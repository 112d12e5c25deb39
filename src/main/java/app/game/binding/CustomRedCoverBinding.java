/*
 * Binds the custom red-packet cover layout: a ConstraintLayout root holding an animation view, a
 * network background image and an SVGA decoration view. inflate creates the layout detached and
 * routes it through bind. bind fetches each required child by id and stops at the first one that
 * is absent. The root also serves as contentLayout, so no lookup is made for that field.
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

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.game.R;
import com.opensource.svgaplayer.WenextSvgaView;
import com.tencent.qgame.animplayer.AnimView;

public final class CustomRedCoverBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AnimView animView;

    @NonNull
    public final NetworkImageView bgView;

    /**
     * Same object as rootView, because bind assigns the cast root here instead of searching for a
     * child.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final WenextSvgaView svgaDecoration;

    public CustomRedCoverBinding(@NonNull ConstraintLayout rootView, @NonNull AnimView animView,
            @NonNull NetworkImageView bgView, @NonNull ConstraintLayout contentLayout,
            @NonNull WenextSvgaView svgaDecoration) {
        this.rootView = rootView;
        this.animView = animView;
        this.bgView = bgView;
        this.contentLayout = contentLayout;
        this.svgaDecoration = svgaDecoration;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomRedCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false lets parent provide layout params without attaching. The explicit addView
        // below attaches instead, so parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_custom_red_cover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomRedCoverBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Children are checked in the order anim_view, bg_view, svga_decoration. If both bg_view
        // and svga_decoration were absent, id still holds bg_view when the block is left, and
        // svga_decoration is never searched.
        missingId: {
            id = R.id.anim_view;
            AnimView animView = ViewBindings.findChildViewById(rootView, id);
            if (animView == null) {
                break missingId;
            }

            id = R.id.bg_view;
            NetworkImageView bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.svga_decoration;
            WenextSvgaView svgaDecoration = ViewBindings.findChildViewById(rootView, id);
            if (svgaDecoration == null) {
                break missingId;
            }

            return new CustomRedCoverBinding((ConstraintLayout) rootView, animView, bgView, contentLayout,
                    svgaDecoration);
        }
        // getResourceName turns the numeric id into a package:type/entry name. That gives a
        // message such as Missing required view with ID: followed by the full name ending in
        // id/bg_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
