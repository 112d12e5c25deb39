/*
 * Collects the views of a reward dialog layout into one holder. These are close and receive
 * buttons, title, banner and description texts, a background image, two RecyclerViews and a
 * RelativeLayout. bind takes the already inflated root and resolves nine ids one after another.
 * The first missing id ends the search with a NullPointerException naming it. On success the
 * constructor sets every field once, and since all are final none is reassigned.
 */
package app.game.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.game.R;

public final class RewardDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView closeBtn;

    @NonNull
    public final AppCompatTextView descTv;

    @NonNull
    public final AppCompatImageView ivBg;

    /**
     * rankRv and rewardRv are two separate lists with separate ids; the caller must give each its
     * own adapter.
     */
    @NonNull
    public final RecyclerView rankRv;

    @NonNull
    public final AppCompatTextView receiveBtn;

    @NonNull
    public final RecyclerView rewardRv;

    /**
     * A RelativeLayout found by id rv_parent. bind checks only that it exists, not whether either
     * RecyclerView sits inside it.
     */
    @NonNull
    public final RelativeLayout rvParent;

    @NonNull
    public final AppCompatTextView titleTv;

    @NonNull
    public final AppCompatTextView tvBanner;

    public RewardDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView closeBtn,
                                @NonNull AppCompatTextView descTv, @NonNull AppCompatImageView ivBg,
                                @NonNull RecyclerView rankRv, @NonNull AppCompatTextView receiveBtn,
                                @NonNull RecyclerView rewardRv, @NonNull RelativeLayout rvParent,
                                @NonNull AppCompatTextView titleTv, @NonNull AppCompatTextView tvBanner) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.descTv = descTv;
        this.ivBg = ivBg;
        this.rankRv = rankRv;
        this.receiveBtn = receiveBtn;
        this.rewardRv = rewardRv;
        this.rvParent = rvParent;
        this.titleTv = titleTv;
        this.tvBanner = tvBanner;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RewardDialogBinding bind(@NonNull View rootView) {
        // The lookup order decides which id is reported when more than one is missing. The order
        // is close_btn, desc_tv, iv_bg, rank_rv, receive_btn, reward_rv, rv_parent, title_tv,
        // tv_banner. With desc_tv and tv_banner both absent, only desc_tv is named.
        int id;
        id = R.id.close_btn;
        AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
        if (closeBtn != null) {
            id = R.id.desc_tv;
            AppCompatTextView descTv = ViewBindings.findChildViewById(rootView, id);
            if (descTv != null) {
                id = R.id.iv_bg;
                AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
                if (ivBg != null) {
                    id = R.id.rank_rv;
                    RecyclerView rankRv = ViewBindings.findChildViewById(rootView, id);
                    if (rankRv != null) {
                        id = R.id.receive_btn;
                        AppCompatTextView receiveBtn = ViewBindings.findChildViewById(rootView, id);
                        if (receiveBtn != null) {
                            id = R.id.reward_rv;
                            RecyclerView rewardRv = ViewBindings.findChildViewById(rootView, id);
                            if (rewardRv != null) {
                                id = R.id.rv_parent;
                                RelativeLayout rvParent = ViewBindings.findChildViewById(rootView, id);
                                if (rvParent != null) {
                                    id = R.id.title_tv;
                                    AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
                                    if (titleTv != null) {
                                        id = R.id.tv_banner;
                                        AppCompatTextView tvBanner = ViewBindings.findChildViewById(rootView, id);
                                        if (tvBanner != null) {
                                            // rootView is cast only here, after all nine lookups
                                            // succeed. A root that is not a ConstraintLayout but
                                            // has all its children fails with a ClassCastException
                                            // instead of the missing-view message.
                                            return new RewardDialogBinding((ConstraintLayout) rootView, closeBtn,
                                                    descTv, ivBg, rankRv, receiveBtn, rewardRv, rvParent, titleTv,
                                                    tvBanner);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message is built from the id left by the failed lookup, with its resource name
        // resolved through the root view's Resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
