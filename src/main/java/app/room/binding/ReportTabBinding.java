/*
 * Collects three children of an already-inflated ConstraintLayout root, the report_iv image, the
 * tab_title CommonTabLayout and the vp_content ViewPager2, into final fields beside the root. bind
 * is the only factory here, and it fails fast with a NullPointerException naming the first absent
 * ID.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.frame.commonui.widget.CommonTabLayout;
import com.lanlatix.alrivio.room.R;

public final class ReportTabBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView reportIv;

    @NonNull
    public final CommonTabLayout tabTitle;

    @NonNull
    public final ViewPager2 vpContent;

    public ReportTabBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView reportIv, @NonNull CommonTabLayout tabTitle,
            @NonNull ViewPager2 vpContent) {
        this.rootView = rootView;
        this.reportIv = reportIv;
        this.tabTitle = tabTitle;
        this.vpContent = vpContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReportTabBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        missingId: {
            // Order is report_iv, tab_title, vp_content, so when several are absent the earliest
            // in this order is the one named.
            id = R.id.report_iv;
            AppCompatImageView reportIv = ViewBindings.findChildViewById(rootView, id);
            if (reportIv == null) {
                break missingId;
            }

            id = R.id.tab_title;
            CommonTabLayout tabTitle = ViewBindings.findChildViewById(rootView, id);
            if (tabTitle == null) {
                break missingId;
            }

            id = R.id.vp_content;
            ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
            if (vpContent == null) {
                break missingId;
            }

            // Casting rootView needs the layout root to be a ConstraintLayout; otherwise
            // ClassCastException is thrown, after all three lookups have succeeded.
            return new ReportTabBinding((ConstraintLayout) rootView, reportIv, tabTitle, vpContent);
        }
        // Expands the numeric ID into its package:type/name string so the message points at the
        // layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
