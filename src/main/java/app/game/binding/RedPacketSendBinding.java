/*
 * Binds the red-packet send form: a ConstraintLayout root with an inner content layout, a number
 * input, two QMUIFloatLayout option groups, a max-range switch and several text views. Unlike the
 * other bindings here, it offers only bind and no inflate, so the caller must already hold the
 * layout's view tree. bind fetches ten children by id in a fixed order and returns a binding only
 * when all ten are present. Otherwise it throws, naming the first missing id.
 */
package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton;
import com.lanlatix.alrivio.game.R;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

public final class RedPacketSendBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Looked up by cl_content rather than taken from the root, unlike the contentLayout fields
     * where the root doubles as content.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatEditText numEdit;

    /**
     * coinsLayout and rangeLayout share the QMUIFloatLayout type and are told apart only by their
     * ids, fl_coins and fl_range.
     */
    @NonNull
    public final QMUIFloatLayout coinsLayout;

    @NonNull
    public final QMUIFloatLayout rangeLayout;

    @NonNull
    public final SwitchButton maxRangeSwitch;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView coinsText;

    @NonNull
    public final AppCompatTextView maxNumText;

    @NonNull
    public final AppCompatTextView peopleNumText;

    @NonNull
    public final AppCompatTextView sendText;

    public RedPacketSendBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull AppCompatEditText numEdit,
            @NonNull QMUIFloatLayout coinsLayout, @NonNull QMUIFloatLayout rangeLayout,
            @NonNull SwitchButton maxRangeSwitch, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView coinsText, @NonNull AppCompatTextView maxNumText,
            @NonNull AppCompatTextView peopleNumText, @NonNull AppCompatTextView sendText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.numEdit = numEdit;
        this.coinsLayout = coinsLayout;
        this.rangeLayout = rangeLayout;
        this.maxRangeSwitch = maxRangeSwitch;
        this.titleText = titleText;
        this.coinsText = coinsText;
        this.maxNumText = maxNumText;
        this.peopleNumText = peopleNumText;
        this.sendText = sendText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Expects the root of the send layout. A root that is not a ConstraintLayout fails the final
     * cast with ClassCastException, and only after all ten lookups succeed.
     */
    @NonNull
    public static RedPacketSendBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Lookups run cl_content, ed_num, fl_coins, fl_range, sw_max_range, title_tv, tv_coins,
        // tv_max_num, tv_people_num, tv_send. id is reassigned before each one, so after a break
        // it holds the first id whose view was null.
        missingId: {
            id = R.id.cl_content;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.ed_num;
            AppCompatEditText numEdit = ViewBindings.findChildViewById(rootView, id);
            if (numEdit == null) {
                break missingId;
            }

            id = R.id.fl_coins;
            QMUIFloatLayout coinsLayout = ViewBindings.findChildViewById(rootView, id);
            if (coinsLayout == null) {
                break missingId;
            }

            id = R.id.fl_range;
            QMUIFloatLayout rangeLayout = ViewBindings.findChildViewById(rootView, id);
            if (rangeLayout == null) {
                break missingId;
            }

            id = R.id.sw_max_range;
            SwitchButton maxRangeSwitch = ViewBindings.findChildViewById(rootView, id);
            if (maxRangeSwitch == null) {
                break missingId;
            }

            id = R.id.title_tv;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_coins;
            AppCompatTextView coinsText = ViewBindings.findChildViewById(rootView, id);
            if (coinsText == null) {
                break missingId;
            }

            id = R.id.tv_max_num;
            AppCompatTextView maxNumText = ViewBindings.findChildViewById(rootView, id);
            if (maxNumText == null) {
                break missingId;
            }

            id = R.id.tv_people_num;
            AppCompatTextView peopleNumText = ViewBindings.findChildViewById(rootView, id);
            if (peopleNumText == null) {
                break missingId;
            }

            id = R.id.tv_send;
            AppCompatTextView sendText = ViewBindings.findChildViewById(rootView, id);
            if (sendText == null) {
                break missingId;
            }

            return new RedPacketSendBinding((ConstraintLayout) rootView, contentLayout, numEdit, coinsLayout,
                    rangeLayout, maxRangeSwitch, titleText, coinsText, maxNumText, peopleNumText, sendText);
        }
        // Resolves that id to its resource name; an id unknown to the root's resources would make
        // getResourceName throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
