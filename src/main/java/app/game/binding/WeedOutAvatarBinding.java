/*
 * Gives typed access to a ConstraintLayout root holding a WenextSvgaView, an AvatarView and a text
 * view. bind looks each one up by id in order. It returns a binding only when all three exist;
 * otherwise it throws a NullPointerException carrying the resource name of the first missing id.
 */
package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.game.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class WeedOutAvatarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final WenextSvgaView svgaWeedOutAvatar;

    @NonNull
    public final AvatarView weedOutAvatar;

    @NonNull
    public final AppCompatTextView weedOutTv;

    public WeedOutAvatarBinding(@NonNull ConstraintLayout rootView,
                                @NonNull WenextSvgaView svgaWeedOutAvatar,
                                @NonNull AvatarView weedOutAvatar,
                                @NonNull AppCompatTextView weedOutTv) {
        this.rootView = rootView;
        this.svgaWeedOutAvatar = svgaWeedOutAvatar;
        this.weedOutAvatar = weedOutAvatar;
        this.weedOutTv = weedOutTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeedOutAvatarBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // For example, if svga_weed_out_avatar is present but weed_out_avatar is missing, id stays
        // at weed_out_avatar and weed_out_tv is never searched.
        missingId: {
            id = R.id.svga_weed_out_avatar;
            WenextSvgaView svgaWeedOutAvatar = ViewBindings.findChildViewById(rootView, id);
            if (svgaWeedOutAvatar == null) {
                break missingId;
            }

            id = R.id.weed_out_avatar;
            // The assignment checks the type, so a weed_out_avatar child that is not an AvatarView
            // throws ClassCastException here.
            AvatarView weedOutAvatar = ViewBindings.findChildViewById(rootView, id);
            if (weedOutAvatar == null) {
                break missingId;
            }

            id = R.id.weed_out_tv;
            AppCompatTextView weedOutTv = ViewBindings.findChildViewById(rootView, id);
            if (weedOutTv == null) {
                break missingId;
            }

            // The root is cast only after all three lookups succeed; a root of another type fails
            // with ClassCastException.
            return new WeedOutAvatarBinding((ConstraintLayout) rootView, svgaWeedOutAvatar,
                    weedOutAvatar, weedOutTv);
        }
        // getResourceName gives the package:type/entry form of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
