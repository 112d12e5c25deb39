/*
 * Gives typed access to the activity_party_detail layout: a SmartRefreshLayout, a RecyclerView, a
 * CommonTopBar and several ConstraintLayout, button and text views. inflate creates the layout
 * with attachment deferred, then bind looks up the nine required child ids in a fixed order. bind
 * returns a binding only when all nine are present. Otherwise it throws a NullPointerException
 * naming the first missing id. Callers get the root through getRoot.
 */
package app.party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.alrivio.party.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PartyDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bottomOpLayout;

    /**
     * btnClose is typed AppCompatTextView, not CommonButton, so bind casts the view with this id
     * as a text view and a CommonButton here would need a matching field type.
     */
    @NonNull
    public final AppCompatTextView btnClose;

    @NonNull
    public final CommonButton btnShare;

    @NonNull
    public final ConstraintLayout closeCl;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvDetail;

    @NonNull
    public final ConstraintLayout shareCl;

    @NonNull
    public final CommonTopBar topBar;

    @NonNull
    public final AppCompatTextView tvShare;

    /**
     * Assigns the ten references as given with no checks; only bind guarantees they are non-null
     * and come from one inflated tree.
     */
    public PartyDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bottomOpLayout, @NonNull AppCompatTextView btnClose,
            @NonNull CommonButton btnShare, @NonNull ConstraintLayout closeCl,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvDetail,
            @NonNull ConstraintLayout shareCl, @NonNull CommonTopBar topBar,
            @NonNull AppCompatTextView tvShare) {
        this.rootView = rootView;
        this.bottomOpLayout = bottomOpLayout;
        this.btnClose = btnClose;
        this.btnShare = btnShare;
        this.closeCl = closeCl;
        this.refreshLayout = refreshLayout;
        this.rvDetail = rvDetail;
        this.shareCl = shareCl;
        this.topBar = topBar;
        this.tvShare = tvShare;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PartyDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PartyDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used by the inflater only for layout parameters; the root is added to
        // parent separately, and only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_party_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PartyDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that was not found.
        int id;
        missingId: {
            // id is set before each lookup so a break leaves it naming the view just searched. If
            // bottom_op_layout and btn_close are found but btn_share is not, the exception names
            // btn_share and the later ids are never checked.
            id = R.id.bottom_op_layout;
            ConstraintLayout bottomOpLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomOpLayout == null) {
                break missingId;
            }

            id = R.id.btn_close;
            AppCompatTextView btnClose = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_share;
            CommonButton btnShare = (CommonButton) ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.close_cl;
            ConstraintLayout closeCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (closeCl == null) {
                break missingId;
            }

            // refresh_layout must resolve to a SmartRefreshLayout, or its cast throws
            // ClassCastException before the missing-view path is reached.
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv_detail;
            RecyclerView rvDetail = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvDetail == null) {
                break missingId;
            }

            id = R.id.share_cl;
            ConstraintLayout shareCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (shareCl == null) {
                break missingId;
            }

            id = R.id.top_bar;
            CommonTopBar topBar = (CommonTopBar) ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_share;
            AppCompatTextView tvShare = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed; rootView itself is cast to
            // ConstraintLayout at this point.
            return new PartyDetailBinding((ConstraintLayout) rootView, bottomOpLayout, btnClose,
                    btnShare, closeCl, refreshLayout, rvDetail, shareCl, topBar, tvShare);
        }
        // Reached only after a break; the id is turned into its package:type/entry resource name
        // for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
