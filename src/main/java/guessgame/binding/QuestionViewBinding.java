/*
 * Resolves six views under a ConstraintLayout root into final fields, one of them a nested
 * ConstraintLayout and one an AnimView. bind checks question_bg, question_cl, question_tv,
 * result_av, timer_iv and timer_tv in that order. A null lookup leaves the labeled block and
 * raises NullPointerException with the ID's resource name. When all six are found, they go to the
 * constructor, and getRoot later returns the bound root.
 */
package guessgame.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.guessgame.R;
import com.tencent.qgame.animplayer.AnimView;

public final class QuestionViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView questionBg;

  /**
   * A second ConstraintLayout below the root, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout questionCl;

  @NonNull
  public final AppCompatTextView questionTv;

  @NonNull
  public final AnimView resultAv;

  @NonNull
  public final AppCompatImageView timerIv;

  @NonNull
  public final AppCompatTextView timerTv;

  /**
   * Assigns fields in parameter order. Swapping two arguments of the same type, such as questionTv
   * and timerTv, would compile yet wire the wrong views.
   */
  public QuestionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView questionBg, @NonNull ConstraintLayout questionCl,
      @NonNull AppCompatTextView questionTv, @NonNull AnimView resultAv,
      @NonNull AppCompatImageView timerIv, @NonNull AppCompatTextView timerTv) {
    this.rootView = rootView;
    this.questionBg = questionBg;
    this.questionCl = questionCl;
    this.questionTv = questionTv;
    this.resultAv = resultAv;
    this.timerIv = timerIv;
    this.timerTv = timerTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionViewBinding bind(@NonNull View rootView) {
    // Written before each lookup, so its value at the throw is the ID that failed.
    int id;
    // A break from here bypasses the return, so only a fully resolved set of views ever reaches
    // the constructor.
    missingId: {
      id = R.id.question_bg;
      AppCompatImageView questionBg = ViewBindings.findChildViewById(rootView, id);
      if (questionBg == null) {
        break missingId;
      }

      id = R.id.question_cl;
      ConstraintLayout questionCl = ViewBindings.findChildViewById(rootView, id);
      if (questionCl == null) {
        break missingId;
      }

      id = R.id.question_tv;
      AppCompatTextView questionTv = ViewBindings.findChildViewById(rootView, id);
      if (questionTv == null) {
        break missingId;
      }

      id = R.id.result_av;
      // Typed as AnimView. If a view found under this ID is not one, the assignment throws
      // ClassCastException.
      AnimView resultAv = ViewBindings.findChildViewById(rootView, id);
      if (resultAv == null) {
        break missingId;
      }

      id = R.id.timer_iv;
      AppCompatImageView timerIv = ViewBindings.findChildViewById(rootView, id);
      if (timerIv == null) {
        break missingId;
      }

      id = R.id.timer_tv;
      AppCompatTextView timerTv = ViewBindings.findChildViewById(rootView, id);
      if (timerTv == null) {
        break missingId;
      }

      return new QuestionViewBinding((ConstraintLayout) rootView, questionBg, questionCl,
          questionTv, resultAv, timerIv, timerTv);
    }
    // Example: if every view through result_av is found but timer_iv is missing, id holds
    // timer_iv's ID. timer_tv is never searched, and only timer_iv is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
