/*
 * Binds the rules dialog layout: a ConstraintLayout root with a close button, a rules container, a
 * scroll view and two text views. bind checks the five IDs in order. It either returns an object
 * holding all of them or throws naming the first absent one. The class has no inflate method, so
 * the tree comes from the caller.
 */
package app.game.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.game.R;

public final class RulesDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ConstraintLayout clRules;

    /**
     * A ScrollView found by ID. bind fails with ClassCastException if the view under sr_rules is
     * of another class.
     */
    @NonNull
    public final ScrollView srRules;

    @NonNull
    public final AppCompatTextView tvRules;

    @NonNull
    public final AppCompatTextView tvTitle;

    public RulesDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
        @NonNull ConstraintLayout clRules, @NonNull ScrollView srRules,
        @NonNull AppCompatTextView tvRules, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.clRules = clRules;
        this.srRules = srRules;
        this.tvRules = tvRules;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RulesDialogBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            // R.id.btn_close is also used by WinnerDialogBinding. Each binding searches only under
            // its own root, so the shared ID causes no clash.
            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.cl_rules;
            ConstraintLayout clRules = ViewBindings.findChildViewById(rootView, id);
            if (clRules == null) {
                break missingId;
            }

            id = R.id.sr_rules;
            ScrollView srRules = ViewBindings.findChildViewById(rootView, id);
            if (srRules == null) {
                break missingId;
            }

            id = R.id.tv_rules;
            AppCompatTextView tvRules = ViewBindings.findChildViewById(rootView, id);
            if (tvRules == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all five lookups returned views. The root cast fails if rootView
            // is not a ConstraintLayout.
            return new RulesDialogBinding((ConstraintLayout) rootView, btnClose, clRules, srRules,
                tvRules, tvTitle);
        }
        // For example, if btn_close is found but cl_rules is absent, id is R.id.cl_rules and the
        // message names cl_rules, without checking sr_rules, tv_rules or tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
