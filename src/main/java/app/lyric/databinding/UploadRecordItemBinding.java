/*
 * Finds the click area, song name, author and four lyric-line views of item_upload_mic_song once
 * and keeps them as final fields, so a list adapter can fill a row without searching again.
 * inflate creates the row unattached and passes its root to bind. bind checks the seven views in a
 * fixed order and either builds the binding or throws, naming the first id it could not find.
 */
package app.lyric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lanlatix.alrivio.eldevia.R;

/** References to the item_upload_mic_song views: one song of the upload page's list (name, author, its first four lyric lines; the card opens the audition). */
public final class UploadRecordItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clickArea;

  @NonNull
  public final AppCompatTextView songNameView;

  @NonNull
  public final AppCompatTextView authorView;

  @NonNull
  public final AppCompatTextView lyricLine1;

  @NonNull
  public final AppCompatTextView lyricLine2;

  @NonNull
  public final AppCompatTextView lyricLine3;

  @NonNull
  public final AppCompatTextView lyricLine4;

  private UploadRecordItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clickArea, @NonNull AppCompatTextView songNameView, @NonNull AppCompatTextView authorView, @NonNull AppCompatTextView lyricLine1, @NonNull AppCompatTextView lyricLine2, @NonNull AppCompatTextView lyricLine3, @NonNull AppCompatTextView lyricLine4) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.songNameView = songNameView;
    this.authorView = authorView;
    this.lyricLine1 = lyricLine1;
    this.lyricLine2 = lyricLine2;
    this.lyricLine3 = lyricLine3;
    this.lyricLine4 = lyricLine4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached, so parent only lends layout params and this method keeps the
    // row's own root; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_upload_mic_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadRecordItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break out of this block carries the id that
    // failed: with click_area found but song_name_view absent, the message names song_name_view.
    missingId: {
      id = R.id.click_area;
      // findChildViewById looks through rootView's children and their descendants, but not at
      // rootView itself.
      ConstraintLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }
      id = R.id.song_name_view;
      AppCompatTextView songNameView = ViewBindings.findChildViewById(rootView, id);
      if (songNameView == null) {
        break missingId;
      }
      id = R.id.author_view;
      AppCompatTextView authorView = ViewBindings.findChildViewById(rootView, id);
      if (authorView == null) {
        break missingId;
      }
      // The four lyric lines are checked in order from 1 to 4, so only the lowest-numbered missing
      // one is reported.
      id = R.id.lyric_line_1;
      AppCompatTextView lyricLine1 = ViewBindings.findChildViewById(rootView, id);
      if (lyricLine1 == null) {
        break missingId;
      }
      id = R.id.lyric_line_2;
      AppCompatTextView lyricLine2 = ViewBindings.findChildViewById(rootView, id);
      if (lyricLine2 == null) {
        break missingId;
      }
      id = R.id.lyric_line_3;
      AppCompatTextView lyricLine3 = ViewBindings.findChildViewById(rootView, id);
      if (lyricLine3 == null) {
        break missingId;
      }
      id = R.id.lyric_line_4;
      AppCompatTextView lyricLine4 = ViewBindings.findChildViewById(rootView, id);
      if (lyricLine4 == null) {
        break missingId;
      }
      // The cast requires the row's root to be a ConstraintLayout.
      return new UploadRecordItemBinding((ConstraintLayout) rootView, clickArea, songNameView, authorView, lyricLine1, lyricLine2, lyricLine3, lyricLine4);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
