/*
 * Binds the detail header layout item_moment_info_detail, collecting its text, member info,
 * background image, jackpot ranking, photo grid and time views under one ConstraintLayout root.
 * inflate turns the layout into a view and hands it to bind. bind fetches the six required
 * children by id and either returns the filled holder or throws a NullPointerException naming the
 * first missing id. Every field is final and set once by the constructor, so a holder keeps
 * pointing at the same views for its whole life.
 */
package app.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.moment.R;
import com.lanlatix.alrivio.moment.widget.JackpotGiftRankingView;
import com.lanlatix.alrivio.moment.widget.MomentMemberInfoView;
import com.lanlatix.alrivio.moment.widget.MomentNinePhotoView;

/**
 * 详情头部布局
 */
public final class MomentInfoDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    //动态文字
    @NonNull
    public final AppCompatTextView elContent;
    @NonNull
    public final MomentMemberInfoView user;
    @NonNull
    public final NetworkImageView momentBg;
    //奖池排行榜
    @NonNull
    public final JackpotGiftRankingView jackpotRankingView;
    @NonNull
    public final MomentNinePhotoView photoGrid;
    //时间
    @NonNull
    public final AppCompatTextView time;
    public MomentInfoDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView elContent, @NonNull MomentMemberInfoView user,
            @NonNull NetworkImageView momentBg, @NonNull JackpotGiftRankingView jackpotRankingView,
            @NonNull MomentNinePhotoView photoGrid, @NonNull AppCompatTextView time) {
        this.rootView = rootView;
        this.elContent = elContent;
        this.user = user;
        this.momentBg = momentBg;
        this.jackpotRankingView = jackpotRankingView;
        this.photoGrid = photoGrid;
        this.time = time;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater receives parent so it can generate matching layout params, but attach is
        // false. The addView below attaches the view only when attachToParent is true, and that
        // case needs a non-null parent.
        View root = inflater.inflate(R.layout.item_moment_info_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentInfoDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookup order is content, user, background, jackpot ranking, photo grid, time. If two
            // ids are absent, say im_moment_bg and tv_time, id holds im_moment_bg at the break,
            // and that is the one reported.
            id = R.id.el_content;
            AppCompatTextView elContent = ViewBindings.findChildViewById(rootView, id);
            if (elContent == null) {
                break missingId;
            }

            id = R.id.il_user;
            MomentMemberInfoView user = ViewBindings.findChildViewById(rootView, id);
            if (user == null) {
                break missingId;
            }

            id = R.id.im_moment_bg;
            NetworkImageView momentBg = ViewBindings.findChildViewById(rootView, id);
            if (momentBg == null) {
                break missingId;
            }

            id = R.id.jackpot_ranking_view;
            JackpotGiftRankingView jackpotRankingView = ViewBindings.findChildViewById(rootView, id);
            if (jackpotRankingView == null) {
                break missingId;
            }

            id = R.id.niv_photo;
            MomentNinePhotoView photoGrid = ViewBindings.findChildViewById(rootView, id);
            if (photoGrid == null) {
                break missingId;
            }

            id = R.id.tv_time;
            AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // Child lookups come first and the root cast last. A root that has all six children
            // but is not a ConstraintLayout therefore fails with ClassCastException rather than
            // the missing-id error.
            return new MomentInfoDetailBinding((ConstraintLayout) rootView, elContent, user,
                    momentBg, jackpotRankingView, photoGrid, time);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
