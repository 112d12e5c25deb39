/*
 * Binds a dialog layout to typed fields: a close button, four title texts, a header
 * ConstraintLayout with its own title, and a record list next to a SmartRefreshLayout. bind is the
 * only entry point and expects an already inflated view. It walks nine ids in a fixed order,
 * nesting one null check per id, and builds the holder only when all nine are present. When one is
 * missing it turns the last searched id into its resource name and throws, so callers see which
 * view the layout lacks.
 */
package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.game.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RecordDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView closeBtn;

    @NonNull
    public final AppCompatTextView dataTitleTv;

    @NonNull
    public final AppCompatTextView rankTitleTv;

    @NonNull
    public final RecyclerView recordRv;

    /**
     * A SmartRefreshLayout adds pull-to-refresh and load-more gestures around its content. Callers
     * set the listeners for those gestures; bind only finds the view.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final AppCompatTextView rewardTitleTv;

    @NonNull
    public final AppCompatTextView roomIdTitleTv;

    /**
     * A second ConstraintLayout, separate from rootView and found by its own id title_cl.
     */
    @NonNull
    public final ConstraintLayout titleCl;

    @NonNull
    public final AppCompatTextView titleTv;

    public RecordDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView closeBtn,
                                @NonNull AppCompatTextView dataTitleTv, @NonNull AppCompatTextView rankTitleTv,
                                @NonNull RecyclerView recordRv, @NonNull SmartRefreshLayout refreshLayout,
                                @NonNull AppCompatTextView rewardTitleTv, @NonNull AppCompatTextView roomIdTitleTv,
                                @NonNull ConstraintLayout titleCl, @NonNull AppCompatTextView titleTv) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.dataTitleTv = dataTitleTv;
        this.rankTitleTv = rankTitleTv;
        this.recordRv = recordRv;
        this.refreshLayout = refreshLayout;
        this.rewardTitleTv = rewardTitleTv;
        this.roomIdTitleTv = roomIdTitleTv;
        this.titleCl = titleCl;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RecordDialogBinding bind(@NonNull View rootView) {
        // Nine lookups run in the order close_btn, data_title_tv, rank_title_tv, record_rv,
        // refresh_layout, reward_title_tv, room_id_title_tv, title_cl, title_tv. id follows along,
        // so a layout lacking only reward_title_tv throws with that name after five successful
        // lookups.
        int id;
        id = R.id.close_btn;
        AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
        if (closeBtn != null) {
            id = R.id.data_title_tv;
            AppCompatTextView dataTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (dataTitleTv != null) {
                id = R.id.rank_title_tv;
                AppCompatTextView rankTitleTv = ViewBindings.findChildViewById(rootView, id);
                if (rankTitleTv != null) {
                    id = R.id.record_rv;
                    RecyclerView recordRv = ViewBindings.findChildViewById(rootView, id);
                    if (recordRv != null) {
                        id = R.id.refresh_layout;
                        SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                        if (refreshLayout != null) {
                            id = R.id.reward_title_tv;
                            AppCompatTextView rewardTitleTv = ViewBindings.findChildViewById(rootView, id);
                            if (rewardTitleTv != null) {
                                id = R.id.room_id_title_tv;
                                AppCompatTextView roomIdTitleTv = ViewBindings.findChildViewById(rootView, id);
                                if (roomIdTitleTv != null) {
                                    id = R.id.title_cl;
                                    ConstraintLayout titleCl = ViewBindings.findChildViewById(rootView, id);
                                    if (titleCl != null) {
                                        id = R.id.title_tv;
                                        AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
                                        if (titleTv != null) {
                                            return new RecordDialogBinding((ConstraintLayout) rootView, closeBtn,
                                                    dataTitleTv, rankTitleTv, recordRv, refreshLayout, rewardTitleTv,
                                                    roomIdTitleTv, titleCl, titleTv);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // resource name for the message, and the NullPointerException leaves bind without
        // returning a holder.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
