/*
 * Binds the user ID layout: two image views, an SVGA animation view and the ID text view. inflate
 * builds the layout without attaching it, optionally adds it to parent, and passes the new root to
 * bind. bind checks each child in turn and throws, naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class UserIdViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found under R.id.iv_copy. It is the first lookup, so its absence is reported ahead of any
     * other missing child.
     */
    @NonNull
    public final AppCompatImageView copyIcon;

    /**
     * Found under R.id.iv_good_id.
     */
    @NonNull
    public final AppCompatImageView goodIdIcon;

    /**
     * Found under R.id.svga_effect_id and typed as WenextSvgaView from the svgaplayer package. A
     * plain image view at that ID would fail the typed assignment.
     */
    @NonNull
    public final WenextSvgaView svgaEffect;

    /**
     * Found under R.id.tvId, the only ID in this binding written in camel case, so a search for
     * tv_id will not match it.
     */
    @NonNull
    public final AppCompatTextView idText;

    public UserIdViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView copyIcon,
            @NonNull AppCompatImageView goodIdIcon, @NonNull WenextSvgaView svgaEffect,
            @NonNull AppCompatTextView idText) {
        this.rootView = rootView;
        this.copyIcon = copyIcon;
        this.goodIdIcon = goodIdIcon;
        this.svgaEffect = svgaEffect;
        this.idText = idText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserIdViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false with a parent still gives the root the parent's layout params. Adding
        // it happens only when attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.layout_user_id_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserIdViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_copy;
            AppCompatImageView copyIcon = ViewBindings.findChildViewById(rootView, id);
            if (copyIcon == null) {
                break missingId;
            }

            id = R.id.iv_good_id;
            AppCompatImageView goodIdIcon = ViewBindings.findChildViewById(rootView, id);
            if (goodIdIcon == null) {
                break missingId;
            }

            id = R.id.svga_effect_id;
            WenextSvgaView svgaEffect = ViewBindings.findChildViewById(rootView, id);
            if (svgaEffect == null) {
                break missingId;
            }

            // This is the last lookup. If iv_good_id and tvId are both missing, the exception
            // names iv_good_id because the break happens there first.
            id = R.id.tvId;
            AppCompatTextView idText = ViewBindings.findChildViewById(rootView, id);
            if (idText == null) {
                break missingId;
            }

            // The cast assumes a ConstraintLayout root and runs only once all four children are
            // found.
            return new UserIdViewBinding((ConstraintLayout) rootView, copyIcon, goodIdIcon,
                    svgaEffect, idText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
