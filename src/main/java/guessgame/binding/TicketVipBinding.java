/*
 * Binds a panel with a ticket section and a VIP section under one ConstraintLayout root. bind
 * checks ten children by id, from learn_more_tv to vip_v, with one nested check per view so that
 * the first null ends the chain. The binding is built only when all ten exist, and the constructor
 * stores each one in a final field that getRoot and callers read unchanged. ticket_v and vip_v are
 * kept as plain View, with no cast.
 */
package guessgame.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.guessgame.R;

public final class TicketVipBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView learnMoreTv;
    @NonNull
    public final ConstraintLayout root;
    /**
     * A nested layout found by ticket_cl and distinct from root. Every lookup in bind, including
     * the ticket texts and image, searches from root, not from this layout.
     */
    @NonNull
    public final ConstraintLayout ticketCl;
    @NonNull
    public final AppCompatTextView ticketCountTv;
    @NonNull
    public final AppCompatImageView ticketIv;
    @NonNull
    public final AppCompatTextView ticketMsgTv;
    /**
     * Held as plain View because its lookup has no cast, so any view type under ticket_v is
     * accepted.
     */
    @NonNull
    public final View ticketV;
    @NonNull
    public final AppCompatTextView vipCountTv;
    @NonNull
    public final AppCompatTextView vipMsgTv;
    @NonNull
    public final AppCompatTextView vipTitleTv;
    /**
     * Like ticketV, vip_v is untyped, so this id can never cause a ClassCastException.
     */
    @NonNull
    public final View vipV;

    /**
     * Eleven arguments: root first, then the ten children in bind's lookup order. Six of them are
     * AppCompatTextView, so swapping a pair compiles and wires the wrong text into a field.
     */
    public TicketVipBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatTextView appCompatTextView, @NonNull ConstraintLayout constraintLayout2, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatTextView appCompatTextView3, @NonNull View view, @NonNull AppCompatTextView appCompatTextView4, @NonNull AppCompatTextView appCompatTextView5, @NonNull AppCompatTextView appCompatTextView6, @NonNull View view2) {
        this.root = constraintLayout;
        this.learnMoreTv = appCompatTextView;
        this.ticketCl = constraintLayout2;
        this.ticketCountTv = appCompatTextView2;
        this.ticketIv = appCompatImageView;
        this.ticketMsgTv = appCompatTextView3;
        this.ticketV = view;
        this.vipCountTv = appCompatTextView4;
        this.vipMsgTv = appCompatTextView5;
        this.vipTitleTv = appCompatTextView6;
        this.vipV = view2;
    }

    @NonNull
    public static TicketVipBinding bind(@NonNull View view) {
        int id = R.id.learn_more_tv;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (appCompatTextView != null) {
            id = R.id.ticket_cl;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (constraintLayout != null) {
                id = R.id.ticket_count_tv;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (appCompatTextView2 != null) {
                    id = R.id.ticket_iv;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (appCompatImageView != null) {
                        id = R.id.ticket_msg_tv;
                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (appCompatTextView3 != null) {
                            id = R.id.ticket_v;
                            // Unlike the typed lookups, a null check is the only test here; a
                            // present view of any class passes.
                            View ticketView = ViewBindings.findChildViewById(view, id);
                            if (ticketView != null) {
                                id = R.id.vip_count_tv;
                                AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                if (appCompatTextView4 != null) {
                                    id = R.id.vip_msg_tv;
                                    AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                    if (appCompatTextView5 != null) {
                                        id = R.id.vip_title_tv;
                                        AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                        if (appCompatTextView6 != null) {
                                            id = R.id.vip_v;
                                            View vipView = ViewBindings.findChildViewById(view, id);
                                            if (vipView != null) {
                                                // Reached only after all ten lookups succeed; the
                                                // root cast to ConstraintLayout is the last check
                                                // that can still fail.
                                                return new TicketVipBinding((ConstraintLayout) view, appCompatTextView, constraintLayout, appCompatTextView2, appCompatImageView, appCompatTextView3, ticketView, appCompatTextView4, appCompatTextView5, appCompatTextView6, vipView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If, say, every ticket view exists but vip_count_tv does not, id was last set to
        // R.id.vip_count_tv and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
