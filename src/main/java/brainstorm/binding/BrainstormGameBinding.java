/*
 * Holds typed references to the twenty-two child views of a game screen whose root is a
 * ConstraintLayout, so callers reach them through fields instead of repeated findViewById calls.
 * The static bind method takes a view tree that is already inflated. It looks up each child by
 * resource ID in a fixed order and passes all of them, with the root, to the constructor. Every
 * field is final and set once, so a binding never points at different views after it is built. The
 * class only locates views and never changes their state.
 */
package brainstorm.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.dot.DotView;
import com.lanlatix.alrivio.brainstorm.R;
import com.lanlatix.alrivio.brainstorm.view.AnswerItemView;
import com.lanlatix.alrivio.brainstorm.view.CountdownView;
import com.lanlatix.alrivio.brainstorm.view.PlayerScoreProgressView;
import com.lanlatix.alrivio.brainstorm.view.PlayerView;

public final class BrainstormGameBinding implements ViewBinding {
    /**
     * The top-level view, returned by getRoot. bind casts its argument to this type, so the layout
     * root must be a ConstraintLayout or a subclass of it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The four answer slots use IDs answer_1 through answer_4 and are the first lookups in bind,
     * in that order. A missing slot is therefore reported before any other missing view, and the
     * lowest-numbered missing slot is the one named.
     */
    @NonNull
    public final AnswerItemView answer1;

    @NonNull
    public final AnswerItemView answer2;

    @NonNull
    public final AnswerItemView answer3;

    @NonNull
    public final AnswerItemView answer4;

    @NonNull
    public final CountdownView countdownView;

    @NonNull
    public final DotView dotViewMessage;

    /**
     * One of two FragmentContainerView hosts; this class only finds them and adds, removes or
     * manages no fragment inside them.
     */
    @NonNull
    public final FragmentContainerView fcvChatMessage;

    @NonNull
    public final FragmentContainerView fcvEmotionQuickText;

    @NonNull
    public final AppCompatImageView ivEmotion;

    @NonNull
    public final AppCompatImageView ivMessage;

    @NonNull
    public final AppCompatImageView ivSetting;

    /**
     * This container is found through findChildViewById, which searches the whole subtree of each
     * direct child of the root. A bound view is therefore found whether it sits directly under the
     * root or nested inside a container such as this one.
     */
    @NonNull
    public final ConstraintLayout lAnswers;

    @NonNull
    public final FrameLayout lContainer;

    @NonNull
    public final ConstraintLayout lQuestion;

    /**
     * The self and other sides each have a PlayerView and a PlayerScoreProgressView. bind tells
     * them apart only by the IDs other_player_view, self_player_view, player_other_progress_view
     * and player_self_progress_view, so swapping those IDs in the layout swaps the sides without
     * any error.
     */
    @NonNull
    public final PlayerView otherPlayerView;

    @NonNull
    public final PlayerScoreProgressView playerOtherProgressView;

    @NonNull
    public final PlayerScoreProgressView playerSelfProgressView;

    @NonNull
    public final PlayerView selfPlayerView;

    /**
     * Typed as LinearLayoutCompat, not a text view. findChildViewById returns through an unchecked
     * generic cast, so if the element with ID tv_double_point has another type, bind fails with
     * ClassCastException at its assignment rather than with the missing-view error.
     */
    @NonNull
    public final LinearLayoutCompat tvDoublePoint;

    @NonNull
    public final com.lanlatix.alrivio.commonui.game.GameTextView tvQuestion;

    @NonNull
    public final com.lanlatix.alrivio.commonui.game.GameTextView tvQuestionNum;

    @NonNull
    public final com.lanlatix.alrivio.commonui.game.GameTextView tvQuestionRoundNum;

