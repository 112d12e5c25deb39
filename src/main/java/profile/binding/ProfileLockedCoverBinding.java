/*
 * Holds typed references to the children of a locked-cover layout whose root is a
 * LinearLayoutCompat, so callers reach each view through a field instead of repeated lookups. The
 * only factory here is bind, which takes an already built view tree and looks up eight children by
 * resource ID in a fixed order. It stops at the first one that is absent and throws an error
 * naming it; otherwise it passes every view to the constructor. getRoot then returns the same root
 * that bind was given.
 */
package profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.level.view.UserLevelView;
import com.lanlatix.alrivio.profile.R;

public final class ProfileLockedCoverBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayoutCompat; getRoot returns it so the owner can
   * attach or show the whole layout.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final LinearLayoutCompat btnGifCover;

  @NonNull
  public final LinearLayoutCompat btnMultipleCover;

  @NonNull
  public final AppCompatTextView btnSingleCover;

  @NonNull
  public final AppCompatImageView ivGifUnlock;

  @NonNull
  public final AppCompatImageView ivMultipleUnlock;

  /**
   * Typed as UserLevelView, so the view found at tv_gif_cover_level must be that class or the
   * implicit cast in bind throws a ClassCastException.
   */
  @NonNull
  public final UserLevelView tvGifCoverLevel;

  @NonNull
  public final UserLevelView tvMultipleCoverLevel;

  /**
   * Only stores the references and does no checks itself; the non-null contract holds because bind
   * leaves early before reaching here with any null.
   */
  public ProfileLockedCoverBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull LinearLayoutCompat btnGifCover,
      @NonNull LinearLayoutCompat btnMultipleCover, @NonNull AppCompatTextView btnSingleCover,
      @NonNull AppCompatImageView ivGifUnlock, @NonNull AppCompatImageView ivMultipleUnlock,
      @NonNull UserLevelView tvGifCoverLevel, @NonNull UserLevelView tvMultipleCoverLevel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnGifCover = btnGifCover;
    this.btnMultipleCover = btnMultipleCover;
    this.btnSingleCover = btnSingleCover;
    this.ivGifUnlock = ivGifUnlock;
    this.ivMultipleUnlock = ivMultipleUnlock;
    this.tvGifCoverLevel = tvGifCoverLevel;
    this.tvMultipleCoverLevel = tvMultipleCoverLevel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileLockedCoverBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails it still holds the ID that was being searched
    // for.
    int id;
    // Each break leaves this labeled block and falls through to the throw, which skips
    // construction. For example, if btn_cancel is found but btn_gif_cover is not, id is
    // R.id.btn_gif_cover at the break and the message names that entry.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_gif_cover;
      LinearLayoutCompat btnGifCover = ViewBindings.findChildViewById(rootView, id);
      if (btnGifCover == null) {
        break missingId;
      }

      id = R.id.btn_multiple_cover;
      LinearLayoutCompat btnMultipleCover = ViewBindings.findChildViewById(rootView, id);
      if (btnMultipleCover == null) {
        break missingId;
      }

      id = R.id.btn_single_cover;
      AppCompatTextView btnSingleCover = ViewBindings.findChildViewById(rootView, id);
      if (btnSingleCover == null) {
        break missingId;
      }

      id = R.id.iv_gif_unlock;
      AppCompatImageView ivGifUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ivGifUnlock == null) {
        break missingId;
      }

      id = R.id.iv_multiple_unlock;
      AppCompatImageView ivMultipleUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ivMultipleUnlock == null) {
        break missingId;
      }

      id = R.id.tv_gif_cover_level;
      UserLevelView tvGifCoverLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvGifCoverLevel == null) {
        break missingId;
      }

      id = R.id.tv_multiple_cover_level;
      UserLevelView tvMultipleCoverLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvMultipleCoverLevel == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root of another type fails with a
      // ClassCastException only after every child was found.
      return new ProfileLockedCoverBinding((LinearLayoutCompat) rootView, btnCancel, btnGifCover,
          btnMultipleCover, btnSingleCover, ivGifUnlock, ivMultipleUnlock, tvGifCoverLevel,
          tvMultipleCoverLevel);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
