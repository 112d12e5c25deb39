/*
 * Gives typed access to the guess room's bottom bar. inflate builds the tree and passes its root
 * to bind. bind finds three views by id, in the order input box, operate box, gift box, and builds
 * the binding only if all three exist. The first missing id is named in a NullPointerException.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.widget.OperateBox;

/**
 * The guess game room's bottom bar: the chat input box, the speaker/mic/emoji items and the gift box (layout fragment_guess_room_bottom_operate).
 */
public final class FragmentGuessRoomBottomOperateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final AppCompatTextView inputBox;
  @NonNull
  public final OperateBox operateBox;
  /**
   * Typed as NetworkImageView, so the gift entry shows an image rather than text.
   */
  @NonNull
  public final NetworkImageView giftBox;

  private FragmentGuessRoomBottomOperateBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView inputBox, @NonNull OperateBox operateBox, @NonNull NetworkImageView giftBox) {
    this.rootView = rootView;
    this.inputBox = inputBox;
    this.operateBox = operateBox;
    this.giftBox = giftBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A true attachToParent needs a non-null parent because addView is called on it; passing parent
   * while not attaching still gives the root matching layout params.
   */
  @NonNull
  public static FragmentGuessRoomBottomOperateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root rather than parent, which
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_guess_room_bottom_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuessRoomBottomOperateBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a lookup breaks out of the labeled block it holds
    // the id that failed.
    int id;
    missingId: {
      id = R.id.input_box;
      AppCompatTextView inputBox = ViewBindings.findChildViewById(rootView, id);
      if (inputBox == null) {
        break missingId;
      }
      // Reached only after input_box was found; if operate_box is also absent, the message names
      // operate_box, not input_box.
      id = R.id.operate_box;
      OperateBox operateBox = ViewBindings.findChildViewById(rootView, id);
      if (operateBox == null) {
        break missingId;
      }
      id = R.id.gift_box;
      NetworkImageView giftBox = ViewBindings.findChildViewById(rootView, id);
      if (giftBox == null) {
        break missingId;
      }
      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentGuessRoomBottomOperateBinding((LinearLayout) rootView, inputBox, operateBox, giftBox);
    }
    // Runs only after a break, never after the return; getResourceName gives the id's readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
