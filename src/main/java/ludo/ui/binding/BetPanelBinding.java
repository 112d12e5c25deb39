/*
 * Holds typed references to the views of a bet panel whose root is a ConstraintLayout. The panel
 * has two check buttons, add and minus image buttons beside a coin text, and back, exit and play
 * buttons inside nested layouts. The static bind method builds one from an existing view tree; the
 * class has no inflate method, so the caller supplies that tree. bind resolves fifteen child ids
 * below the root in a fixed order and passes them, with the root cast to ConstraintLayout, to the
 * constructor. Every field is final, so a binding stays tied to the one view tree it was built
 * from.
 */
package ludo.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.ChatRoomGameButton;
import com.lanlatix.alrivio.commonui.game.ChatRoomGameTextView;
import com.lanlatix.alrivio.ludo.R;
import com.lanlatix.alrivio.ludo.widget.ChatRoomGameCheckButton;

public final class BetPanelBinding implements ViewBinding {
    /**
     * The view passed to bind, returned by getRoot; every lookup in bind searches below it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView addBtn;

    @NonNull
    public final ChatRoomGameButton backBtn;

    @NonNull
    public final ConstraintLayout betCl;

    @NonNull
    public final ChatRoomGameTextView betCoinTv;

    @NonNull
    public final ConstraintLayout betNumCl;

    @NonNull
    public final ConstraintLayout buttonCl;

    @NonNull
    public final AppCompatImageView coinIv;

    @NonNull
    public final ConstraintLayout contentCl;

    @NonNull
    public final AppCompatImageView exitBtn;

    @NonNull
    public final AppCompatImageView minusBtn;

    @NonNull
    public final ChatRoomGameTextView modeTitle;

    @NonNull
    public final ChatRoomGameCheckButton p2Btn;

    @NonNull
    public final ChatRoomGameCheckButton p4Btn;

    @NonNull
    public final ChatRoomGameButton playBtn;

    @NonNull
    public final ConstraintLayout titleCl;

    public BetPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView addBtn, @NonNull ChatRoomGameButton backBtn,
            @NonNull ConstraintLayout betCl, @NonNull ChatRoomGameTextView betCoinTv,
            @NonNull ConstraintLayout betNumCl, @NonNull ConstraintLayout buttonCl,
            @NonNull AppCompatImageView coinIv, @NonNull ConstraintLayout contentCl,
            @NonNull AppCompatImageView exitBtn, @NonNull AppCompatImageView minusBtn,
            @NonNull ChatRoomGameTextView modeTitle, @NonNull ChatRoomGameCheckButton p2Btn,
            @NonNull ChatRoomGameCheckButton p4Btn, @NonNull ChatRoomGameButton playBtn,
            @NonNull ConstraintLayout titleCl) {
        this.rootView = rootView;
        this.addBtn = addBtn;
        this.backBtn = backBtn;
        this.betCl = betCl;
        this.betCoinTv = betCoinTv;
        this.betNumCl = betNumCl;
        this.buttonCl = buttonCl;
        this.coinIv = coinIv;
        this.contentCl = contentCl;
        this.exitBtn = exitBtn;
        this.minusBtn = minusBtn;
        this.modeTitle = modeTitle;
        this.p2Btn = p2Btn;
        this.p4Btn = p4Btn;
        this.playBtn = playBtn;
        this.titleCl = titleCl;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that was passed to bind, so callers attach or show the
        // whole panel through this one view.
        return rootView;
    }

    /**
     * Precondition: rootView must be a ConstraintLayout, and each id must resolve to a view of the
     * declared field type below it. findChildViewById returns an unchecked generic type, so a view
     * with the right id but another class fails with ClassCastException at its assignment, not
     * with the missing-view message.
     */
    @NonNull
    public static BetPanelBinding bind(@NonNull View rootView) {
        // Looks up each child view; on the first missing one, breaks out with its id.
        int id;
        // The labeled block gives every failed lookup one shared error path; the return at its end
        // is reached only when all fifteen views were found.
        missingId: {
            // Lookups run in field-name order, and that order only decides which id is reported
            // when several views are absent.
            id = R.id.add_btn;
            AppCompatImageView addBtn = ViewBindings.findChildViewById(rootView, id);
            if (addBtn == null) {
                break missingId;
            }

            id = R.id.back_btn;
            ChatRoomGameButton backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.bet_cl;
            ConstraintLayout betCl = ViewBindings.findChildViewById(rootView, id);
            if (betCl == null) {
                break missingId;
            }

            id = R.id.bet_coin_tv;
            ChatRoomGameTextView betCoinTv = ViewBindings.findChildViewById(rootView, id);
            if (betCoinTv == null) {
                break missingId;
            }

            id = R.id.bet_num_cl;
            ConstraintLayout betNumCl = ViewBindings.findChildViewById(rootView, id);
            if (betNumCl == null) {
                break missingId;
            }

            id = R.id.button_cl;
            ConstraintLayout buttonCl = ViewBindings.findChildViewById(rootView, id);
            if (buttonCl == null) {
                break missingId;
            }

            id = R.id.coin_iv;
            AppCompatImageView coinIv = ViewBindings.findChildViewById(rootView, id);
            if (coinIv == null) {
                break missingId;
            }

            id = R.id.content_cl;
            ConstraintLayout contentCl = ViewBindings.findChildViewById(rootView, id);
            if (contentCl == null) {
                break missingId;
            }

            id = R.id.exit_btn;
            AppCompatImageView exitBtn = ViewBindings.findChildViewById(rootView, id);
            if (exitBtn == null) {
                break missingId;
            }

            id = R.id.minus_btn;
            AppCompatImageView minusBtn = ViewBindings.findChildViewById(rootView, id);
            if (minusBtn == null) {
                break missingId;
            }

            id = R.id.mode_title;
            ChatRoomGameTextView modeTitle = ViewBindings.findChildViewById(rootView, id);
            if (modeTitle == null) {
                break missingId;
            }

            id = R.id.p2_btn;
            ChatRoomGameCheckButton p2Btn = ViewBindings.findChildViewById(rootView, id);
            if (p2Btn == null) {
                break missingId;
            }

            id = R.id.p4_btn;
            ChatRoomGameCheckButton p4Btn = ViewBindings.findChildViewById(rootView, id);
            if (p4Btn == null) {
                break missingId;
            }

            id = R.id.play_btn;
            ChatRoomGameButton playBtn = ViewBindings.findChildViewById(rootView, id);
            if (playBtn == null) {
                break missingId;
            }

            id = R.id.title_cl;
            ConstraintLayout titleCl = ViewBindings.findChildViewById(rootView, id);
            if (titleCl == null) {
                break missingId;
            }

            // This is the first check on the root's class, so a root of another View class throws
            // ClassCastException only after all lookups succeed.
            return new BetPanelBinding((ConstraintLayout) rootView, addBtn, backBtn, betCl,
                    betCoinTv, betNumCl, buttonCl, coinIv, contentCl, exitBtn, minusBtn, modeTitle,
                    p2Btn, p4Btn, playBtn, titleCl);
        }
        // id still holds the value from the lookup that broke out. For example, if exit_btn and
        // play_btn are both absent, the first eight lookups succeed and the ninth breaks with id =
        // R.id.exit_btn. getResourceName then yields a name of the form package:id/exit_btn, and
        // play_btn is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        // Because this is a NullPointerException, callers that catch that type also catch a layout
        // lacking a required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
