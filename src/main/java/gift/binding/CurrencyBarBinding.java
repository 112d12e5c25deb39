/*
 * Collects ten required views under a ConstraintLayout root: two LinearLayouts, three ImageViews,
 * three AppCompatTextViews, a WenextTextView and an AppCompatImageView. bind resolves them one by
 * one in the order written, which is alphabetical by id name, and builds the binding only when all
 * ten are present. GiftPanelBinding creates one of these from its bottom_operate_layout view, so
 * any failure here also surfaces from GiftPanelBinding.bind.
 */
package gift.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.text.WenextTextView;
import com.lanlatix.alrivio.gift.R;

public final class CurrencyBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout currencyLayout;

    @NonNull
    public final ImageView goldArrow;

    @NonNull
    public final AppCompatTextView goldCount;

    @NonNull
    public final ImageView goldIcon;

    @NonNull
    public final ImageView selectArrow;

    @NonNull
    public final AppCompatTextView selectCount;

    @NonNull
    public final AppCompatTextView sendBtn;

    @NonNull
    public final LinearLayout sendLayout;

    @NonNull
    public final WenextTextView tvWinRatio;

    @NonNull
    public final AppCompatImageView vipEntrance;

    public CurrencyBarBinding(@NonNull ConstraintLayout root,
            @NonNull LinearLayout currencyLayout, @NonNull ImageView goldArrow,
            @NonNull AppCompatTextView goldCount, @NonNull ImageView goldIcon,
            @NonNull ImageView selectArrow, @NonNull AppCompatTextView selectCount,
            @NonNull AppCompatTextView sendBtn, @NonNull LinearLayout sendLayout,
            @NonNull WenextTextView tvWinRatio, @NonNull AppCompatImageView vipEntrance) {
        this.root = root;
        this.currencyLayout = currencyLayout;
        this.goldArrow = goldArrow;
        this.goldCount = goldCount;
        this.goldIcon = goldIcon;
        this.selectArrow = selectArrow;
        this.selectCount = selectCount;
        this.sendBtn = sendBtn;
        this.sendLayout = sendLayout;
        this.tvWinRatio = tvWinRatio;
        this.vipEntrance = vipEntrance;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Example: if the layout has every view except send_btn, the first six lookups succeed and id
     * becomes R.id.send_btn. findChildViewById then returns null, and the break skips send_layout,
     * tv_win_ratio, vip_entrance and the constructor, so the exception names send_btn.
     */
    @NonNull
    public static CurrencyBarBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.currency_layout;
            LinearLayout currencyLayout = ViewBindings.findChildViewById(rootView, id);
            if (currencyLayout == null) {
                break missingId;
            }

            id = R.id.gold_arrow;
            ImageView goldArrow = ViewBindings.findChildViewById(rootView, id);
            if (goldArrow == null) {
                break missingId;
            }

            id = R.id.gold_count;
            AppCompatTextView goldCount = ViewBindings.findChildViewById(rootView, id);
            if (goldCount == null) {
                break missingId;
            }

            id = R.id.gold_icon;
            ImageView goldIcon = ViewBindings.findChildViewById(rootView, id);
            if (goldIcon == null) {
                break missingId;
            }

            id = R.id.select_arrow;
            ImageView selectArrow = ViewBindings.findChildViewById(rootView, id);
            if (selectArrow == null) {
                break missingId;
            }

            id = R.id.select_count;
            AppCompatTextView selectCount = ViewBindings.findChildViewById(rootView, id);
            if (selectCount == null) {
                break missingId;
            }

            id = R.id.send_btn;
            AppCompatTextView sendBtn = ViewBindings.findChildViewById(rootView, id);
            if (sendBtn == null) {
                break missingId;
            }

            id = R.id.send_layout;
            LinearLayout sendLayout = ViewBindings.findChildViewById(rootView, id);
            if (sendLayout == null) {
                break missingId;
            }

            id = R.id.tv_win_ratio;
            WenextTextView tvWinRatio = ViewBindings.findChildViewById(rootView, id);
            if (tvWinRatio == null) {
                break missingId;
            }

            id = R.id.vip_entrance;
            AppCompatImageView vipEntrance = ViewBindings.findChildViewById(rootView, id);
            if (vipEntrance == null) {
                break missingId;
            }

            // The cast is the last check. A root that is not a ConstraintLayout throws
            // ClassCastException here, after all ten children were found.
            return new CurrencyBarBinding((ConstraintLayout) rootView, currencyLayout, goldArrow,
                    goldCount, goldIcon, selectArrow, selectCount, sendBtn, sendLayout, tvWinRatio,
                    vipEntrance);
        }
        // The failing id, still held in id after the break, is expanded into its package:id/name
        // form so the message identifies the view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
