/*
 * Binds the level intro layout: a ConstraintLayout root containing a content ConstraintLayout, a
 * close image, a RecyclerView and a title. bind takes an existing view tree, finds the four
 * children by id in order and builds the binding, or throws naming the first absent id. The
 * constructor only stores its arguments, and getRoot returns the outer root.
 */
package app.level.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.level.R;

public final class LevelIntroBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A ConstraintLayout nested inside the root; it is found by id like the other children, never
     * taken from the root itself.
     */
    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final RecyclerView rvIntro;

    @NonNull
    public final AppCompatTextView tvTitle;

    public LevelIntroBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivClose,
        @NonNull RecyclerView rvIntro, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.ivClose = ivClose;
        this.rvIntro = rvIntro;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelIntroBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the return and lands on the error path with id set to
        // the absent view.
        missingId: {
            id = R.id.cl_content;
            // findChildViewById looks only inside rootView's children, so the root's own id could
            // never satisfy this lookup even if it matched cl_content.
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rv_intro;
            RecyclerView rvIntro = ViewBindings.findChildViewById(rootView, id);
            if (rvIntro == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Every child was found, so only the cast of the root to ConstraintLayout remains to
            // fail.
            return new LevelIntroBinding((ConstraintLayout) rootView, clContent, ivClose, rvIntro,
                tvTitle);
        }
        // Turns the numeric id into its readable resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
