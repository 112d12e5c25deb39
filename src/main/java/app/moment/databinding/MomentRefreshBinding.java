/*
 * Binds a ConstraintLayout root that holds a SmartRefreshLayout and a RecyclerView of moments, for
 * a view already inflated elsewhere. bind looks up the two children by id and returns the holder,
 * or throws a NullPointerException naming the first one missing.
 */
package app.moment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.moment.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MomentRefreshBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvMoment;
    public MomentRefreshBinding(@NonNull ConstraintLayout rootView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvMoment) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.rvMoment = rvMoment;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentRefreshBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The refresh layout is looked up before the list, so when both ids are absent the
            // message names refresh_layout.
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv_moment;
            RecyclerView rvMoment = ViewBindings.findChildViewById(rootView, id);
            if (rvMoment == null) {
                break missingId;
            }

            // No listener or adapter is set here; the holder only stores the three references.
            return new MomentRefreshBinding((ConstraintLayout) rootView, refreshLayout, rvMoment);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
