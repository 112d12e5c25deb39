/*
 * Gives typed handles to the pull hint's arrow animation and its text. There is no inflate, so
 * this binding only wraps a view that already exists, such as the included header; the view passed
 * to bind must be a LinearLayout containing both ids.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.frame.effect.view.WeAnimView;

/**
 * Binding for layout_second_floor_header_status: the second floor's pull hint (its text and its
 * animated arrow), included in fragment_second_floor_wrapper as header_status.
 */
public final class HeaderStatusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WeAnimView animIcon;

  @NonNull
  public final TextView txtStatue;

  public HeaderStatusBinding(@NonNull LinearLayout rootView, @NonNull WeAnimView animIcon,
      @NonNull TextView txtStatue) {
    this.rootView = rootView;
    this.animIcon = animIcon;
    this.txtStatue = txtStatue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderStatusBinding bind(@NonNull View rootView) {
    // If anim_icon is absent the error names it even when txt_statue is missing too, since
    // anim_icon is looked up first.
    int id;
    missingId: {
      id = R.id.anim_icon;
      WeAnimView animIcon = ViewBindings.findChildViewById(rootView, id);
      if (animIcon == null) {
        break missingId;
      }

      id = R.id.txt_statue;
      TextView txtStatue = ViewBindings.findChildViewById(rootView, id);
      if (txtStatue == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the bound view is not a LinearLayout.
      return new HeaderStatusBinding((LinearLayout) rootView, animIcon, txtStatue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
