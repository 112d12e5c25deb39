/*
 * Wraps an existing medal dialog view and exposes its background animation, close icon, three text
 * views and a ViewPager as typed fields. The caller passes the already built root to bind, which
 * looks up the six children by ID in the order they are declared. The first child that cannot be
 * found ends bind with an exception naming its ID; when all are found, the root is cast to
 * ConstraintLayout and a binding holding every reference is returned.
 */
package app.level.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.alrivio.level.R;

public final class MedalDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final WeAnimView animBg;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatTextView tvDesc;

    @NonNull
    public final AppCompatTextView tvDetail;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * bind only finds the pager; it attaches no adapter, so no pages exist until the caller sets
     * one.
     */
    @NonNull
    public final ViewPager vpMedals;

    public MedalDialogBinding(@NonNull ConstraintLayout rootView, @NonNull WeAnimView animBg,
            @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvDesc,
            @NonNull AppCompatTextView tvDetail, @NonNull AppCompatTextView tvTitle,
            @NonNull ViewPager vpMedals) {
        this.rootView = rootView;
        this.animBg = animBg;
        this.ivClose = ivClose;
        this.tvDesc = tvDesc;
        this.tvDetail = tvDetail;
        this.tvTitle = tvTitle;
        this.vpMedals = vpMedals;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The given view is both the search root for the children and the object stored as rootView.
     */
    @NonNull
    public static MedalDialogBinding bind(@NonNull View view) {
        // Leaving the block early keeps the ID of the first missing view in id.
        int id;
        missingId: {
            id = R.id.anim_bg;
            // anim_bg must be a WeAnimView; a view of another class under this ID throws
            // ClassCastException on assignment.
            WeAnimView animBg = ViewBindings.findChildViewById(view, id);
            if (animBg == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(view, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            AppCompatTextView tvDesc = ViewBindings.findChildViewById(view, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_detail;
            AppCompatTextView tvDetail = ViewBindings.findChildViewById(view, id);
            if (tvDetail == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vp_medals;
            ViewPager vpMedals = ViewBindings.findChildViewById(view, id);
            if (vpMedals == null) {
                break missingId;
            }

            // Every child reference is non-null here; the cast still requires the root itself to
            // be a ConstraintLayout.
            return new MedalDialogBinding((ConstraintLayout) view, animBg, ivClose, tvDesc,
                    tvDetail, tvTitle, vpMedals);
        }
        // Example: if only vp_medals is missing, the five earlier lookups succeed, id holds
        // R.id.vp_medals, and the message names vp_medals.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