    public BrainstormGameBinding(@NonNull ConstraintLayout rootView, @NonNull AnswerItemView answer1,
            @NonNull AnswerItemView answer2, @NonNull AnswerItemView answer3,
            @NonNull AnswerItemView answer4, @NonNull CountdownView countdownView,
            @NonNull DotView dotViewMessage, @NonNull FragmentContainerView fcvChatMessage,
            @NonNull FragmentContainerView fcvEmotionQuickText, @NonNull AppCompatImageView ivEmotion,
            @NonNull AppCompatImageView ivMessage, @NonNull AppCompatImageView ivSetting,
            @NonNull ConstraintLayout lAnswers, @NonNull FrameLayout lContainer,
            @NonNull ConstraintLayout lQuestion, @NonNull PlayerView otherPlayerView,
            @NonNull PlayerScoreProgressView playerOtherProgressView,
            @NonNull PlayerScoreProgressView playerSelfProgressView,
            @NonNull PlayerView selfPlayerView, @NonNull LinearLayoutCompat tvDoublePoint,
            @NonNull com.lanlatix.alrivio.commonui.game.GameTextView tvQuestion,
            @NonNull com.lanlatix.alrivio.commonui.game.GameTextView tvQuestionNum,
            @NonNull com.lanlatix.alrivio.commonui.game.GameTextView tvQuestionRoundNum) {
        this.rootView = rootView;
        this.answer1 = answer1;
        this.answer2 = answer2;
        this.answer3 = answer3;
        this.answer4 = answer4;
        this.countdownView = countdownView;
        this.dotViewMessage = dotViewMessage;
        this.fcvChatMessage = fcvChatMessage;
        this.fcvEmotionQuickText = fcvEmotionQuickText;
        this.ivEmotion = ivEmotion;
        this.ivMessage = ivMessage;
        this.ivSetting = ivSetting;
        this.lAnswers = lAnswers;
        this.lContainer = lContainer;
        this.lQuestion = lQuestion;
        this.otherPlayerView = otherPlayerView;
        this.playerOtherProgressView = playerOtherProgressView;
        this.playerSelfProgressView = playerSelfProgressView;
        this.selfPlayerView = selfPlayerView;
        this.tvDoublePoint = tvDoublePoint;
        this.tvQuestion = tvQuestion;
        this.tvQuestionNum = tvQuestionNum;
        this.tvQuestionRoundNum = tvQuestionRoundNum;
    }

