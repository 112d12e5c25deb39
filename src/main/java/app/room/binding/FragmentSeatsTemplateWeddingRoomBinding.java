/*
 * Gives the wedding seat template typed access to fifteen WeddingSeatView seats (groom, bride, MC
 * and partners 01 to 12) and a nested binding for the included red packet countdown. bind resolves
 * the seats by id in that order, then finds the include's root and binds it through
 * CountdownRedPacketBinding.bind before building this binding. The first seat or include id not
 * found ends the labelled block and is thrown as a NullPointerException naming it. The constructor
 * is private, so bind is the way to get an instance.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.jaldevik.wedding.WeddingSeatView;

/**
 * The wedding room's seats (fragment_seats_template_wedding_room): the groom (owner), the bride, the
 * MC, twelve partner seats, and the wedding red packet's countdown (an included
 * CountdownRedPacketBinding).
 */
public final class FragmentSeatsTemplateWeddingRoomBinding implements ViewBinding {
  /**
   * Private here, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every seat field, from groom through partner 12, has the same WeddingSeatView type; the role a
   * seat plays comes only from the id it was bound from.
   */
  @NonNull
  public final WeddingSeatView seatGroom;

  @NonNull
  public final WeddingSeatView seatBride;

  @NonNull
  public final WeddingSeatView seatMc;

  /**
   * seatPartnerNN matches R.id.seat_partner_NN for NN from 01 to 12.
   */
  @NonNull
  public final WeddingSeatView seatPartner01;

  @NonNull
  public final WeddingSeatView seatPartner02;

  @NonNull
  public final WeddingSeatView seatPartner03;

  @NonNull
  public final WeddingSeatView seatPartner04;

  @NonNull
  public final WeddingSeatView seatPartner05;

  @NonNull
  public final WeddingSeatView seatPartner06;

  @NonNull
  public final WeddingSeatView seatPartner07;

  @NonNull
  public final WeddingSeatView seatPartner08;

  @NonNull
  public final WeddingSeatView seatPartner09;

  @NonNull
  public final WeddingSeatView seatPartner10;

  @NonNull
  public final WeddingSeatView seatPartner11;

  @NonNull
  public final WeddingSeatView seatPartner12;

  /**
   * A binding object rather than a view: the include's own children are reached through it, and
   * its root is the view found under seat_wedding_red_packet_include.
   */
  @NonNull
  public final CountdownRedPacketBinding seatWeddingRedPacketInclude;

