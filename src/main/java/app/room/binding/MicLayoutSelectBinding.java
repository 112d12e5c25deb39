/*
 * Gives typed access to a layout holding a RecyclerView of choices and a title text view. Only
 * bind is offered, so inflating the layout is left to the caller. bind looks up
 * mic_layout_select_rv, then room_mic_layout_select_title, and throws an exception naming the
 * first one that is not found.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;

public final class MicLayoutSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView selectRecycler;

  @NonNull
  public final AppCompatTextView title;

  public MicLayoutSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView selectRecycler, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.selectRecycler = selectRecycler;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MicLayoutSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mic_layout_select_rv;
      RecyclerView selectRecycler = ViewBindings.findChildViewById(rootView, id);
      if (selectRecycler == null) {
        break missingId;
      }

      id = R.id.room_mic_layout_select_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the given view must be that type or a
      // ClassCastException follows; the RecyclerView's adapter and layout manager are not set
      // here.
      return new MicLayoutSelectBinding((ConstraintLayout) rootView, selectRecycler, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
