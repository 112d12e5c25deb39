/*
 * Binds the nine views of a ConstraintLayout-rooted list layout: a back image, an empty-state
 * view, a RecyclerView with its FrameLayout container, a ConstraintLayout with an icon and text
 * inside it, and a title. bind checks each id in declaration order and stops at the first that is
 * missing. It names that id through its resource name in the thrown error, and otherwise casts the
 * root and constructs the instance.
 */
package app.music.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.alrivio.music.R;

public final class MusicScanListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final CommonEmptyErrorView emptyView;

  @NonNull
  public final RecyclerView musicList;

  @NonNull
  public final FrameLayout musicListLayout;

  @NonNull
  public final ConstraintLayout scanBtn;

  @NonNull
  public final AppCompatImageView scanIcon;

  @NonNull
  public final AppCompatTextView scanText;

  @NonNull
  public final AppCompatTextView title;

  public MusicScanListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backBtn, @NonNull CommonEmptyErrorView emptyView,
      @NonNull RecyclerView musicList, @NonNull FrameLayout musicListLayout,
      @NonNull ConstraintLayout scanBtn, @NonNull AppCompatImageView scanIcon,
      @NonNull AppCompatTextView scanText, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.emptyView = emptyView;
    this.musicList = musicList;
    this.musicListLayout = musicListLayout;
    this.scanBtn = scanBtn;
    this.scanIcon = scanIcon;
    this.scanText = scanText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicScanListBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned just before each lookup, a break leaves it on the first child not
    // found; back_btn is checked first and so is reported ahead of any later gap.
    missingId: {
      id = R.id.back_btn;
      AppCompatImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.empty_view;
      CommonEmptyErrorView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.music_list;
      RecyclerView musicList = ViewBindings.findChildViewById(rootView, id);
      if (musicList == null) {
        break missingId;
      }

      id = R.id.music_list_layout;
      FrameLayout musicListLayout = ViewBindings.findChildViewById(rootView, id);
      if (musicListLayout == null) {
        break missingId;
      }

      // scan_btn is typed as a ConstraintLayout, not a button widget. findChildViewById returns it
      // through an unchecked generic cast, so a different declared class throws a
      // ClassCastException at this assignment.
      id = R.id.scan_btn;
      ConstraintLayout scanBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanBtn == null) {
        break missingId;
      }

      id = R.id.scan_icon;
      AppCompatImageView scanIcon = ViewBindings.findChildViewById(rootView, id);
      if (scanIcon == null) {
        break missingId;
      }

      id = R.id.scan_text;
      AppCompatTextView scanText = ViewBindings.findChildViewById(rootView, id);
      if (scanText == null) {
        break missingId;
      }

      // R.id.title is also looked up by two other bindings here. Each lookup stays within its own
      // root's subtree, so a title view elsewhere in the window is not picked up.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes after every child check. A root that is not a ConstraintLayout fails
      // with a ClassCastException rather than the missing-id message.
      return new MusicScanListBinding((ConstraintLayout) rootView, backBtn, emptyView, musicList,
          musicListLayout, scanBtn, scanIcon, scanText, title);
    }
    // getResourceName gives the full package:type/entry name of the failing id, which is then put
    // into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
