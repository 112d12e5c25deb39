/*
 * Wraps an already inflated layout_room_setting_notice view. It has no inflate method and a
 * private constructor, so bind is the only way to build it. bind finds tv_notice and then tv_title
 * under the ConstraintLayout root, and throws naming the first ID absent.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;

/**
 * The notice block of the room settings (RoomSettingsBinding.roomNoticeLayout, layout
 * layout_room_setting_notice): its title and the notice text that opens the notice editor.
 */
public final class RoomNoticeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvNotice;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so every instance comes from bind after both lookups have succeeded.
   */
  private RoomNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvNotice,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvNotice = tvNotice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If tv_notice is absent, the block breaks before tv_title is searched.
      id = R.id.tv_notice;
      AppCompatTextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new RoomNoticeBinding((ConstraintLayout) rootView, tvNotice, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
