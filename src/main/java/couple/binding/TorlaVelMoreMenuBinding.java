/*
 * Binds the three required children of layout_couple_love_house_more_menu to typed fields. The
 * object comes either from bind on an existing ConstraintLayout root or from inflating the layout
 * and then binding it. The lookups run in a fixed order, and the first missing id ends the chain
 * with a NullPointerException naming it.
 */
package couple.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonUi.roundLayout.RoundConstraintLayout;
import com.lanlatix.alrivio.couple.R;

public final class TorlaVelMoreMenuBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Found under R.id.bubble_cl and typed as RoundConstraintLayout. The two text views are
     * searched for from rootView, not from this view.
     */
    @NonNull
    public final RoundConstraintLayout bubbleLayout;
    @NonNull
    public final AppCompatTextView divorceText;
    @NonNull
    public final AppCompatTextView rulesText;

    public TorlaVelMoreMenuBinding(@NonNull ConstraintLayout rootView, @NonNull RoundConstraintLayout bubbleLayout, @NonNull AppCompatTextView divorceText, @NonNull AppCompatTextView rulesText) {
        this.rootView = rootView;
        this.bubbleLayout = bubbleLayout;
        this.divorceText = divorceText;
        this.rulesText = rulesText;
    }

    @NonNull
    public static TorlaVelMoreMenuBinding bind(@NonNull View rootView) {
        // bubble_cl is checked first, then tv_divorce, then tv_rules. If only tv_rules is absent,
        // id holds R.id.tv_rules when the exception message is built.
        int id = R.id.bubble_cl;
        RoundConstraintLayout bubbleLayout = (RoundConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (bubbleLayout != null) {
            id = R.id.tv_divorce;
            AppCompatTextView divorceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (divorceText != null) {
                id = R.id.tv_rules;
                AppCompatTextView rulesText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (rulesText != null) {
                    return new TorlaVelMoreMenuBinding((ConstraintLayout)rootView, bubbleLayout, divorceText, rulesText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static TorlaVelMoreMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // This inflate always takes parent explicitly. Passing attachToParent true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.layout_couple_love_house_more_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
