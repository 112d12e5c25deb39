/*
 * Binds a mic seat grid: an owner seat, twelve numbered member seats, a super seat and a barrier,
 * all under one ConstraintLayout root. The class has no inflate method; bind casts the given root,
 * resolves fifteen required children in a fixed order and passes seventeen references to the
 * constructor, since rootView and container are the same object. Fields keep the ids' snake_case
 * names, such as mic_1 and super_mic, so code can match them to layout ids directly. Any missing
 * child stops the binding with a NullPointerException naming the first one not found.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.jaldevik.defaults.DefaultMemberSeatView;
import com.lanlatix.alrivio.room.jaldevik.defaults.DefaultOwnerSeatView;

public final class RoomMicSeatsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken from the root cast at the start of bind, not looked up by id.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * A Barrier is a layout helper, not a drawn view, but it is still required here and must carry
   * barrier_mic_owner among the root's descendants.
   */
  @NonNull
  public final Barrier barrierMicOwner;

  /**
   * Member seat fields are declared in string order of their ids, so mic_10 to mic_12 sit between
   * mic_1 and mic_2; do not read declaration order as seat order.
   */
  @NonNull
  public final DefaultMemberSeatView mic_1;

  @NonNull
  public final DefaultMemberSeatView mic_10;

  @NonNull
  public final DefaultMemberSeatView mic_11;

  @NonNull
  public final DefaultMemberSeatView mic_12;

  @NonNull
  public final DefaultMemberSeatView mic_2;

  @NonNull
  public final DefaultMemberSeatView mic_3;

  @NonNull
  public final DefaultMemberSeatView mic_4;

  @NonNull
  public final DefaultMemberSeatView mic_5;

  @NonNull
  public final DefaultMemberSeatView mic_6;

  @NonNull
  public final DefaultMemberSeatView mic_7;

  @NonNull
  public final DefaultMemberSeatView mic_8;

  @NonNull
  public final DefaultMemberSeatView mic_9;

  /**
   * The only seat of type DefaultOwnerSeatView; the other thirteen seats, super_mic included,
   * share DefaultMemberSeatView.
   */
  @NonNull
  public final DefaultOwnerSeatView mic_owner;

  @NonNull
  public final DefaultMemberSeatView super_mic;

  /**
   * Parameters follow the same string order as the fields, and thirteen of them share
   * DefaultMemberSeatView, so a swapped argument still compiles; match names when editing calls.
   */
  public RoomMicSeatsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull Barrier barrierMicOwner, @NonNull DefaultMemberSeatView mic_1,
      @NonNull DefaultMemberSeatView mic_10, @NonNull DefaultMemberSeatView mic_11,
      @NonNull DefaultMemberSeatView mic_12, @NonNull DefaultMemberSeatView mic_2,
      @NonNull DefaultMemberSeatView mic_3, @NonNull DefaultMemberSeatView mic_4,
      @NonNull DefaultMemberSeatView mic_5, @NonNull DefaultMemberSeatView mic_6,
      @NonNull DefaultMemberSeatView mic_7, @NonNull DefaultMemberSeatView mic_8,
      @NonNull DefaultMemberSeatView mic_9, @NonNull DefaultOwnerSeatView mic_owner,
      @NonNull DefaultMemberSeatView super_mic) {
    this.rootView = rootView;
    this.container = container;
    this.barrierMicOwner = barrierMicOwner;
    this.mic_1 = mic_1;
    this.mic_10 = mic_10;
    this.mic_11 = mic_11;
    this.mic_12 = mic_12;
    this.mic_2 = mic_2;
    this.mic_3 = mic_3;
    this.mic_4 = mic_4;
    this.mic_5 = mic_5;
    this.mic_6 = mic_6;
    this.mic_7 = mic_7;
    this.mic_8 = mic_8;
    this.mic_9 = mic_9;
    this.mic_owner = mic_owner;
    this.super_mic = super_mic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomMicSeatsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before the barrier is searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.barrier_mic_owner;
      Barrier barrierMicOwner = ViewBindings.findChildViewById(rootView, id);
      if (barrierMicOwner == null) {
        break missingId;
      }

      // Lookups go mic_1, mic_10, mic_11, mic_12, mic_2 and on to mic_9; for example, if both
      // mic_2 and mic_10 are absent, the block stops at mic_10 and only that id is reported.
      id = R.id.mic_1;
      DefaultMemberSeatView mic_1 = ViewBindings.findChildViewById(rootView, id);
      if (mic_1 == null) {
        break missingId;
      }

      id = R.id.mic_10;
      DefaultMemberSeatView mic_10 = ViewBindings.findChildViewById(rootView, id);
      if (mic_10 == null) {
        break missingId;
      }

      id = R.id.mic_11;
      DefaultMemberSeatView mic_11 = ViewBindings.findChildViewById(rootView, id);
      if (mic_11 == null) {
        break missingId;
      }

      id = R.id.mic_12;
      DefaultMemberSeatView mic_12 = ViewBindings.findChildViewById(rootView, id);
      if (mic_12 == null) {
        break missingId;
      }

      id = R.id.mic_2;
      DefaultMemberSeatView mic_2 = ViewBindings.findChildViewById(rootView, id);
      if (mic_2 == null) {
        break missingId;
      }

      id = R.id.mic_3;
      DefaultMemberSeatView mic_3 = ViewBindings.findChildViewById(rootView, id);
      if (mic_3 == null) {
        break missingId;
      }

      id = R.id.mic_4;
      DefaultMemberSeatView mic_4 = ViewBindings.findChildViewById(rootView, id);
      if (mic_4 == null) {
        break missingId;
      }

      id = R.id.mic_5;
      DefaultMemberSeatView mic_5 = ViewBindings.findChildViewById(rootView, id);
      if (mic_5 == null) {
        break missingId;
      }

      id = R.id.mic_6;
      DefaultMemberSeatView mic_6 = ViewBindings.findChildViewById(rootView, id);
      if (mic_6 == null) {
        break missingId;
      }

      id = R.id.mic_7;
      DefaultMemberSeatView mic_7 = ViewBindings.findChildViewById(rootView, id);
      if (mic_7 == null) {
        break missingId;
      }

      id = R.id.mic_8;
      DefaultMemberSeatView mic_8 = ViewBindings.findChildViewById(rootView, id);
      if (mic_8 == null) {
        break missingId;
      }

      id = R.id.mic_9;
      DefaultMemberSeatView mic_9 = ViewBindings.findChildViewById(rootView, id);
      if (mic_9 == null) {
        break missingId;
      }

      // Typed as DefaultOwnerSeatView, so a member seat view placed under mic_owner in the layout
      // fails the cast here, not the null check.
      id = R.id.mic_owner;
      DefaultOwnerSeatView mic_owner = ViewBindings.findChildViewById(rootView, id);
      if (mic_owner == null) {
        break missingId;
      }

      // super_mic is the last lookup, so it is reported only when every other seat and the barrier
      // were found.
      id = R.id.super_mic;
      DefaultMemberSeatView super_mic = ViewBindings.findChildViewById(rootView, id);
      if (super_mic == null) {
        break missingId;
      }

      // Arguments repeat the constructor's string order; container and the cast rootView refer to
      // the same view.
      return new RoomMicSeatsBinding((ConstraintLayout) rootView, container, barrierMicOwner, mic_1,
          mic_10, mic_11, mic_12, mic_2, mic_3, mic_4, mic_5, mic_6, mic_7, mic_8, mic_9, mic_owner,
          super_mic);
    }
    // getResourceName turns the failed id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
