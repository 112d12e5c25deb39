/*
 * Holds typed references to the six GuessAnswerItemView children of a ConstraintLayout answer
 * area. bind looks up each child by its resource id under the given root. Only when all six are
 * found does it build the binding through the constructor, and getRoot then returns that same
 * root. bind inflates nothing itself, so callers must pass a view already inflated from a layout
 * that holds these ids.
 */
package guessgame.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.guessgame.R;
import com.lanlatix.alrivio.guessgame.view.GuessAnswerItemView;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the views it
 * was built from.
 */
public final class AnswerViewsBinding implements ViewBinding {
    @NonNull
    public final GuessAnswerItemView answerView1;
    @NonNull
    public final GuessAnswerItemView answerView2;
    @NonNull
    public final GuessAnswerItemView answerView3;
    @NonNull
    public final GuessAnswerItemView answerView4;
    @NonNull
    public final GuessAnswerItemView answerView5;
    @NonNull
    public final GuessAnswerItemView answerView6;
    @NonNull
    public final ConstraintLayout root;

    /**
     * After the root, the parameters map in order to answerView1 through answerView6; swapping two
     * arguments would compile and silently swap which slot a caller updates.
     */
    public AnswerViewsBinding(@NonNull ConstraintLayout constraintLayout, @NonNull GuessAnswerItemView guessAnswerItemView, @NonNull GuessAnswerItemView guessAnswerItemView2, @NonNull GuessAnswerItemView guessAnswerItemView3, @NonNull GuessAnswerItemView guessAnswerItemView4, @NonNull GuessAnswerItemView guessAnswerItemView5, @NonNull GuessAnswerItemView guessAnswerItemView6) {
        this.root = constraintLayout;
        this.answerView1 = guessAnswerItemView;
        this.answerView2 = guessAnswerItemView2;
        this.answerView3 = guessAnswerItemView3;
        this.answerView4 = guessAnswerItemView4;
        this.answerView5 = guessAnswerItemView5;
        this.answerView6 = guessAnswerItemView6;
    }

    @NonNull
    public static AnswerViewsBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so that, when a check fails, it still names the view
        // that was missing.
        int id = R.id.answer_view_1;
        GuessAnswerItemView guessAnswerItemView = (GuessAnswerItemView) ViewBindings.findChildViewById(view, id);
        if (guessAnswerItemView != null) {
            id = R.id.answer_view_2;
            GuessAnswerItemView guessAnswerItemView2 = (GuessAnswerItemView) ViewBindings.findChildViewById(view, id);
            if (guessAnswerItemView2 != null) {
                id = R.id.answer_view_3;
                GuessAnswerItemView guessAnswerItemView3 = (GuessAnswerItemView) ViewBindings.findChildViewById(view, id);
                if (guessAnswerItemView3 != null) {
                    id = R.id.answer_view_4;
                    GuessAnswerItemView guessAnswerItemView4 = (GuessAnswerItemView) ViewBindings.findChildViewById(view, id);
                    if (guessAnswerItemView4 != null) {
                        id = R.id.answer_view_5;
                        GuessAnswerItemView guessAnswerItemView5 = (GuessAnswerItemView) ViewBindings.findChildViewById(view, id);
                        if (guessAnswerItemView5 != null) {
                            id = R.id.answer_view_6;
                            GuessAnswerItemView guessAnswerItemView6 = (GuessAnswerItemView) ViewBindings.findChildViewById(view, id);
                            if (guessAnswerItemView6 != null) {
                                // The root is cast unchecked, so a root that is not a
                                // ConstraintLayout fails here with ClassCastException rather than
                                // with the missing-view error.
                                return new AnswerViewsBinding((ConstraintLayout) view, guessAnswerItemView, guessAnswerItemView2, guessAnswerItemView3, guessAnswerItemView4, guessAnswerItemView5, guessAnswerItemView6);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if views 1 to 3 exist but
        // answer_view_4 does not, id still holds R.id.answer_view_4 and the message names that
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
