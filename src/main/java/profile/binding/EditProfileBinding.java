/*
 * Inflates or binds the layout R.layout.activity_edit_profile and keeps typed references to its
 * ScrollView root and 26 child views in public final fields, so callers reach them without their
 * own findViewById calls. Both inflate overloads end in bind, which looks up every required id
 * under the root in a fixed order. It then either builds the binding through the constructor or
 * throws, naming the first id it could not find. Fields never change once built; the views belong
 * to the inflated hierarchy, and the binding only holds references to them.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.alrivio.profile.R;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the root through
 * getRoot.
 */
public final class EditProfileBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy; bind casts the passed view to ScrollView, so a root of another
   * type fails with ClassCastException before this field is ever set.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatTextView addBioTitle;

  @NonNull
  public final AppCompatTextView birthdayTitle;

  @NonNull
  public final ConstraintLayout clAvatarCover;

  @NonNull
  public final ConstraintLayout clBirthDay;

  @NonNull
  public final ConstraintLayout clConstellation;

  @NonNull
  public final ConstraintLayout clName;

  @NonNull
  public final AppCompatTextView constellationTitle;

  @NonNull
  public final EditText etAddBio;

  @NonNull
  public final EditText etName;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivBirthRightArrow;

  @NonNull
  public final ImageView ivConstellationRightArrow;

  @NonNull
  public final ImageView ivEditName;

  @NonNull
  public final AppCompatTextView longPressTipTv;

  @NonNull
  public final AppCompatTextView nickNameTitle;

  @NonNull
  public final RecyclerView photoRv;

  @NonNull
  public final AppCompatTextView photoTitle;

  /**
   * Typed as plain View, so the lookup accepts any view class under space_1; only its absence
   * fails.
   */
  @NonNull
  public final View space1;

  @NonNull
  public final View space2;

  @NonNull
  public final View space3;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvAddBioNum;

  @NonNull
  public final AppCompatTextView tvBirthday;

  @NonNull
  public final AppCompatTextView tvConstellation;

  @NonNull
  public final AppCompatTextView tvEditNameNum;

  @NonNull
  public final AppCompatTextView tvSave;

  public EditProfileBinding(@NonNull ScrollView rootView, @NonNull AppCompatTextView addBioTitle,
      @NonNull AppCompatTextView birthdayTitle, @NonNull ConstraintLayout clAvatarCover,
      @NonNull ConstraintLayout clBirthDay, @NonNull ConstraintLayout clConstellation,
      @NonNull ConstraintLayout clName, @NonNull AppCompatTextView constellationTitle,
      @NonNull EditText etAddBio, @NonNull EditText etName, @NonNull AvatarView ivAvatar,
      @NonNull ImageView ivBirthRightArrow, @NonNull ImageView ivConstellationRightArrow,
      @NonNull ImageView ivEditName, @NonNull AppCompatTextView longPressTipTv,
      @NonNull AppCompatTextView nickNameTitle, @NonNull RecyclerView photoRv,
      @NonNull AppCompatTextView photoTitle, @NonNull View space1, @NonNull View space2,
      @NonNull View space3, @NonNull CommonTopBar topBar, @NonNull AppCompatTextView tvAddBioNum,
      @NonNull AppCompatTextView tvBirthday, @NonNull AppCompatTextView tvConstellation,
      @NonNull AppCompatTextView tvEditNameNum, @NonNull AppCompatTextView tvSave) {
    this.rootView = rootView;
    this.addBioTitle = addBioTitle;
    this.birthdayTitle = birthdayTitle;
    this.clAvatarCover = clAvatarCover;
    this.clBirthDay = clBirthDay;
    this.clConstellation = clConstellation;
    this.clName = clName;
    this.constellationTitle = constellationTitle;
    this.etAddBio = etAddBio;
    this.etName = etName;
    this.ivAvatar = ivAvatar;
    this.ivBirthRightArrow = ivBirthRightArrow;
    this.ivConstellationRightArrow = ivConstellationRightArrow;
    this.ivEditName = ivEditName;
    this.longPressTipTv = longPressTipTv;
    this.nickNameTitle = nickNameTitle;
    this.photoRv = photoRv;
    this.photoTitle = photoTitle;
    this.space1 = space1;
    this.space2 = space2;
    this.space3 = space3;
    this.topBar = topBar;
    this.tvAddBioNum = tvAddBioNum;
    this.tvBirthday = tvBirthday;
    this.tvConstellation = tvConstellation;
    this.tvEditNameNum = tvEditNameNum;
    this.tvSave = tvSave;
  }

  /**
   * Returns the same ScrollView on every call, typed narrower than View so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the view is neither attached nor given layout params
   * generated from a parent.
   */
  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when a parent is given: the parent still supplies the root's
    // LayoutParams, and attaching is done explicitly below so that inflate returns the layout's
    // own root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a failed lookup throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static EditProfileBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Each step writes the resource id into id before its lookup, so when a lookup returns null
    // the break leaves id holding exactly the id that failed, and id is definitely assigned on
    // every break. Lookups run in field order and stop at the first miss: if both et_name and
    // tv_save were absent, only et_name is reported.
    missingId: {
      id = R.id.add_bio_title;
      // findChildViewById is generic, so a view of a different class under this id fails with
      // ClassCastException at this assignment instead of being reported as missing.
      AppCompatTextView addBioTitle = ViewBindings.findChildViewById(rootView, id);
      if (addBioTitle == null) {
        break missingId;
      }

      id = R.id.birthday_title;
      AppCompatTextView birthdayTitle = ViewBindings.findChildViewById(rootView, id);
      if (birthdayTitle == null) {
        break missingId;
      }

      id = R.id.cl_avatar_cover;
      ConstraintLayout clAvatarCover = ViewBindings.findChildViewById(rootView, id);
      if (clAvatarCover == null) {
        break missingId;
      }

      id = R.id.cl_birthDay;
      ConstraintLayout clBirthDay = ViewBindings.findChildViewById(rootView, id);
      if (clBirthDay == null) {
        break missingId;
      }

      id = R.id.cl_constellation;
      ConstraintLayout clConstellation = ViewBindings.findChildViewById(rootView, id);
      if (clConstellation == null) {
        break missingId;
      }

      id = R.id.cl_name;
      ConstraintLayout clName = ViewBindings.findChildViewById(rootView, id);
      if (clName == null) {
        break missingId;
      }

      id = R.id.constellation_title;
      AppCompatTextView constellationTitle = ViewBindings.findChildViewById(rootView, id);
      if (constellationTitle == null) {
        break missingId;
      }

      id = R.id.et_add_bio;
      EditText etAddBio = ViewBindings.findChildViewById(rootView, id);
      if (etAddBio == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_birth_right_arrow;
      ImageView ivBirthRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBirthRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_constellation_right_arrow;
      ImageView ivConstellationRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivConstellationRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_edit_name;
      ImageView ivEditName = ViewBindings.findChildViewById(rootView, id);
      if (ivEditName == null) {
        break missingId;
      }

      id = R.id.long_press_tip_tv;
      AppCompatTextView longPressTipTv = ViewBindings.findChildViewById(rootView, id);
      if (longPressTipTv == null) {
        break missingId;
      }

      id = R.id.nick_name_title;
      AppCompatTextView nickNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTitle == null) {
        break missingId;
      }

      id = R.id.photo_rv;
      RecyclerView photoRv = ViewBindings.findChildViewById(rootView, id);
      if (photoRv == null) {
        break missingId;
      }

      id = R.id.photo_title;
      AppCompatTextView photoTitle = ViewBindings.findChildViewById(rootView, id);
      if (photoTitle == null) {
        break missingId;
      }

      id = R.id.space_1;
      View space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space_2;
      View space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space_3;
      View space3 = ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_add_bio_num;
      AppCompatTextView tvAddBioNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBioNum == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      AppCompatTextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_constellation;
      AppCompatTextView tvConstellation = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellation == null) {
        break missingId;
      }

      id = R.id.tv_edit_name_num;
      AppCompatTextView tvEditNameNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEditNameNum == null) {
        break missingId;
      }

      id = R.id.tv_save;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded; the cast to ScrollView is the one check on the
      // root's own type.
      return new EditProfileBinding((ScrollView) rootView, addBioTitle, birthdayTitle,
          clAvatarCover, clBirthDay, clConstellation, clName, constellationTitle, etAddBio, etName,
          ivAvatar, ivBirthRightArrow, ivConstellationRightArrow, ivEditName, longPressTipTv,
          nickNameTitle, photoRv, photoTitle, space1, space2, space3, topBar, tvAddBioNum,
          tvBirthday, tvConstellation, tvEditNameNum, tvSave);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException instead if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: any missing view ends here with an unchecked exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
