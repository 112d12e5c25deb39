/*
 * Wraps the moment action sheet, a FrameLayout root holding cancel, delete, report and sticky text
 * views, for code that already has the inflated view, since only bind is offered here. bind looks
 * up each text view by id under the root and returns a holder whose fields never change after
 * construction.
 */
package app.moment.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.moment.R;

public final class MomentActionSheetBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final AppCompatTextView tvCancel;
    @NonNull
    public final AppCompatTextView tvDelete;
    @NonNull
    public final AppCompatTextView tvReport;
    @NonNull
    public final AppCompatTextView tvSticky;
    public MomentActionSheetBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout container, @NonNull AppCompatTextView tvCancel,
            @NonNull AppCompatTextView tvDelete, @NonNull AppCompatTextView tvReport,
            @NonNull AppCompatTextView tvSticky) {
        this.rootView = rootView;
        this.container = container;
        this.tvCancel = tvCancel;
        this.tvDelete = tvDelete;
        this.tvReport = tvReport;
        this.tvSticky = tvSticky;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentActionSheetBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // container is the root itself, not a child, so both fields point at one FrameLayout.
            // This cast runs before any lookup, so a root of another type fails with
            // ClassCastException before any missing id can be reported.
            FrameLayout container = (FrameLayout) rootView;

            // Lookups run cancel, delete, report, then sticky; if several are absent, the
            // exception names the earliest one in this order.
            id = R.id.tv_cancel;
            AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_report;
            AppCompatTextView tvReport = ViewBindings.findChildViewById(rootView, id);
            if (tvReport == null) {
                break missingId;
            }

            id = R.id.tv_sticky;
            AppCompatTextView tvSticky = ViewBindings.findChildViewById(rootView, id);
            if (tvSticky == null) {
                break missingId;
            }

            return new MomentActionSheetBinding((FrameLayout) rootView, container, tvCancel,
                    tvDelete, tvReport, tvSticky);
        }
        // getResourceName turns the stored int id into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
