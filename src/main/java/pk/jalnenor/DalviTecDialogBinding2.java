/*
 * Holds direct references to the 29 child views of one ConstraintLayout-rooted dialog layout. By
 * name they form left and right sides, loser and winner contribution lists, MVP and no-MVP blocks,
 * a progress bar and an SVGA animation view. The class has no inflate method, so the caller
 * inflates the layout and passes its root to bind. bind looks up each view by ID, throws at the
 * first one that is missing, and otherwise hands all of them to the constructor. Every field is
 * final and set once there, so a binding stays tied to the view tree it was built from.
 */
package pk.jalnenor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.commonui.widget.progress.PKProgressBar;
import com.lanlatix.alrivio.pk.R;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * Implementing ViewBinding lets generic code reach the layout through getRoot without knowing this
 * type. To bind a different inflated tree, call bind again; an existing instance can never be
 * repointed.
 */
public final class DalviTecDialogBinding2 implements ViewBinding {

    /**
     * Not looked up by ID: this is the object passed to bind, cast to ConstraintLayout, and
     * getRoot returns it unchanged.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView bgIv;

    @NonNull
    public final AppCompatImageView closeBtn;

    @NonNull
    public final ConstraintLayout contentCl;

    @NonNull
    public final AppCompatImageView leftAf;

    @NonNull
    public final AvatarView leftAvatar;

    @NonNull
    public final ConstraintLayout leftCl;

    @NonNull
    public final AppCompatTextView leftNameTv;

    @NonNull
    public final ConstraintLayout loserContributionListCl;

    @NonNull
    public final RecyclerView loserContributionRv;

    /**
     * Declared as plain View, so the layout may use any view class for loser_mvp_label_bg, but
     * callers get only View methods without a cast.
     */
    @NonNull
    public final View loserMvpLabelBg;

    @NonNull
    public final ConstraintLayout loserMvpLabelCl;

    @NonNull
    public final ConstraintLayout loserNoMvpCl;

    @NonNull
    public final AppCompatImageView loserNoMvpIv;

    @NonNull
    public final AppCompatTextView loserNoMvpTv;

    /**
     * The layout element for pk_progress_bar must be this class or a subclass; otherwise the
     * assignment in bind throws ClassCastException rather than the missing-view
     * NullPointerException.
     */
    @NonNull
    public final PKProgressBar pkProgressBar;

    @NonNull
    public final WenextSvgaView progressFireSvga;

    @NonNull
    public final AppCompatImageView rightAf;

    @NonNull
    public final AvatarView rightAvatar;

    @NonNull
    public final ConstraintLayout rightCl;

    @NonNull
    public final AppCompatTextView rightNameTv;

    /**
     * This is the androidx.legacy Space type, not android.widget.Space, and the layout element
     * must match it for the lookup in bind to succeed.
     */
    @NonNull
    public final Space spaceLeft;

    @NonNull
    public final Space spaceRight;

    @NonNull
    public final ConstraintLayout winnerContributionListCl;

    @NonNull
    public final RecyclerView winnerContributionRv;

    @NonNull
    public final View winnerMvpLabelBg;

    @NonNull
    public final ConstraintLayout winnerMvpLabelCl;

    @NonNull
    public final ConstraintLayout winnerNoMvpCl;

    @NonNull
    public final AppCompatImageView winnerNoMvpIv;

    @NonNull
    public final AppCompatTextView winnerNoMvpTv;