  /**
   * Fifteen of the arguments share WeddingSeatView, so only their position decides which seat
   * lands in which field; bind passes them in declaration order.
   */
  private FragmentSeatsTemplateWeddingRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull WeddingSeatView seatGroom,
      @NonNull WeddingSeatView seatBride,
      @NonNull WeddingSeatView seatMc,
      @NonNull WeddingSeatView seatPartner01,
      @NonNull WeddingSeatView seatPartner02,
      @NonNull WeddingSeatView seatPartner03,
      @NonNull WeddingSeatView seatPartner04,
      @NonNull WeddingSeatView seatPartner05,
      @NonNull WeddingSeatView seatPartner06,
      @NonNull WeddingSeatView seatPartner07,
      @NonNull WeddingSeatView seatPartner08,
      @NonNull WeddingSeatView seatPartner09,
      @NonNull WeddingSeatView seatPartner10,
      @NonNull WeddingSeatView seatPartner11,
      @NonNull WeddingSeatView seatPartner12,
      @NonNull CountdownRedPacketBinding seatWeddingRedPacketInclude) {
    this.rootView = rootView;
    this.seatGroom = seatGroom;
    this.seatBride = seatBride;
    this.seatMc = seatMc;
    this.seatPartner01 = seatPartner01;
    this.seatPartner02 = seatPartner02;
    this.seatPartner03 = seatPartner03;
    this.seatPartner04 = seatPartner04;
    this.seatPartner05 = seatPartner05;
    this.seatPartner06 = seatPartner06;
    this.seatPartner07 = seatPartner07;
    this.seatPartner08 = seatPartner08;
    this.seatPartner09 = seatPartner09;
    this.seatPartner10 = seatPartner10;
    this.seatPartner11 = seatPartner11;
    this.seatPartner12 = seatPartner12;
    this.seatWeddingRedPacketInclude = seatWeddingRedPacketInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeatsTemplateWeddingRoomBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup and read only on the failure path.
    int id;
    missingId: {
      // Lookups run groom, bride, MC, then partners 01 to 12, then the include. So with both
      // seat_mc and seat_partner_03 missing, the error names seat_mc.
      id = R.id.seat_groom;
      WeddingSeatView seatGroom = ViewBindings.findChildViewById(rootView, id);
      if (seatGroom == null) {
        break missingId;
      }

      id = R.id.seat_bride;
      WeddingSeatView seatBride = ViewBindings.findChildViewById(rootView, id);
      if (seatBride == null) {
        break missingId;
      }

      id = R.id.seat_mc;
      WeddingSeatView seatMc = ViewBindings.findChildViewById(rootView, id);
      if (seatMc == null) {
        break missingId;
      }

      id = R.id.seat_partner_01;
      WeddingSeatView seatPartner01 = ViewBindings.findChildViewById(rootView, id);
      if (seatPartner01 == null) {
        break missingId;
      }

      id = R.id.seat_partner_02;
      WeddingSeatView seatPartner02 = ViewBindings.findChildViewById(rootView, id);
      if (seatPartner02 == null) {
        break missingId;
      }

      id = R.id.seat_partner_03;
      WeddingSeatView seatPartner03 = ViewBindings.findChildViewById(rootView, id);
      if (seatPartner03 == null) {
        break missingId;
      }

      id = R.id.seat_partner_04;
      WeddingSeatView seatPartner04 = ViewBindings.findChildViewById(rootView, id);
      if (seatPartner04 == null) {
        break missingId;
      }

      id = R.id.seat_partner_05;
      WeddingSeatView seatPartner05 = ViewBindings.findChildViewById(rootView, id);
      if (seatPartner05 == null) {
        break missingId;
      }

      id = R.id.seat_partner_06;
      WeddingSeatView seatPartner06 = ViewBindings.findChildViewById(rootView, id);
      if (seatPartner06 == null) {
        break missingId;
      }

      id = R.id.seat_partner_07;
      WeddingSeatView seatPartner07 = ViewBindings.findChildViewById(rootView, id);
      if (seatPartner07 == null) {
        break missingId;
      }

      id = R.id.seat_partner_08;
      WeddingSeatView seatPartner08 = ViewBindings.findChildViewById(rootView, id);
      if (seatPartner08 == null) {
        break missingId;
      }

      id = R.id.seat_partner_09;
      WeddingSeatView seatPartner09 = ViewBindings.findChildViewById(rootView, id);
      if (seatPartner09 == null) {
        break missingId;
      }

      id = R.id.seat_partner_10;
      WeddingSeatView seatPartner10 = ViewBindings.findChildViewById(rootView, id);
      if (seatPartner10 == null) {
        break missingId;
      }

      id = R.id.seat_partner_11;
      WeddingSeatView seatPartner11 = ViewBindings.findChildViewById(rootView, id);
      if (seatPartner11 == null) {
        break missingId;
      }

      id = R.id.seat_partner_12;
      WeddingSeatView seatPartner12 = ViewBindings.findChildViewById(rootView, id);
      if (seatPartner12 == null) {
        break missingId;
      }

      // The include id is looked up like a seat but only as a plain View; its absence takes the
      // same missing-id path as a seat.
      id = R.id.seat_wedding_red_packet_include;
      View seatWeddingRedPacketIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (seatWeddingRedPacketIncludeView == null) {
        break missingId;
      }
      // Runs only after every seat was found. Whatever CountdownRedPacketBinding.bind throws for
      // the include's own children is not caught here and leaves this method directly, without
      // this method's missing-id message.
      CountdownRedPacketBinding seatWeddingRedPacketInclude = CountdownRedPacketBinding.bind(seatWeddingRedPacketIncludeView);

      // The cast requires the bound root to be a ConstraintLayout.
      return new FragmentSeatsTemplateWeddingRoomBinding((ConstraintLayout) rootView, seatGroom, seatBride, seatMc, seatPartner01, seatPartner02, seatPartner03, seatPartner04, seatPartner05, seatPartner06, seatPartner07, seatPartner08, seatPartner09, seatPartner10, seatPartner11, seatPartner12,
          seatWeddingRedPacketInclude);
    }
    // id still holds the last id tried; for a missing include that is
    // seat_wedding_red_packet_include, reported as a name of the form
    // package:id/seat_wedding_red_packet_include.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
