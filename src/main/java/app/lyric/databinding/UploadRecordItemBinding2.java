/*
 * Finds the song name, status icon and status text of item_upload_record once, so a list adapter
 * can show a sung song and its review state through final fields. inflate builds the row
 * unattached and passes its root to bind. bind checks the three views in order and either returns
 * the binding or throws, naming the first missing id.
 */
package app.lyric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lanlatix.alrivio.eldevia.R;

/** References to the item_upload_record views: one song the user sang in, with its review status (icon and text). */
public final class UploadRecordItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvSongName;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final AppCompatTextView tvStatus;

  private UploadRecordItemBinding2(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvSongName, @NonNull AppCompatImageView ivStatus, @NonNull AppCompatTextView tvStatus) {
    this.rootView = rootView;
    this.tvSongName = tvSongName;
    this.ivStatus = ivStatus;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadRecordItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_upload_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadRecordItemBinding2 bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so if iv_status is missing the error names iv_status
    // even though tv_song_name was found.
    missingId: {
      id = R.id.tv_song_name;
      // Only descendants of rootView are searched, not rootView itself.
      AppCompatTextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }
      id = R.id.iv_status;
      AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }
      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }
      // The cast requires a ConstraintLayout root.
      return new UploadRecordItemBinding2((ConstraintLayout) rootView, tvSongName, ivStatus, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
