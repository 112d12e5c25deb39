/*
 * Gives typed references to a profile editing panel whose root LinearLayoutCompat holds cancel and
 * edit text buttons, change-cover and upload-music containers, two lock icons and two level views.
 * bind resolves the eight children by id in a fixed order and passes them to the constructor only
 * when every one is present; otherwise it throws a NullPointerException. No inflate method is
 * provided here, so callers pass bind a root they have already inflated.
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
import com.lanlatix.alrivio.module.wealthlevel.WealthLevelView;
import com.lanlatix.alrivio.profile.R;

public final class ProfileEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final LinearLayoutCompat changeCoverButton;

  @NonNull
  public final AppCompatTextView editProfileButton;

  @NonNull
  public final LinearLayoutCompat uploadMusicButton;

  @NonNull
  public final AppCompatImageView coverUnlockIcon;

  @NonNull
  public final AppCompatImageView unlockIcon;

  @NonNull
  public final UserLevelView coverUnlockLevel;

  @NonNull
  public final WealthLevelView unlockLevel;

  /**
   * Parameters follow the order in which bind looks the views up; the constructor itself checks
   * nothing.
   */
  public ProfileEditBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView cancelButton, @NonNull LinearLayoutCompat changeCoverButton,
      @NonNull AppCompatTextView editProfileButton,
      @NonNull LinearLayoutCompat uploadMusicButton,
      @NonNull AppCompatImageView coverUnlockIcon, @NonNull AppCompatImageView unlockIcon,
      @NonNull UserLevelView coverUnlockLevel, @NonNull WealthLevelView unlockLevel) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.changeCoverButton = changeCoverButton;
    this.editProfileButton = editProfileButton;
    this.uploadMusicButton = uploadMusicButton;
    this.coverUnlockIcon = coverUnlockIcon;
    this.unlockIcon = unlockIcon;
    this.coverUnlockLevel = coverUnlockLevel;
    this.unlockLevel = unlockLevel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEditBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The generic lookup is typed to LinearLayoutCompat here, so a different view class at this
      // id fails with ClassCastException at the assignment rather than with the missing-view
      // exception.
      id = R.id.btn_change_cover;
      LinearLayoutCompat changeCoverButton = ViewBindings.findChildViewById(rootView, id);
      if (changeCoverButton == null) {
        break missingId;
      }

      id = R.id.btn_edit_profile;
      AppCompatTextView editProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (editProfileButton == null) {
        break missingId;
      }

      id = R.id.btn_upload_music;
      LinearLayoutCompat uploadMusicButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadMusicButton == null) {
        break missingId;
      }

      id = R.id.iv_cover_unlock;
      AppCompatImageView coverUnlockIcon = ViewBindings.findChildViewById(rootView, id);
      if (coverUnlockIcon == null) {
        break missingId;
      }

      id = R.id.iv_unlock;
      AppCompatImageView unlockIcon = ViewBindings.findChildViewById(rootView, id);
      if (unlockIcon == null) {
        break missingId;
      }

      // The two level views use different classes, UserLevelView here and WealthLevelView below,
      // so each id must carry its own matching class in the layout.
      id = R.id.tv_cover_unlock_level;
      UserLevelView coverUnlockLevel = ViewBindings.findChildViewById(rootView, id);
      if (coverUnlockLevel == null) {
        break missingId;
      }

      id = R.id.tv_unlock_level;
      WealthLevelView unlockLevel = ViewBindings.findChildViewById(rootView, id);
      if (unlockLevel == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast also requires the root to be a
      // LinearLayoutCompat.
      return new ProfileEditBinding((LinearLayoutCompat) rootView, cancelButton,
          changeCoverButton, editProfileButton, uploadMusicButton, coverUnlockIcon, unlockIcon,
          coverUnlockLevel, unlockLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
