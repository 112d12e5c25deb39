/*
 * Binds an inflated layout whose root is a ConstraintLayout holding a Banner, a RectangleIndicator
 * and a close image, and exposes each of them as a final field. There is no inflate method, so the
 * caller inflates the layout and passes its root to bind. bind finds every child by id, casts the
 * root and then calls the constructor. Callers read the fields only after bind returns.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.lanlatix.alrivio.operation.R;

public final class BannerIndicatorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Banner banner;

    @NonNull
    public final RectangleIndicator indicator;

    @NonNull
    public final AppCompatImageView ivClose;

    public BannerIndicatorBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
            @NonNull RectangleIndicator indicator, @NonNull AppCompatImageView ivClose) {
        this.rootView = rootView;
        this.banner = banner;
        this.indicator = indicator;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerIndicatorBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // The labelled block lets a failed lookup jump straight to the error path, with id still
        // holding the id that failed. For example, if banner is found but indicator is not, id is
        // R.id.indicator when the block is left.
        missingId: {
            id = R.id.banner;
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.indicator;
            RectangleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // The cast runs only after all three children are found. A root that is not a
            // ConstraintLayout therefore throws ClassCastException, not the missing-id error.
            return new BannerIndicatorBinding((ConstraintLayout) rootView, banner, indicator,
                    ivClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
