/*
 * Turns an existing room-name editing root into typed references to an EditText, a text view and a
 * save button. There is no inflate here, so the layout must already exist; bind checks the three
 * ids in order and throws, naming the first one it cannot find.
 */
package app.room.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.alrivio.room.R;

public final class RoomNameEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final AppCompatTextView roomName;

  @NonNull
  public final CommonButton saveBtn;

  /**
   * Assigns the references without validation; bind is the method that ensures each one is
   * present.
   */
  public RoomNameEditBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
      @NonNull AppCompatTextView roomName, @NonNull CommonButton saveBtn) {
    this.rootView = rootView;
    this.editText = editText;
    this.roomName = roomName;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the layout's own root, since it is cast to ConstraintLayout and only its
   * descendants are searched.
   */
  @NonNull
  public static RoomNameEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.room_name;
      AppCompatTextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.save_btn;
      CommonButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      return new RoomNameEditBinding((ConstraintLayout) rootView, editText, roomName, saveBtn);
    }
    // If edit_text is found but room_name is not, id still equals room_name's id, so the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
