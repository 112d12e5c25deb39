/*
 * Wraps the activity_medal_share view tree in a ViewBinding whose final fields point at ten views
 * found by id. Both inflate overloads inflate the layout and pass the root to bind. bind looks up
 * each view in a fixed order and calls the private constructor only when every lookup succeeds.
 * Otherwise it throws a NullPointerException that names the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.medal.R;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.widget.CommonTopBar;

/**
 * Typed view references for activity_medal_share: the card to share (medal, name, date obtained, owner's avatar, name and id) and the save and share buttons.
 */
public final class ActivityMedalShareBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the inflated root to ConstraintLayout, so the layout's top
   * element must be one or the cast throws.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under id tv_save_img, which differs from the field name, so renaming that layout id
   * means editing bind.
   */
  @NonNull
  public final AppCompatTextView btnSave;

  /**
   * Looked up under id tv_share_to.
   */
  @NonNull
  public final AppCompatTextView btnShare;

  @NonNull
  public final ConstraintLayout clShareContent;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final NetworkImageView ivMedal;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvMedalName;

  @NonNull
  public final AppCompatTextView tvObtainDate;

  /**
   * Looked up under id tv_user_id; tvOwnerName likewise comes from tv_user_name.
   */
  @NonNull
  public final AppCompatTextView tvOwnerId;

  @NonNull
  public final AppCompatTextView tvOwnerName;

  /**
   * Private, so the only way to get an instance is through bind, after all ten lookups have
   * succeeded.
   */
  private ActivityMedalShareBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnSave, @NonNull AppCompatTextView btnShare, @NonNull ConstraintLayout clShareContent, @NonNull NetworkImageView ivAvatar, @NonNull NetworkImageView ivMedal, @NonNull CommonTopBar topBar, @NonNull AppCompatTextView tvMedalName, @NonNull AppCompatTextView tvObtainDate, @NonNull AppCompatTextView tvOwnerId, @NonNull AppCompatTextView tvOwnerName) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.clShareContent = clShareContent;
    this.ivAvatar = ivAvatar;
    this.ivMedal = ivMedal;
    this.topBar = topBar;
    this.tvMedalName = tvMedalName;
    this.tvObtainDate = tvObtainDate;
    this.tvOwnerId = tvOwnerId;
    this.tvOwnerName = tvOwnerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent, so the root's layout_* attributes get no
   * parent to turn them into layout params.
   */
  @NonNull
  public static ActivityMedalShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedalShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so a non-null parent still supplies layout params, then
    // adds the view only when asked. Passing true with a null parent throws a NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.activity_medal_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup goes through ViewBindings.findChildViewById, which searches only beneath the
   * root's children and returns null when the root is not a ViewGroup. In that case the first id,
   * tv_save_img, is the one reported.
   */
  @NonNull
  public static ActivityMedalShareBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being looked up, so breaking out of this labelled block
    // leaves the failing id for the message below. Lookups stop at the first miss: if tv_share_to
    // is absent, id is R.id.tv_share_to and nothing after it is checked.
    missingId: {
      id = R.id.tv_save_img;
      AppCompatTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }
      id = R.id.tv_share_to;
      AppCompatTextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }
      id = R.id.cl_share_content;
      ConstraintLayout clShareContent = ViewBindings.findChildViewById(rootView, id);
      if (clShareContent == null) {
        break missingId;
      }
      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }
      id = R.id.iv_medal;
      NetworkImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }
      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      id = R.id.tv_medal_name;
      AppCompatTextView tvMedalName = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalName == null) {
        break missingId;
      }
      id = R.id.tv_obtain_date;
      AppCompatTextView tvObtainDate = ViewBindings.findChildViewById(rootView, id);
      if (tvObtainDate == null) {
        break missingId;
      }
      id = R.id.tv_user_id;
      AppCompatTextView tvOwnerId = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerId == null) {
        break missingId;
      }
      id = R.id.tv_user_name;
      AppCompatTextView tvOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerName == null) {
        break missingId;
      }
      return new ActivityMedalShareBinding((ConstraintLayout) rootView, btnSave, btnShare, clShareContent, ivAvatar, ivMedal, topBar, tvMedalName, tvObtainDate, tvOwnerId, tvOwnerName);
    }
    // getResourceName returns the full name in package:type/entry form, so the message ends in the
    // package-qualified id/tv_share_to from the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
