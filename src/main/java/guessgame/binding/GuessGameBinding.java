/*
 * Assembles the whole game screen binding from a ConstraintLayout root by locating six included
 * sub-layouts and one text view. For each include it finds the include's root view by id and
 * immediately delegates to that sub-binding's own bind. Nested bindings are therefore built one by
 * one in a fixed order, each before the next include is looked up. Only when all seven pieces are
 * present does it construct the binding; otherwise an exception names the first missing id.
 */
package guessgame.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.guessgame.R;

public final class GuessGameBinding implements ViewBinding {
    /**
     * The sub-binding fields let callers reach nested views in two hops, for example
     * answer.answerView3, without extra lookups.
     */
    @NonNull
    public final AnswerViewsBinding answer;
    @NonNull
    public final QuestionViewBinding question;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final InvitePromptBinding ready;
    @NonNull
    public final TicketViewBinding screen;
    @NonNull
    public final GiftPanelBinding speak;
    @NonNull
    public final PlayerAvatarBinding startSpeak;
    @NonNull
    public final AppCompatTextView testTv;

    public GuessGameBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AnswerViewsBinding answerViewsBinding, @NonNull QuestionViewBinding questionViewBinding, @NonNull InvitePromptBinding invitePromptBinding, @NonNull TicketViewBinding ticketViewBinding, @NonNull GiftPanelBinding giftPanelBinding, @NonNull PlayerAvatarBinding playerAvatarBinding, @NonNull AppCompatTextView appCompatTextView) {
        this.root = constraintLayout;
        this.answer = answerViewsBinding;
        this.question = questionViewBinding;
        this.ready = invitePromptBinding;
        this.screen = ticketViewBinding;
        this.speak = giftPanelBinding;
        this.startSpeak = playerAvatarBinding;
        this.testTv = appCompatTextView;
    }

    /**
     * Failures can come from two levels. An absent include root produces this method's own
     * message, while a nested bind that cannot find one of its children throws its own exception
     * naming that inner id before the next include is searched.
     */
    @NonNull
    public static GuessGameBinding bind(@NonNull View view) {
        int id = R.id.layout_answer;
        View answerRoot = ViewBindings.findChildViewById(view, id);
        if (answerRoot != null) {
            // Binding here, before the next lookup, means that if answerRoot is present but its
            // answer_view_2 is missing, the error names answer_view_2 even if layout_question is
            // also missing.
            AnswerViewsBinding answer = AnswerViewsBinding.bind(answerRoot);
            id = R.id.layout_question;
            View questionRoot = ViewBindings.findChildViewById(view, id);
            if (questionRoot != null) {
                QuestionViewBinding question = QuestionViewBinding.bind(questionRoot);
                id = R.id.layout_ready;
                View readyRoot = ViewBindings.findChildViewById(view, id);
                if (readyRoot != null) {
                    InvitePromptBinding ready = InvitePromptBinding.bind(readyRoot);
                    id = R.id.layout_screen;
                    View screenRoot = ViewBindings.findChildViewById(view, id);
                    if (screenRoot != null) {
                        TicketViewBinding screen = TicketViewBinding.bind(screenRoot);
                        id = R.id.layout_speak;
                        View speakRoot = ViewBindings.findChildViewById(view, id);
                        if (speakRoot != null) {
                            GiftPanelBinding speak = GiftPanelBinding.bind(speakRoot);
                            id = R.id.layout_start_speak;
                            View startSpeakRoot = ViewBindings.findChildViewById(view, id);
                            if (startSpeakRoot != null) {
                                PlayerAvatarBinding startSpeak = PlayerAvatarBinding.bind(startSpeakRoot);
                                id = R.id.test_tv;
                                // test_tv is the only direct child view held by this binding;
                                // every other view is reached through a sub-binding.
                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                if (appCompatTextView != null) {
                                    return new GuessGameBinding((ConstraintLayout) view, answer, question, ready, screen, speak, startSpeak, appCompatTextView);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