    /**
     * Returns the root passed to the constructor, typed as ConstraintLayout so callers need no
     * cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Finds every child under rootView and builds the binding, or throws naming the first child
     * not found. Nothing is inflated here, so rootView must already hold the complete layout.
     */
    @NonNull
    public static BrainstormGameBinding bind(@NonNull View rootView) {
        // On a missing view the block is left with id holding that view's ID.
        int id;
        // id is assigned before each search, never after, which is what lets a break report the
        // right view. The label missingId and the String missingId below do not clash because Java
        // keeps labels and variables in separate namespaces.
        missingId: {
            id = R.id.answer_1;
            // findChildViewById returns null at once when rootView is not a ViewGroup, so such a
            // root is reported as answer_1 missing. Otherwise it searches each direct child's
            // subtree in child order and returns the first match. With a duplicate ID the earlier
            // child wins, and the root itself is never matched.
            AnswerItemView answer1 = ViewBindings.findChildViewById(rootView, id);
            if (answer1 == null) {
                break missingId;
            }

            id = R.id.answer_2;
            AnswerItemView answer2 = ViewBindings.findChildViewById(rootView, id);
            if (answer2 == null) {
                break missingId;
            }

            id = R.id.answer_3;
            AnswerItemView answer3 = ViewBindings.findChildViewById(rootView, id);
            if (answer3 == null) {
                break missingId;
            }

            // Example: if answer_1, answer_2 and answer_3 are found but answer_4 is not, the break
            // here leaves id equal to R.id.answer_4. The exception then names that resource, even
            // if later views are also absent.
            id = R.id.answer_4;
            AnswerItemView answer4 = ViewBindings.findChildViewById(rootView, id);
            if (answer4 == null) {
                break missingId;
            }

            id = R.id.countdown_view;
            CountdownView countdownView = ViewBindings.findChildViewById(rootView, id);
            if (countdownView == null) {
                break missingId;
            }

            id = R.id.dot_view_message;
            DotView dotViewMessage = ViewBindings.findChildViewById(rootView, id);
            if (dotViewMessage == null) {
                break missingId;
            }

            id = R.id.fcv_chat_message;
            FragmentContainerView fcvChatMessage = ViewBindings.findChildViewById(rootView, id);
            if (fcvChatMessage == null) {
                break missingId;
            }

            id = R.id.fcv_emotion_quick_text;
            FragmentContainerView fcvEmotionQuickText = ViewBindings.findChildViewById(rootView, id);
            if (fcvEmotionQuickText == null) {
                break missingId;
            }

            id = R.id.iv_emotion;
            AppCompatImageView ivEmotion = ViewBindings.findChildViewById(rootView, id);
            if (ivEmotion == null) {
                break missingId;
            }

            id = R.id.iv_message;
            AppCompatImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
            if (ivMessage == null) {
                break missingId;
            }

            id = R.id.iv_setting;
            AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.l_answers;
            ConstraintLayout lAnswers = ViewBindings.findChildViewById(rootView, id);
            if (lAnswers == null) {
                break missingId;
            }

            id = R.id.l_container;
            FrameLayout lContainer = ViewBindings.findChildViewById(rootView, id);
            if (lContainer == null) {
                break missingId;
            }

            id = R.id.l_question;
            ConstraintLayout lQuestion = ViewBindings.findChildViewById(rootView, id);
            if (lQuestion == null) {
                break missingId;
            }

            id = R.id.other_player_view;
            PlayerView otherPlayerView = ViewBindings.findChildViewById(rootView, id);
            if (otherPlayerView == null) {
                break missingId;
            }

            id = R.id.player_other_progress_view;
            PlayerScoreProgressView playerOtherProgressView = ViewBindings.findChildViewById(rootView, id);
            if (playerOtherProgressView == null) {
                break missingId;
            }

            id = R.id.player_self_progress_view;
            PlayerScoreProgressView playerSelfProgressView = ViewBindings.findChildViewById(rootView, id);
            if (playerSelfProgressView == null) {
                break missingId;
            }

            id = R.id.self_player_view;
            PlayerView selfPlayerView = ViewBindings.findChildViewById(rootView, id);
            if (selfPlayerView == null) {
                break missingId;
            }

            id = R.id.tv_double_point;
            LinearLayoutCompat tvDoublePoint = ViewBindings.findChildViewById(rootView, id);
            if (tvDoublePoint == null) {
                break missingId;
            }

            id = R.id.tv_question;
            com.lanlatix.alrivio.commonui.game.GameTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion == null) {
                break missingId;
            }

            id = R.id.tv_question_num;
            com.lanlatix.alrivio.commonui.game.GameTextView tvQuestionNum = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestionNum == null) {
                break missingId;
            }

            id = R.id.tv_question_round_num;
            com.lanlatix.alrivio.commonui.game.GameTextView tvQuestionRoundNum = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestionRoundNum == null) {
                break missingId;
            }

            // The root cast runs only after all twenty-two lookups succeed. A ViewGroup root of
            // another type that still holds every child therefore fails here with
            // ClassCastException instead of the missing-view error.
            return new BrainstormGameBinding((ConstraintLayout) rootView, answer1, answer2, answer3,
                    answer4, countdownView, dotViewMessage, fcvChatMessage, fcvEmotionQuickText,
                    ivEmotion, ivMessage, ivSetting, lAnswers, lContainer, lQuestion, otherPlayerView,
                    playerOtherProgressView, playerSelfProgressView, selfPlayerView, tvDoublePoint,
                    tvQuestion, tvQuestionNum, tvQuestionRoundNum);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its full name in
        // package:type/entry form, so the message identifies the view by name rather than by
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull return of bind true, and a caller
        // never receives a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
