/*
 * Binds the level SVGA list item layout: a ConstraintLayout root holding a NetworkImageView, two
 * side images, a WenextSvgaView and a title. bind finds the five children by id in order and
 * constructs the binding only when all exist. Otherwise it throws naming the first absent id. The
 * constructor just stores the references, and getRoot returns the root for the caller's view
 * hierarchy.
 */
package app.level.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.level.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class LevelSvgaItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView ivImg;

    @NonNull
    public final AppCompatImageView ivLeft;

    @NonNull
    public final AppCompatImageView ivRight;

    /**
     * Typed as WenextSvgaView, so the view with id svga_img must be of that class for the lookup's
     * cast to succeed.
     */
    @NonNull
    public final WenextSvgaView svgaImg;

    @NonNull
    public final AppCompatTextView tvTitle;

    public LevelSvgaItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView ivImg,
        @NonNull AppCompatImageView ivLeft, @NonNull AppCompatImageView ivRight,
        @NonNull WenextSvgaView svgaImg, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.svgaImg = svgaImg;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Works only on a tree already inflated from the matching layout, because this class holds no
     * layout reference and inflates nothing.
     */
    @NonNull
    public static LevelSvgaItemBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves this block with id holding the view just found absent, which the code
        // after the block uses for the message.
        missingId: {
            id = R.id.iv_img;
            // findChildViewById searches beneath the root's children, and a root that is not a
            // ViewGroup makes this first lookup return null.
            NetworkImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.iv_left;
            AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.iv_right;
            AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.svga_img;
            WenextSvgaView svgaImg = ViewBindings.findChildViewById(rootView, id);
            if (svgaImg == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached when all five lookups succeeded; the root must itself be a ConstraintLayout
            // or the cast throws ClassCastException.
            return new LevelSvgaItemBinding((ConstraintLayout) rootView, ivImg, ivLeft, ivRight,
                svgaImg, tvTitle);
        }
        // Uses the resource name rather than the number, e.g. an absent iv_right is reported by
        // its package:id/iv_right name after iv_img and iv_left were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
