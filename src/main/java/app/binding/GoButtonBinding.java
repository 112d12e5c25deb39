/*
 * Binds an inflated layout whose ConstraintLayout root holds a CommonButton, a close image, a
 * WeAnimView icon, a title text and a plain View. bind is the only checked way in: it looks up the
 * five children by id, stops at the first one that is absent, and otherwise casts the root and
 * builds the instance. The fields are final and are set once, so a binding always refers to the
 * views it was built from.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.alrivio.operation.R;

public final class GoButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonButton btnGo;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final WeAnimView ivIcon;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Typed as plain View, so any view class placed under v_light is accepted without a type
     * check.
     */
    @NonNull
    public final View vLight;

    /**
     * Stores the arguments as given and checks none of them. The non-null guarantee holds only for
     * instances built by bind.
     */
    public GoButtonBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton btnGo,
            @NonNull AppCompatImageView ivClose, @NonNull WeAnimView ivIcon,
            @NonNull AppCompatTextView tvTitle, @NonNull View vLight) {
        this.rootView = rootView;
        this.btnGo = btnGo;
        this.ivClose = ivClose;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.vLight = vLight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoButtonBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // Lookups run in the order btn_go, iv_close, iv_icon, tv_title, v_light. When several
        // children are missing, only the first in that order is named.
        missingId: {
            id = R.id.btn_go;
            // The generic lookup result is checked against CommonButton at this assignment. A view
            // of another class under btn_go throws ClassCastException here instead of reaching the
            // missing-id path.
            CommonButton btnGo = ViewBindings.findChildViewById(rootView, id);
            if (btnGo == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            WeAnimView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_light;
            View vLight = ViewBindings.findChildViewById(rootView, id);
            if (vLight == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null views. The cast of the root
            // happens last of all.
            return new GoButtonBinding((ConstraintLayout) rootView, btnGo, ivClose, ivIcon, tvTitle,
                    vLight);
        }
        // getResourceName turns the integer id left by the last assignment into its full resource
        // name, so the message names the layout entry and not a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
