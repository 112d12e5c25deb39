/*
 * Binds a ConstraintLayout root to three text views found beneath it. bind looks them up in the
 * order invite_tv, prompt_tv, ready_tv, and the first one missing aborts it with a
 * NullPointerException naming that ID. Otherwise bind returns a binding whose getRoot is the root
 * it received.
 */
package guessgame.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.guessgame.R;

public final class InvitePromptBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView inviteTv;

  @NonNull
  public final AppCompatTextView promptTv;

  @NonNull
  public final AppCompatTextView readyTv;

  public InvitePromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView inviteTv, @NonNull AppCompatTextView promptTv,
      @NonNull AppCompatTextView readyTv) {
    this.rootView = rootView;
    this.inviteTv = inviteTv;
    this.promptTv = promptTv;
    this.readyTv = readyTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitePromptBinding bind(@NonNull View rootView) {
    // Tracks the current lookup, so the throw names the first ID not found.
    int id;
    missingId: {
      id = R.id.invite_tv;
      AppCompatTextView inviteTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteTv == null) {
        break missingId;
      }

      id = R.id.prompt_tv;
      AppCompatTextView promptTv = ViewBindings.findChildViewById(rootView, id);
      if (promptTv == null) {
        break missingId;
      }

      id = R.id.ready_tv;
      AppCompatTextView readyTv = ViewBindings.findChildViewById(rootView, id);
      if (readyTv == null) {
        break missingId;
      }

      // Casting here means a root of another layout class is rejected only once all three children
      // exist.
      return new InvitePromptBinding((ConstraintLayout) rootView, inviteTv, promptTv, readyTv);
    }
    // getResourceName turns the numeric ID into its 'package:id/name' form for the message. For
    // example, a missing prompt_tv gives a name ending in ':id/prompt_tv'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
