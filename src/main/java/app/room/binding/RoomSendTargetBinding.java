/*
 * Binds the send-target picker layout: a barrier, a DotView, a RecyclerView, an image view, a
 * CommonButton and two text views under a ConstraintLayout root. There is only bind, so the caller
 * supplies an already inflated root. bind finds the seven children by ID in the same order as the
 * fields, then returns the holder or throws NullPointerException naming the first ID it could not
 * find.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.dot.DotView;
import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.alrivio.room.R;

public final class RoomSendTargetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that positions itself against the views it references.
   * It is still a View, so findChildViewById returns it like the others.
   */
  @NonNull
  public final Barrier barrierRightButton;

  @NonNull
  public final DotView chooseSendTypeDot;

  @NonNull
  public final RecyclerView micOnMembers;

  @NonNull
  public final AppCompatImageView roomSelectSendAllIv;

  @NonNull
  public final CommonButton selectAllBtn;

  @NonNull
  public final AppCompatTextView toAllRoomTv;

  @NonNull
  public final AppCompatTextView toText;

  public RoomSendTargetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierRightButton, @NonNull DotView chooseSendTypeDot,
      @NonNull RecyclerView micOnMembers, @NonNull AppCompatImageView roomSelectSendAllIv,
      @NonNull CommonButton selectAllBtn, @NonNull AppCompatTextView toAllRoomTv,
      @NonNull AppCompatTextView toText) {
    this.rootView = rootView;
    this.barrierRightButton = barrierRightButton;
    this.chooseSendTypeDot = chooseSendTypeDot;
    this.micOnMembers = micOnMembers;
    this.roomSelectSendAllIv = roomSelectSendAllIv;
    this.selectAllBtn = selectAllBtn;
    this.toAllRoomTv = toAllRoomTv;
    this.toText = toText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomSendTargetBinding bind(@NonNull View rootView) {
    int id;
    // There are seven lookups, starting with barrier_right_button, and each failure breaks out
    // with id left at the failing lookup. For example, a missing select_all_btn gives a message
    // naming select_all_btn after the first four lookups have succeeded.
    missingId: {
      id = R.id.barrier_right_button;
      Barrier barrierRightButton = ViewBindings.findChildViewById(rootView, id);
      if (barrierRightButton == null) {
        break missingId;
      }

      id = R.id.choose_send_type_dot;
      DotView chooseSendTypeDot = ViewBindings.findChildViewById(rootView, id);
      if (chooseSendTypeDot == null) {
        break missingId;
      }

      id = R.id.mic_on_members;
      RecyclerView micOnMembers = ViewBindings.findChildViewById(rootView, id);
      if (micOnMembers == null) {
        break missingId;
      }

      id = R.id.room_select_send_all_iv;
      AppCompatImageView roomSelectSendAllIv = ViewBindings.findChildViewById(rootView, id);
      if (roomSelectSendAllIv == null) {
        break missingId;
      }

      id = R.id.select_all_btn;
      CommonButton selectAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectAllBtn == null) {
        break missingId;
      }

      id = R.id.to_all_room_tv;
      AppCompatTextView toAllRoomTv = ViewBindings.findChildViewById(rootView, id);
      if (toAllRoomTv == null) {
        break missingId;
      }

      id = R.id.to_text;
      AppCompatTextView toText = ViewBindings.findChildViewById(rootView, id);
      if (toText == null) {
        break missingId;
      }

      // All seven views were found. The cast of rootView fails with ClassCastException if the root
      // is some other layout type.
      return new RoomSendTargetBinding((ConstraintLayout) rootView, barrierRightButton,
          chooseSendTypeDot, micOnMembers, roomSelectSendAllIv, selectAllBtn, toAllRoomTv, toText);
    }
    // getResourceName returns package:id/name text for the stored ID, which is added after the
    // fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
