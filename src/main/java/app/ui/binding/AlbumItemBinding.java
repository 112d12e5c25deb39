/*
 * Keeps typed handles to the cover, name and count views of one album row. inflate builds the row
 * without attaching it, optionally adds it to parent, then calls bind, which looks up each
 * required id in order and returns a full binding or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;

/** Views of item_album_folder: an album row of the image picker (cover, name, count). */
public final class AlbumItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final NetworkImageView folderIv;

  @NonNull public final AppCompatTextView folderName;

  @NonNull public final AppCompatTextView count;

  public AlbumItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView folderIv, @NonNull AppCompatTextView folderName, @NonNull AppCompatTextView count) {
    this.rootView = rootView;
    this.folderIv = folderIv;
    this.folderName = folderName;
    this.count = count;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the row's own root for bind to search, while parent, when given, still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.item_album_folder, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was missing: a row
    // without folder_name reports folder_name, not folder_iv.
    missingId: {
      id = R.id.folder_iv;
      NetworkImageView folderIv = ViewBindings.findChildViewById(rootView, id);
      if (folderIv == null) {
        break missingId;
      }

      id = R.id.folder_name;
      AppCompatTextView folderName = ViewBindings.findChildViewById(rootView, id);
      if (folderName == null) {
        break missingId;
      }

      id = R.id.count;
      AppCompatTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new AlbumItemBinding((ConstraintLayout) rootView, folderIv, folderName, count);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
