/*
 * Binds the profile more-info layout, rooted at a ConstraintLayout, to typed fields for two icons,
 * a network-loaded flag image and two text views. inflate builds layout_profile_more_info and
 * passes its root to bind. bind looks up the five children in a fixed order, constructs the
 * binding when all exist, and otherwise throws naming the first one missing.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.profile.R;

public final class ProfileMoreInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIntro;

  @NonNull
  public final ImageView ivLocation;

  /**
   * Typed as NetworkImageView, so the view at iv_nation_flag must be that class or the implicit
   * cast in bind fails.
   */
  @NonNull
  public final NetworkImageView ivNationFlag;

  @NonNull
  public final AppCompatTextView tvIntro;

  @NonNull
  public final AppCompatTextView tvNation;

  public ProfileMoreInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIntro,
      @NonNull ImageView ivLocation, @NonNull NetworkImageView ivNationFlag,
      @NonNull AppCompatTextView tvIntro, @NonNull AppCompatTextView tvNation) {
    this.rootView = rootView;
    this.ivIntro = ivIntro;
    this.ivLocation = ivLocation;
    this.ivNationFlag = ivNationFlag;
    this.tvIntro = tvIntro;
    this.tvNation = tvNation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the new root, not the parent,
    // then attaches it manually when asked.
    View root = inflater.inflate(R.layout.layout_profile_more_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileMoreInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and the first absent view ends the block. For example, if iv_intro
    // and iv_location exist but iv_nation_flag does not, id is R.id.iv_nation_flag when the break
    // happens. The message then names that entry and tv_intro is never checked.
    missingId: {
      id = R.id.iv_intro;
      ImageView ivIntro = ViewBindings.findChildViewById(rootView, id);
      if (ivIntro == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_nation_flag;
      NetworkImageView ivNationFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivNationFlag == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      AppCompatTextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_nation;
      AppCompatTextView tvNation = ViewBindings.findChildViewById(rootView, id);
      if (tvNation == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five children were found.
      return new ProfileMoreInfoBinding((ConstraintLayout) rootView, ivIntro, ivLocation,
          ivNationFlag, tvIntro, tvNation);
    }
    // Reaches here only through a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
