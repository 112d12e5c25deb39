/*
 * Gives PKSeatsTemplate typed access to its fifteen seat views: a PKOwnerSeatView for the owner,
 * and PKMemberSeatView for the super mic and for mic_1 to mic_12. bind resolves the seats by id in
 * the order owner, super mic, then mic_1 upward, and builds the binding once all fifteen exist.
 * The first absent id leaves the labelled block and is reported by resource name in a
 * NullPointerException. The root must be a ConstraintLayout.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.jaldevik.pk.PKMemberSeatView;
import com.lanlatix.alrivio.room.jaldevik.pk.PKOwnerSeatView;

/**
 * Holds the seats of the fragment_seats_template_pk layout (PKSeatsTemplate): the owner and the
 * super mic, the two team leaders, and the twelve team seats mic_1..mic_12.
 */
public final class FragmentSeatsTemplatePkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The only seat with its own view type; the other fourteen share PKMemberSeatView.
   */
  @NonNull
  public final PKOwnerSeatView micOwner;

  /**
   * The super mic uses the member seat type, not the owner's.
   */
  @NonNull
  public final PKMemberSeatView superMic;

  /**
   * mic1 to mic12 map one to one onto R.id.mic_1 to R.id.mic_12, in number order.
   */
  @NonNull
  public final PKMemberSeatView mic1;

  @NonNull
  public final PKMemberSeatView mic2;

  @NonNull
  public final PKMemberSeatView mic3;

  @NonNull
  public final PKMemberSeatView mic4;

  @NonNull
  public final PKMemberSeatView mic5;

  @NonNull
  public final PKMemberSeatView mic6;

  @NonNull
  public final PKMemberSeatView mic7;

  @NonNull
  public final PKMemberSeatView mic8;

  @NonNull
  public final PKMemberSeatView mic9;

  @NonNull
  public final PKMemberSeatView mic10;

  @NonNull
  public final PKMemberSeatView mic11;

  @NonNull
  public final PKMemberSeatView mic12;

  /**
   * The constructor is public, so a binding can also be built without bind. Fourteen of its
   * arguments share PKMemberSeatView, so their order is checked only by position: passing mic2
   * where mic1 belongs compiles and puts the wrong seat in that field.
   */
  public FragmentSeatsTemplatePkBinding(@NonNull ConstraintLayout rootView, @NonNull PKOwnerSeatView micOwner, @NonNull PKMemberSeatView superMic, @NonNull PKMemberSeatView mic1, @NonNull PKMemberSeatView mic2, @NonNull PKMemberSeatView mic3, @NonNull PKMemberSeatView mic4, @NonNull PKMemberSeatView mic5, @NonNull PKMemberSeatView mic6, @NonNull PKMemberSeatView mic7, @NonNull PKMemberSeatView mic8, @NonNull PKMemberSeatView mic9, @NonNull PKMemberSeatView mic10, @NonNull PKMemberSeatView mic11, @NonNull PKMemberSeatView mic12) {
    this.rootView = rootView;
    this.micOwner = micOwner;
    this.superMic = superMic;
    this.mic1 = mic1;
    this.mic2 = mic2;
    this.mic3 = mic3;
    this.mic4 = mic4;
    this.mic5 = mic5;
    this.mic6 = mic6;
    this.mic7 = mic7;
    this.mic8 = mic8;
    this.mic9 = mic9;
    this.mic10 = mic10;
    this.mic11 = mic11;
    this.mic12 = mic12;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeatsTemplatePkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The owner seat is checked first, so if several seats are missing the error names mic_owner
      // before any other.
      id = R.id.mic_owner;
      PKOwnerSeatView micOwner = ViewBindings.findChildViewById(rootView, id);
      if (micOwner == null) {
        break missingId;
      }

      id = R.id.super_mic;
      PKMemberSeatView superMic = ViewBindings.findChildViewById(rootView, id);
      if (superMic == null) {
        break missingId;
      }

      // Numbered seats are checked in ascending order; with mic_5 and mic_9 both absent, lookups
      // stop at mic_5 and the error names it.
      id = R.id.mic_1;
      PKMemberSeatView mic1 = ViewBindings.findChildViewById(rootView, id);
      if (mic1 == null) {
        break missingId;
      }

      id = R.id.mic_2;
      PKMemberSeatView mic2 = ViewBindings.findChildViewById(rootView, id);
      if (mic2 == null) {
        break missingId;
      }

      id = R.id.mic_3;
      PKMemberSeatView mic3 = ViewBindings.findChildViewById(rootView, id);
      if (mic3 == null) {
        break missingId;
      }

      id = R.id.mic_4;
      PKMemberSeatView mic4 = ViewBindings.findChildViewById(rootView, id);
      if (mic4 == null) {
        break missingId;
      }

      id = R.id.mic_5;
      PKMemberSeatView mic5 = ViewBindings.findChildViewById(rootView, id);
      if (mic5 == null) {
        break missingId;
      }

      id = R.id.mic_6;
      PKMemberSeatView mic6 = ViewBindings.findChildViewById(rootView, id);
      if (mic6 == null) {
        break missingId;
      }

      id = R.id.mic_7;
      PKMemberSeatView mic7 = ViewBindings.findChildViewById(rootView, id);
      if (mic7 == null) {
        break missingId;
      }

      id = R.id.mic_8;
      PKMemberSeatView mic8 = ViewBindings.findChildViewById(rootView, id);
      if (mic8 == null) {
        break missingId;
      }

      id = R.id.mic_9;
      PKMemberSeatView mic9 = ViewBindings.findChildViewById(rootView, id);
      if (mic9 == null) {
        break missingId;
      }

      id = R.id.mic_10;
      PKMemberSeatView mic10 = ViewBindings.findChildViewById(rootView, id);
      if (mic10 == null) {
        break missingId;
      }

      id = R.id.mic_11;
      PKMemberSeatView mic11 = ViewBindings.findChildViewById(rootView, id);
      if (mic11 == null) {
        break missingId;
      }

      id = R.id.mic_12;
      PKMemberSeatView mic12 = ViewBindings.findChildViewById(rootView, id);
      if (mic12 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view.
      return new FragmentSeatsTemplatePkBinding((ConstraintLayout) rootView, micOwner, superMic, mic1, mic2, mic3, mic4, mic5, mic6, mic7, mic8, mic9, mic10, mic11, mic12);
    }
    // id keeps the value set just before the failed lookup, so getResourceName resolves the
    // missing seat's id, giving a name of the form package:id/mic_5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