    public DalviTecDialogBinding2(@NonNull ConstraintLayout rootView,
                                  @NonNull AppCompatImageView bgIv, @NonNull AppCompatImageView closeBtn,
                                  @NonNull ConstraintLayout contentCl, @NonNull AppCompatImageView leftAf,
                                  @NonNull AvatarView leftAvatar, @NonNull ConstraintLayout leftCl,
                                  @NonNull AppCompatTextView leftNameTv,
                                  @NonNull ConstraintLayout loserContributionListCl,
                                  @NonNull RecyclerView loserContributionRv, @NonNull View loserMvpLabelBg,
                                  @NonNull ConstraintLayout loserMvpLabelCl,
                                  @NonNull ConstraintLayout loserNoMvpCl,
                                  @NonNull AppCompatImageView loserNoMvpIv,
                                  @NonNull AppCompatTextView loserNoMvpTv,
                                  @NonNull PKProgressBar pkProgressBar,
                                  @NonNull WenextSvgaView progressFireSvga,
                                  @NonNull AppCompatImageView rightAf, @NonNull AvatarView rightAvatar,
                                  @NonNull ConstraintLayout rightCl,
                                  @NonNull AppCompatTextView rightNameTv, @NonNull Space spaceLeft,
                                  @NonNull Space spaceRight,
                                  @NonNull ConstraintLayout winnerContributionListCl,
                                  @NonNull RecyclerView winnerContributionRv, @NonNull View winnerMvpLabelBg,
                                  @NonNull ConstraintLayout winnerMvpLabelCl,
                                  @NonNull ConstraintLayout winnerNoMvpCl,
                                  @NonNull AppCompatImageView winnerNoMvpIv,
                                  @NonNull AppCompatTextView winnerNoMvpTv) {
        this.rootView = rootView;
        this.bgIv = bgIv;
        this.closeBtn = closeBtn;
        this.contentCl = contentCl;
        this.leftAf = leftAf;
        this.leftAvatar = leftAvatar;
        this.leftCl = leftCl;
        this.leftNameTv = leftNameTv;
        this.loserContributionListCl = loserContributionListCl;
        this.loserContributionRv = loserContributionRv;
        this.loserMvpLabelBg = loserMvpLabelBg;
        this.loserMvpLabelCl = loserMvpLabelCl;
        this.loserNoMvpCl = loserNoMvpCl;
        this.loserNoMvpIv = loserNoMvpIv;
        this.loserNoMvpTv = loserNoMvpTv;
        this.pkProgressBar = pkProgressBar;
        this.progressFireSvga = progressFireSvga;
        this.rightAf = rightAf;
        this.rightAvatar = rightAvatar;
        this.rightCl = rightCl;
        this.rightNameTv = rightNameTv;
        this.spaceLeft = spaceLeft;
        this.spaceRight = spaceRight;
        this.winnerContributionListCl = winnerContributionListCl;
        this.winnerContributionRv = winnerContributionRv;
        this.winnerMvpLabelBg = winnerMvpLabelBg;
        this.winnerMvpLabelCl = winnerMvpLabelCl;
        this.winnerNoMvpCl = winnerNoMvpCl;
        this.winnerNoMvpIv = winnerNoMvpIv;
        this.winnerNoMvpTv = winnerNoMvpTv;
    }

    /**
     * Narrows the View return type of the ViewBinding interface to ConstraintLayout, so callers
     * can use layout methods on the root without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView must be a ConstraintLayout that contains all 29 IDs below. Each
     * lookup walks the tree again, so call this once per inflated view and keep the returned
     * binding.
     */
    @NonNull
    public static DalviTecDialogBinding2 bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the ID whose
        // lookup failed, which the code after the block turns into the error message.
        int id;
        // The block ends only by return or by break; a break skips the constructor call and falls
        // through to the throw after the block.
        missingId: {
            id = R.id.bg_iv;
            // findChildViewById searches rootView's descendants, not rootView itself. Its generic
            // result takes the type of the variable it is assigned to, so a view of the wrong
            // class fails here with ClassCastException.
            AppCompatImageView bgIv = ViewBindings.findChildViewById(rootView, id);
            if (bgIv == null) {
                break missingId;
            }

            // Lookups run in alphabetical order of ID and stop at the first gap. If bg_iv is found
            // but close_btn is not, id is left at R.id.close_btn, the message names close_btn, and
            // no later ID is checked, so only one missing view is reported per call.
            id = R.id.close_btn;
            AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.content_cl;
            ConstraintLayout contentCl = ViewBindings.findChildViewById(rootView, id);
            if (contentCl == null) {
                break missingId;
            }

            id = R.id.left_af;
            AppCompatImageView leftAf = ViewBindings.findChildViewById(rootView, id);
            if (leftAf == null) {
                break missingId;
            }

            id = R.id.left_avatar;
            AvatarView leftAvatar = ViewBindings.findChildViewById(rootView, id);
            if (leftAvatar == null) {
                break missingId;
            }

            id = R.id.left_cl;
            ConstraintLayout leftCl = ViewBindings.findChildViewById(rootView, id);
            if (leftCl == null) {
                break missingId;
            }

            id = R.id.left_name_tv;
            AppCompatTextView leftNameTv = ViewBindings.findChildViewById(rootView, id);
            if (leftNameTv == null) {
                break missingId;
            }

            id = R.id.loser_contribution_list_cl;
            ConstraintLayout loserContributionListCl = ViewBindings.findChildViewById(rootView, id);
            if (loserContributionListCl == null) {
                break missingId;
            }

            id = R.id.loser_contribution_rv;
            RecyclerView loserContributionRv = ViewBindings.findChildViewById(rootView, id);
            if (loserContributionRv == null) {
                break missingId;
            }

            id = R.id.loser_mvp_label_bg;
            View loserMvpLabelBg = ViewBindings.findChildViewById(rootView, id);
            if (loserMvpLabelBg == null) {
                break missingId;
            }

            id = R.id.loser_mvp_label_cl;
            ConstraintLayout loserMvpLabelCl = ViewBindings.findChildViewById(rootView, id);
            if (loserMvpLabelCl == null) {
                break missingId;
            }

            id = R.id.loser_no_mvp_cl;
            ConstraintLayout loserNoMvpCl = ViewBindings.findChildViewById(rootView, id);
            if (loserNoMvpCl == null) {
                break missingId;
            }

            id = R.id.loser_no_mvp_iv;
            AppCompatImageView loserNoMvpIv = ViewBindings.findChildViewById(rootView, id);
            if (loserNoMvpIv == null) {
                break missingId;
            }

            id = R.id.loser_no_mvp_tv;
            AppCompatTextView loserNoMvpTv = ViewBindings.findChildViewById(rootView, id);
            if (loserNoMvpTv == null) {
                break missingId;
            }

            id = R.id.pk_progress_bar;
            PKProgressBar pkProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (pkProgressBar == null) {
                break missingId;
            }

            id = R.id.progress_fire_svga;
            WenextSvgaView progressFireSvga = ViewBindings.findChildViewById(rootView, id);
            if (progressFireSvga == null) {
                break missingId;
            }

            id = R.id.right_af;
            AppCompatImageView rightAf = ViewBindings.findChildViewById(rootView, id);
            if (rightAf == null) {
                break missingId;
            }

            id = R.id.right_avatar;
            AvatarView rightAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rightAvatar == null) {
                break missingId;
            }

