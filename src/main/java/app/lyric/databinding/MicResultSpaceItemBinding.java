/*
 * Binds a list item layout that holds a single spacer view. inflate builds the root without
 * attaching it and passes it to bind. bind requires v_space and otherwise throws with that id's
 * resource name.
 */
package app.lyric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.eldevia.R;

public final class MicResultSpaceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View vSpace;

  public MicResultSpaceItemBinding(@NonNull ConstraintLayout rootView, @NonNull View vSpace) {
    this.rootView = rootView;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists. Passing attachToParent false leaves adding the root to
   * the caller, which is what RecyclerView requires of item views created in onCreateViewHolder.
   */
  @NonNull
  public static MicResultSpaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mic_result_space_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicResultSpaceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v_space;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // vSpace is a plain View, so any view type at v_space is accepted. Only the root cast can
      // fail here.
      return new MicResultSpaceItemBinding((ConstraintLayout) rootView, vSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
