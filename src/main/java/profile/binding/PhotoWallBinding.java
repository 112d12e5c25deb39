/*
 * Gives typed references to a photo wall layout, rooted at a FixDragLayout, holding a RecyclerView
 * and a title text. inflate builds the layout from its resource and hands the new root to bind.
 * bind resolves both children by id and constructs the binding only when both exist, throwing a
 * NullPointerException otherwise.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.FixDragLayout;
import com.lanlatix.alrivio.profile.R;

public final class PhotoWallBinding implements ViewBinding {
  @NonNull
  public final FixDragLayout rootView;

  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final AppCompatTextView title;

  public PhotoWallBinding(@NonNull FixDragLayout rootView, @NonNull RecyclerView photoList,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.photoList = photoList;
    this.title = title;
  }

  @Override
  @NonNull
  public FixDragLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoWallBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    missingId: {
      // The list is checked before the title, so a layout lacking both reports rv_photo.
      id = R.id.rv_photo;
      RecyclerView photoList = ViewBindings.findChildViewById(rootView, id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PhotoWallBinding((FixDragLayout) rootView, photoList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PhotoWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params suited to
    // parent without adding the view yet; it is added afterwards only on request.
    View root = inflater.inflate(R.layout.layout_profile_photo_wall, parent, false);
    // A caller passing true must also pass a non-null parent, because parent.addView is called
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
