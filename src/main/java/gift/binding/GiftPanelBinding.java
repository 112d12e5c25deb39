/*
 * Binds a ConstraintLayout root to a FragmentContainerView, a WeAnimView and a nested
 * CurrencyBarBinding. bind finds bottom_operate_layout as a plain View and binds the currency bar
 * from it. Only then does it check gift_panel_fcv and win_ratio_anim, so the nested binding must
 * succeed first.
 */
package gift.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.alrivio.gift.R;

public final class GiftPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CurrencyBarBinding bottomOperateLayout;

    @NonNull
    public final FragmentContainerView giftPanelFcv;

    @NonNull
    public final WeAnimView winRatioAnim;

    public GiftPanelBinding(@NonNull ConstraintLayout root,
            @NonNull CurrencyBarBinding bottomOperateLayout,
            @NonNull FragmentContainerView giftPanelFcv, @NonNull WeAnimView winRatioAnim) {
        this.root = root;
        this.bottomOperateLayout = bottomOperateLayout;
        this.giftPanelFcv = giftPanelFcv;
        this.winRatioAnim = winRatioAnim;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static GiftPanelBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.bottom_operate_layout;
            // Typed as View because the needed typing happens in the nested call:
            // CurrencyBarBinding.bind casts it to ConstraintLayout and looks up its ten children.
            View bottomOperateLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomOperateLayout == null) {
                break missingId;
            }
            // A missing child inside the currency bar, for example gold_count, makes this nested
            // call throw with that child's id before gift_panel_fcv is looked up. Such failures
            // never reach the break or the message code below.
            CurrencyBarBinding binding = CurrencyBarBinding.bind(bottomOperateLayout);

            id = R.id.gift_panel_fcv;
            FragmentContainerView giftPanelFcv = ViewBindings.findChildViewById(rootView, id);
            if (giftPanelFcv == null) {
                break missingId;
            }

            id = R.id.win_ratio_anim;
            WeAnimView winRatioAnim = ViewBindings.findChildViewById(rootView, id);
            if (winRatioAnim == null) {
                break missingId;
            }

            return new GiftPanelBinding((ConstraintLayout) rootView, binding, giftPanelFcv,
                    winRatioAnim);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
