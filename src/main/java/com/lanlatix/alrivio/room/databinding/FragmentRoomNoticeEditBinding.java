/*
 * Gives typed access to the room notice editor, an EditText and a TextView used as the confirm
 * control inside a ConstraintLayout. inflate builds the tree and passes its root to bind. bind
 * finds both views and builds the binding, or throws a NullPointerException naming the layout.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.alrivio.room.R;

/**
 * View binding of fragment_room_notice_edit (RoomNoticeEditFragment): the notice text and its confirm button.
 */
public final class FragmentRoomNoticeEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as EditText, so callers can read and set the text being edited.
   */
  @NonNull
  public final EditText noticeEdit;

  @NonNull
  public final TextView confirmButton;

  /**
   * Private: only bind calls this, after both views were found.
   */
  private FragmentRoomNoticeEditBinding(@NonNull ConstraintLayout rootView, @NonNull EditText noticeEdit,
      @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.noticeEdit = noticeEdit;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomNoticeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; a true attachToParent then
    // calls addView on parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_room_notice_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomNoticeEditBinding bind(@NonNull View rootView) {
    // Both lookups search the whole tree, rootView included.
    EditText noticeEdit = rootView.findViewById(R.id.notice_edit);
    TextView confirmButton = rootView.findViewById(R.id.confirm_button);
    // One combined check, so the message names the layout rather than the missing view.
    if (noticeEdit == null || confirmButton == null) {
      throw new NullPointerException("Missing required view in fragment_room_notice_edit");
    }
    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new FragmentRoomNoticeEditBinding((ConstraintLayout) rootView, noticeEdit, confirmButton);
  }
}