            id = R.id.right_cl;
            ConstraintLayout rightCl = ViewBindings.findChildViewById(rootView, id);
            if (rightCl == null) {
                break missingId;
            }

            id = R.id.right_name_tv;
            AppCompatTextView rightNameTv = ViewBindings.findChildViewById(rootView, id);
            if (rightNameTv == null) {
                break missingId;
            }

            id = R.id.space_left;
            Space spaceLeft = ViewBindings.findChildViewById(rootView, id);
            if (spaceLeft == null) {
                break missingId;
            }

            id = R.id.space_right;
            Space spaceRight = ViewBindings.findChildViewById(rootView, id);
            if (spaceRight == null) {
                break missingId;
            }

            id = R.id.winner_contribution_list_cl;
            ConstraintLayout winnerContributionListCl = ViewBindings.findChildViewById(rootView, id);
            if (winnerContributionListCl == null) {
                break missingId;
            }

            id = R.id.winner_contribution_rv;
            RecyclerView winnerContributionRv = ViewBindings.findChildViewById(rootView, id);
            if (winnerContributionRv == null) {
                break missingId;
            }

            id = R.id.winner_mvp_label_bg;
            View winnerMvpLabelBg = ViewBindings.findChildViewById(rootView, id);
            if (winnerMvpLabelBg == null) {
                break missingId;
            }

            id = R.id.winner_mvp_label_cl;
            ConstraintLayout winnerMvpLabelCl = ViewBindings.findChildViewById(rootView, id);
            if (winnerMvpLabelCl == null) {
                break missingId;
            }

            id = R.id.winner_no_mvp_cl;
            ConstraintLayout winnerNoMvpCl = ViewBindings.findChildViewById(rootView, id);
            if (winnerNoMvpCl == null) {
                break missingId;
            }

            id = R.id.winner_no_mvp_iv;
            AppCompatImageView winnerNoMvpIv = ViewBindings.findChildViewById(rootView, id);
            if (winnerNoMvpIv == null) {
                break missingId;
            }

            id = R.id.winner_no_mvp_tv;
            AppCompatTextView winnerNoMvpTv = ViewBindings.findChildViewById(rootView, id);
            if (winnerNoMvpTv == null) {
                break missingId;
            }

            // The root is cast only after all children are found, so a root of another class that
            // still contains every ID throws ClassCastException here instead of the missing-view
            // error.
            return new DalviTecDialogBinding2((ConstraintLayout) rootView, bgIv, closeBtn, contentCl,
                    leftAf, leftAvatar, leftCl, leftNameTv, loserContributionListCl,
                    loserContributionRv, loserMvpLabelBg, loserMvpLabelCl, loserNoMvpCl,
                    loserNoMvpIv, loserNoMvpTv, pkProgressBar, progressFireSvga, rightAf,
                    rightAvatar, rightCl, rightNameTv, spaceLeft, spaceRight,
                    winnerContributionListCl, winnerContributionRv, winnerMvpLabelBg,
                    winnerMvpLabelCl, winnerNoMvpCl, winnerNoMvpIv, winnerNoMvpTv);
        }
        // getResourceName returns the full "package:type/entry" name, so a missing close_btn is
        // reported as something like "...:id/close_btn" rather than as a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException carrying that name, so code that wants
        // to handle it must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
