/*
 * Binds one answer entry: a ConstraintLayout root holding an AppCompatTextView, a background View
 * and two result flag images, one named for self and one for other. inflate creates it from
 * item_answer and calls bind. bind finds the four children in declaration order and throws naming
 * the first one missing.
 */
package brainstorm.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.brainstorm.R;

public final class ItemAnswerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivOtherResultFlag;

    @NonNull
    public final AppCompatImageView ivSelfResultFlag;

    /**
     * Declared as plain View, so any view class with ID result_bg satisfies the lookup. The other
     * three children must match their declared types or a subclass.
     */
    @NonNull
    public final View resultBg;

    @NonNull
    public final AppCompatTextView tvAnswer;

    public ItemAnswerBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivOtherResultFlag,
            @NonNull AppCompatImageView ivSelfResultFlag, @NonNull View resultBg,
            @NonNull AppCompatTextView tvAnswer) {
        this.rootView = rootView;
        this.ivOtherResultFlag = ivOtherResultFlag;
        this.ivSelfResultFlag = ivSelfResultFlag;
        this.resultBg = resultBg;
        this.tvAnswer = tvAnswer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here, and the view is attached by hand when
        // requested, so bind always receives the item root. A true attachToParent needs a non-null
        // parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAnswerBinding bind(@NonNull View rootView) {
        // On a missing view the block is left with id holding that view's ID.
        int id;
        missingId: {
            // Example: if result_bg alone is missing, both flag lookups succeed and the third step
            // breaks with id equal to R.id.result_bg, so the message names result_bg. Had
            // tv_answer also been absent, it would not be named.
            id = R.id.iv_other_result_flag;
            AppCompatImageView ivOtherResultFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivOtherResultFlag == null) {
                break missingId;
            }

            id = R.id.iv_self_result_flag;
            AppCompatImageView ivSelfResultFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivSelfResultFlag == null) {
                break missingId;
            }

            id = R.id.result_bg;
            View resultBg = ViewBindings.findChildViewById(rootView, id);
            if (resultBg == null) {
                break missingId;
            }

            id = R.id.tv_answer;
            AppCompatTextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
            if (tvAnswer == null) {
                break missingId;
            }

            return new ItemAnswerBinding((ConstraintLayout) rootView, ivOtherResultFlag,
                    ivSelfResultFlag, resultBg, tvAnswer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
