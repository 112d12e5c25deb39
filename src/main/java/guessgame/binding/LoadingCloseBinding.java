/*
 * Binds a ConstraintLayout that holds a close image, a content text and a WenextSvgaView found
 * under the id loading_iv. bind looks up the three in order and builds the binding only when all
 * exist; otherwise it throws, naming the first missing id.
 */
package guessgame.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.guessgame.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class LoadingCloseBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView closeIv;
    @NonNull
    public final AppCompatTextView contentTv;
    @NonNull
    public final WenextSvgaView loading;
    /**
     * This is the same object bind received, cast to ConstraintLayout, and it is what getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout root;

    public LoadingCloseBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatTextView appCompatTextView, @NonNull WenextSvgaView wenextSvgaView) {
        this.root = constraintLayout;
        this.closeIv = appCompatImageView;
        this.contentTv = appCompatTextView;
        this.loading = wenextSvgaView;
    }

    @NonNull
    public static LoadingCloseBinding bind(@NonNull View view) {
        int id = R.id.close_iv;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (appCompatImageView != null) {
            id = R.id.content_tv;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (appCompatTextView != null) {
                // The lookup uses R.id.loading_iv, not an id matching the field name loading, so a
                // layout must keep that id for bind to succeed.
                id = R.id.loading_iv;
                WenextSvgaView wenextSvgaView = (WenextSvgaView) ViewBindings.findChildViewById(view, id);
                if (wenextSvgaView != null) {
                    return new LoadingCloseBinding((ConstraintLayout) view, appCompatImageView, appCompatTextView, wenextSvgaView);
                }
            }
        }
        // For instance, a layout with close_iv but no content_tv stops at the second check, and
        // the message names content_tv.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
