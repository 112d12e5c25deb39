/*
 * Resolves the border image, the medal picture and the level text of layout_medal_type_detail_item
 * into fields. inflate builds the row unattached, adds it to the parent on request and passes the
 * root to bind. bind finds the three children in order and throws with the resource name of the
 * first one absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.medal.R;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;

/**
 * Typed view references for layout_medal_type_detail_item: one level of a medal in the detail page's row (border, medal picture, level text).
 */
public final class MedalDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under id iv_bg.
   */
  @NonNull
  public final AppCompatImageView ivBorder;

  @NonNull
  public final NetworkImageView ivMedal;

  /**
   * Looked up under id tv_medal_level_desc.
   */
  @NonNull
  public final AppCompatTextView tvMedalName;

  private MedalDetailItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBorder, @NonNull NetworkImageView ivMedal, @NonNull AppCompatTextView tvMedalName) {
    this.rootView = rootView;
    this.ivBorder = ivBorder;
    this.ivMedal = ivMedal;
    this.tvMedalName = tvMedalName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedalDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the item root, which bind needs; the parent
    // only provides layout parameters until the optional addView below.
    View root = inflater.inflate(R.layout.layout_medal_type_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedalDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup; if iv_medal is missing, the break leaves id at
    // R.id.iv_medal and the message names it.
    missingId: {
      id = R.id.iv_bg;
      AppCompatImageView ivBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivBorder == null) {
        break missingId;
      }
      id = R.id.iv_medal;
      NetworkImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }
      id = R.id.tv_medal_level_desc;
      AppCompatTextView tvMedalName = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalName == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout for the cast to succeed.
      return new MedalDetailItemBinding((ConstraintLayout) rootView, ivBorder, ivMedal, tvMedalName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
