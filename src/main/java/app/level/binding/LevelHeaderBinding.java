/*
 * Wraps an existing view tree that has a ConstraintLayout root and exposes its close icon, network
 * image, two title-side icons and title text as typed fields. There is no inflate method here, so
 * the caller must build or find the view and pass it to bind. bind checks the five children in a
 * fixed order and either returns a binding holding all of them or throws an exception that names
 * the first ID it failed to find.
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

public final class LevelHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final NetworkImageView ivImg;

    @NonNull
    public final AppCompatImageView ivTitleLeft;

    @NonNull
    public final AppCompatImageView ivTitleRight;

    @NonNull
    public final AppCompatTextView tvTitle;

    public LevelHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivClose,
            @NonNull NetworkImageView ivImg, @NonNull AppCompatImageView ivTitleLeft,
            @NonNull AppCompatImageView ivTitleRight, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivImg = ivImg;
        this.ivTitleLeft = ivTitleLeft;
        this.ivTitleRight = ivTitleRight;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * view is the root of the header, not a child of it; bind looks up the children relative to it
     * and then casts it to ConstraintLayout.
     */
    @NonNull
    public static LevelHeaderBinding bind(@NonNull View view) {
        // Leaving the block early keeps the ID of the first missing view in id.
        int id;
        missingId: {
            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(view, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_img;
            // The result is assigned to NetworkImageView, so a plain image view placed under
            // iv_img throws ClassCastException here instead of being reported as missing.
            NetworkImageView ivImg = ViewBindings.findChildViewById(view, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.iv_title_left;
            AppCompatImageView ivTitleLeft = ViewBindings.findChildViewById(view, id);
            if (ivTitleLeft == null) {
                break missingId;
            }

            id = R.id.iv_title_right;
            AppCompatImageView ivTitleRight = ViewBindings.findChildViewById(view, id);
            if (ivTitleRight == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) {
                break missingId;
            }

            // A root view that is not a ConstraintLayout fails this cast even when all five
            // children were found.
            return new LevelHeaderBinding((ConstraintLayout) view, ivClose, ivImg, ivTitleLeft,
                    ivTitleRight, tvTitle);
        }
        // Example: if iv_close and iv_img exist but iv_title_left does not, id holds
        // R.id.iv_title_left, the remaining two lookups are skipped, and that name appears in the
        // message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
