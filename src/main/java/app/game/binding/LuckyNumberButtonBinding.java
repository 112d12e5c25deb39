/*
 * Gives typed access to the lucky number button layout: a background image, a coin image and a
 * number text view under a ConstraintLayout root. inflate creates the layout detached, attaches it
 * only when requested, and hands the root to bind. bind finds the three children in order and
 * builds the binding, or throws with the name of the first absent id.
 */
package app.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.alrivio.game.R;

public final class LuckyNumberButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBtnBg;

    @NonNull
    public final AppCompatImageView ivCoin;

    @NonNull
    public final GameTextView tvNum;

    public LuckyNumberButtonBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivBtnBg, @NonNull AppCompatImageView ivCoin,
            @NonNull GameTextView tvNum) {
        this.rootView = rootView;
        this.ivBtnBg = ivBtnBg;
        this.ivCoin = ivCoin;
        this.tvNum = tvNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LuckyNumberButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is still passed while inflating so layout parameters can be resolved against
        // it, but attachment is done manually below.
        View root = inflater.inflate(R.layout.layout_lucky_number_select_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LuckyNumberButtonBinding bind(@NonNull View rootView) {
        // Each step stores the id being looked up so a missing view can be named.
        int id;
        // A break from this block skips the return and leaves id at the failing lookup. For
        // example, if tv_num is absent, id is R.id.tv_num when the exception is built.
        missingId: {
            id = R.id.iv_btn_bg;
            AppCompatImageView ivBtnBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBtnBg == null) {
                break missingId;
            }

            id = R.id.iv_coin;
            AppCompatImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin == null) {
                break missingId;
            }

            id = R.id.tv_num;
            GameTextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new LuckyNumberButtonBinding((ConstraintLayout) rootView, ivBtnBg, ivCoin,
                    tvNum);
        }
        // The id number is converted to its resource name so the message identifies the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
