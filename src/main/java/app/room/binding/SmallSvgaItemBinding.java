/*
 * Binds a single WenextSvgaView, found under the id small_svga_iv, together with its
 * ConstraintLayout root. bind looks up that one child and either returns the binding or throws a
 * NullPointerException naming the id.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class SmallSvgaItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final WenextSvgaView smallSvgaView;

    public SmallSvgaItemBinding(@NonNull ConstraintLayout rootView,
                                @NonNull WenextSvgaView smallSvgaView) {
        this.rootView = rootView;
        this.smallSvgaView = smallSvgaView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallSvgaItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The field is named smallSvgaView while the id is small_svga_iv; code that finds the
            // view by id must use the id's name.
            id = R.id.small_svga_iv;
            WenextSvgaView smallSvgaView = ViewBindings.findChildViewById(rootView, id);
            if (smallSvgaView == null) {
                break missingId;
            }

            // Fails with ClassCastException if the root view is not a ConstraintLayout.
            return new SmallSvgaItemBinding((ConstraintLayout) rootView, smallSvgaView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
