/*
 * Resolves six views under a ConstraintLayout root: three AnimViews, a nested ConstraintLayout, an
 * image and a text view. bind looks them up in the order enter_av, leave_av, loop_av, ticket_cl,
 * ticket_iv, ticket_tv. The first null lookup stops it with a NullPointerException carrying that
 * ID's resource name. If all are found, it builds the binding, whose getRoot returns the root it
 * was given.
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

public final class TicketViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AnimView enterAv;

  @NonNull
  public final AnimView leaveAv;

  @NonNull
  public final AnimView loopAv;

  @NonNull
  public final ConstraintLayout ticketCl;

  @NonNull
  public final AppCompatImageView ticketIv;

  @NonNull
  public final AppCompatTextView ticketTv;

  /**
   * The three AnimView parameters share a type. Passing them in another order compiles but binds
   * enterAv, leaveAv and loopAv to the wrong views.
   */
  public TicketViewBinding(@NonNull ConstraintLayout rootView, @NonNull AnimView enterAv,
      @NonNull AnimView leaveAv, @NonNull AnimView loopAv, @NonNull ConstraintLayout ticketCl,
      @NonNull AppCompatImageView ticketIv, @NonNull AppCompatTextView ticketTv) {
    this.rootView = rootView;
    this.enterAv = enterAv;
    this.leaveAv = leaveAv;
    this.loopAv = loopAv;
    this.ticketCl = ticketCl;
    this.ticketIv = ticketIv;
    this.ticketTv = ticketTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketViewBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when control reaches the throw it names the view that could
    // not be found.
    int id;
    missingId: {
      id = R.id.enter_av;
      // Returns null when no descendant of rootView has this ID, and throws ClassCastException if
      // the match is not an AnimView.
      AnimView enterAv = ViewBindings.findChildViewById(rootView, id);
      if (enterAv == null) {
        break missingId;
      }

      id = R.id.leave_av;
      AnimView leaveAv = ViewBindings.findChildViewById(rootView, id);
      if (leaveAv == null) {
        break missingId;
      }

      id = R.id.loop_av;
      AnimView loopAv = ViewBindings.findChildViewById(rootView, id);
      if (loopAv == null) {
        break missingId;
      }

      id = R.id.ticket_cl;
      ConstraintLayout ticketCl = ViewBindings.findChildViewById(rootView, id);
      if (ticketCl == null) {
        break missingId;
      }

      id = R.id.ticket_iv;
      AppCompatImageView ticketIv = ViewBindings.findChildViewById(rootView, id);
      if (ticketIv == null) {
        break missingId;
      }

      id = R.id.ticket_tv;
      AppCompatTextView ticketTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketTv == null) {
        break missingId;
      }

      // The cast of rootView runs only after all six children are found, so a root of another
      // class is reported here.
      return new TicketViewBinding((ConstraintLayout) rootView, enterAv, leaveAv, loopAv, ticketCl,
          ticketIv, ticketTv);
    }
    // Example: if enter_av, leave_av and loop_av exist but ticket_cl does not, id holds
    // ticket_cl's ID. ticket_iv and ticket_tv are skipped, and the message ends in
    // ':id/ticket_cl'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
