/*
 * Binds one row of a round result list: a content layout and its background, a score background,
 * add-mark and total score texts, a name, a rank, an AvatarView and a WenextSvgaView frame.
 * inflate builds the row from item_guess_game_round_result and passes the new view to bind. bind
 * looks up nine children by id in a fixed order and builds the binding only if all are present.
 * The row is always inflated unattached; attaching is a separate addView step controlled by the
 * caller's flag.
 */
package guessgame.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.guessgame.R;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * Field names and ids differ, so the id is the real contract with the layout: aggScored reads
 * tv_agg_scored, addMark reads tv_add_mark, avatar reads v_avatar and avatarFrame reads
 * v_avatar_frame.
 */
public final class RoundResultItemBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView addMark;
    @NonNull
    public final AvatarView avatar;
    @NonNull
    public final WenextSvgaView avatarFrame;
    @NonNull
    public final AppCompatTextView aggScored;
    @NonNull
    public final AppCompatImageView aggScoredBg;
    @NonNull
    public final AppCompatImageView contentBg;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final GameTextView name;
    @NonNull
    public final AppCompatTextView rank;
    @NonNull
    public final ConstraintLayout root;

    /**
     * The argument order differs from the field declaration order. It runs root, contentLayout,
     * contentBg, aggScoredBg, addMark, aggScored, name, rank, avatar, avatarFrame, matching the
     * lookup order in bind. Same-typed arguments, such as the three AppCompatTextView ones, can be
     * swapped without a compile error.
     */
    public RoundResultItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull GameTextView gameTextView, @NonNull AppCompatTextView appCompatTextView3, @NonNull AvatarView avatarView, @NonNull WenextSvgaView wenextSvgaView) {
        this.root = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.contentBg = appCompatImageView;
        this.aggScoredBg = appCompatImageView2;
        this.addMark = appCompatTextView;
        this.aggScored = appCompatTextView2;
        this.name = gameTextView;
        this.rank = appCompatTextView3;
        this.avatar = avatarView;
        this.avatarFrame = wenextSvgaView;
    }

    @NonNull
    public static RoundResultItemBinding bind(@NonNull View view) {
        // Nine checks run in sequence. If tv_name and v_avatar are both missing, tv_name is
        // checked first and is the id reported.
        int id = R.id.cl_content;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
            id = R.id.cl_content_bg;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (appCompatImageView != null) {
                id = R.id.iv_agg_scored_bg;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (appCompatImageView2 != null) {
                    id = R.id.tv_add_mark;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (appCompatTextView != null) {
                        id = R.id.tv_agg_scored;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (appCompatTextView2 != null) {
                            id = R.id.tv_name;
                            GameTextView gameTextView = (GameTextView) ViewBindings.findChildViewById(view, id);
                            if (gameTextView != null) {
                                id = R.id.tv_rank;
                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                if (appCompatTextView3 != null) {
                                    id = R.id.v_avatar;
                                    AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(view, id);
                                    if (avatarView != null) {
                                        id = R.id.v_avatar_frame;
                                        WenextSvgaView wenextSvgaView = (WenextSvgaView) ViewBindings.findChildViewById(view, id);
                                        if (wenextSvgaView != null) {
                                            return new RoundResultItemBinding((ConstraintLayout) view, constraintLayout, appCompatImageView, appCompatImageView2, appCompatTextView, appCompatTextView2, gameTextView, appCompatTextView3, avatarView, wenextSvgaView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Passing viewGroup with false lets it supply layout params while the row stays detached. The
     * returned view is then the row itself, which bind needs as its root; inflating with true
     * would instead return the parent.
     */
    @NonNull
    public static RoundResultItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_guess_game_round_result, viewGroup, false);
        if (attachToParent) {
            // The row is added after all of viewGroup's existing children.
            viewGroup.addView(inflate);
        }
        // Binding happens after the optional add, so the row's children are found the same way
        // whether or not it was attached.
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
