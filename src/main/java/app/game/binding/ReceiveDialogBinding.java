/*
 * Gives typed access to the six child views of a dialog layout plus its ConstraintLayout root.
 * There is no inflate method here, so the caller inflates the layout itself and passes the
 * resulting root to bind. bind checks the six ids in a fixed order and throws a
 * NullPointerException naming the first one not found. A holder is therefore only built with every
 * field set.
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

public final class ReceiveDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView closeBtn;

    @NonNull
    public final AppCompatImageView ivBg;

    /**
     * A RecyclerView shows nothing until the caller sets an adapter and a layout manager; this
     * field only holds the reference.
     */
    @NonNull
    public final RecyclerView rankRv;

    @NonNull
    public final AppCompatTextView receiveBtn;

    @NonNull
    public final AppCompatTextView titleTv;

    @NonNull
    public final AppCompatTextView tvBanner;

    public ReceiveDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView closeBtn,
                                 @NonNull AppCompatImageView ivBg, @NonNull RecyclerView rankRv,
                                 @NonNull AppCompatTextView receiveBtn, @NonNull AppCompatTextView titleTv,
                                 @NonNull AppCompatTextView tvBanner) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.ivBg = ivBg;
        this.rankRv = rankRv;
        this.receiveBtn = receiveBtn;
        this.titleTv = titleTv;
        this.tvBanner = tvBanner;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ReceiveDialogBinding bind(@NonNull View rootView) {
        // Starting at close_btn, id moves forward one step per successful lookup. If rank_rv is
        // absent, id stays at rank_rv and receive_btn onward are skipped.
        int id;
        id = R.id.close_btn;
        AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
        if (closeBtn != null) {
            id = R.id.iv_bg;
            AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg != null) {
                id = R.id.rank_rv;
                RecyclerView rankRv = ViewBindings.findChildViewById(rootView, id);
                if (rankRv != null) {
                    id = R.id.receive_btn;
                    AppCompatTextView receiveBtn = ViewBindings.findChildViewById(rootView, id);
                    if (receiveBtn != null) {
                        id = R.id.title_tv;
                        AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
                        if (titleTv != null) {
                            id = R.id.tv_banner;
                            AppCompatTextView tvBanner = ViewBindings.findChildViewById(rootView, id);
                            if (tvBanner != null) {
                                // The cast assumes the passed view is a ConstraintLayout. Any
                                // other root type fails here with a ClassCastException, even
                                // though all six children were found.
                                return new ReceiveDialogBinding((ConstraintLayout) rootView, closeBtn, ivBg, rankRv,
                                        receiveBtn, titleTv, tvBanner);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
