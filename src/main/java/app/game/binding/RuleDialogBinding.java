/*
 * Binds a three-child dialog layout (a close button, a title and a rule text) to typed fields
 * under a ConstraintLayout root. The caller inflates the layout and passes its root to bind. bind
 * checks close_btn, title_tv and tv_rule in that order and throws a NullPointerException naming
 * the first one missing.
 */
package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.game.R;

public final class RuleDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView closeBtn;

    @NonNull
    public final AppCompatTextView titleTv;

    @NonNull
    public final AppCompatTextView tvRule;

    public RuleDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView closeBtn,
                              @NonNull AppCompatTextView titleTv, @NonNull AppCompatTextView tvRule) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.titleTv = titleTv;
        this.tvRule = tvRule;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RuleDialogBinding bind(@NonNull View rootView) {
        // If close_btn is present but title_tv is absent, id still holds title_tv when the chain
        // exits. The message then names title_tv, and tv_rule is never searched.
        int id;
        id = R.id.close_btn;
        AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
        if (closeBtn != null) {
            id = R.id.title_tv;
            AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv != null) {
                id = R.id.tv_rule;
                AppCompatTextView tvRule = ViewBindings.findChildViewById(rootView, id);
                if (tvRule != null) {
                    // findChildViewById searches only the root's descendants, so a tv_rule id set
                    // on the root itself would not be found.
                    return new RuleDialogBinding((ConstraintLayout) rootView, closeBtn, titleTv, tvRule);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
