/*
 * Gives typed, final references to every view of the item_family_info layout, including two nested
 * RecyclerViews. inflate builds the layout without attaching it, adds it to the parent only when
 * asked, and hands the root to bind. bind resolves the required children one by one under the
 * root. It either builds the instance or throws, naming the first missing ID. The constructor only
 * stores what it is given.
 */
package family.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.commonui.text.ExpandLayout;
import com.lanlatix.alrivio.family.R;

public final class FamilyInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ExpandLayout announcementTv;

  /**
   * Typed as plain View, so a view of any class with the divide_line ID satisfies the lookup.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final NetworkImageView familyCoverIv;

  @NonNull
  public final AppCompatTextView familyNameTv;

  /**
   * Both RecyclerView fields are only located here; this class sets no adapter or layout manager
   * on them.
   */
  @NonNull
  public final RecyclerView medalList;

  @NonNull
  public final AppCompatImageView memberIcon;

  @NonNull
  public final AppCompatTextView memberNumTv;

  @NonNull
  public final RecyclerView tagList;

  public FamilyInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandLayout announcementTv, @NonNull View divideLine,
      @NonNull NetworkImageView familyCoverIv, @NonNull AppCompatTextView familyNameTv,
      @NonNull RecyclerView medalList, @NonNull AppCompatImageView memberIcon,
      @NonNull AppCompatTextView memberNumTv, @NonNull RecyclerView tagList) {
    this.rootView = rootView;
    this.announcementTv = announcementTv;
    this.divideLine = divideLine;
    this.familyCoverIv = familyCoverIv;
    this.familyNameTv = familyNameTv;
    this.medalList = medalList;
    this.memberIcon = memberIcon;
    this.memberNumTv = memberNumTv;
    this.tagList = tagList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below either assigns a local or breaks out of this block; the block ends in a
    // return, so code after it runs only for a missing view.
    missingId: {
      id = R.id.announcement_tv;
      ExpandLayout announcementTv = ViewBindings.findChildViewById(rootView, id);
      if (announcementTv == null) {
        break missingId;
      }

      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.family_cover_iv;
      // findChildViewById is generic, so its result is cast to the variable's type; a view with
      // the right ID but a different class throws ClassCastException rather than yielding null.
      NetworkImageView familyCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (familyCoverIv == null) {
        break missingId;
      }

      id = R.id.family_name_tv;
      AppCompatTextView familyNameTv = ViewBindings.findChildViewById(rootView, id);
      if (familyNameTv == null) {
        break missingId;
      }

      id = R.id.medal_list;
      RecyclerView medalList = ViewBindings.findChildViewById(rootView, id);
      if (medalList == null) {
        break missingId;
      }

      id = R.id.member_icon;
      AppCompatImageView memberIcon = ViewBindings.findChildViewById(rootView, id);
      if (memberIcon == null) {
        break missingId;
      }

      id = R.id.member_num_tv;
      AppCompatTextView memberNumTv = ViewBindings.findChildViewById(rootView, id);
      if (memberNumTv == null) {
        break missingId;
      }

      id = R.id.tag_list;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      // Reached only when all eight children were found, so every field of the new instance is
      // non-null, as the annotations state.
      return new FamilyInfoBinding((ConstraintLayout) rootView, announcementTv, divideLine,
          familyCoverIv, familyNameTv, medalList, memberIcon, memberNumTv, tagList);
    }
    // Example: with tag_list absent and everything else present, id ends as R.id.tag_list and the
    // message ends in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FamilyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes the inflater return the layout's own root rather than the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.item_family_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
