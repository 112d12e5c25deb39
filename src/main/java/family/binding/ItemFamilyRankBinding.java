/*
 * Keeps typed, final references to the ten child views of the item_family_rank layout, one
 * instance per inflated view. inflate creates the layout and passes its root to bind. bind finds
 * each child by id in a fixed order, casts the root to ConstraintLayout and fills the constructor.
 * If a child is absent, bind throws a NullPointerException carrying the resource name of the first
 * missing id, so every id looked up below must exist in the layout.
 */
package family.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.family.R;
import com.lanlatix.alrivio.family.view.FamilyTagView;

public final class ItemFamilyRankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView coverImage;

  /**
   * Found under R.id.l_end; the field name and the layout id differ, so search for l_end when
   * editing the layout.
   */
  @NonNull
  public final LinearLayoutCompat endLayout;

  /**
   * Found under R.id.l_tags.
   */
  @NonNull
  public final LinearLayoutCompat tagsLayout;

  @NonNull
  public final AppCompatTextView memberNumText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView rankNumText;

  @NonNull
  public final AppCompatTextView scoreText;

  /**
   * tag1View and tag2View are two separate FamilyTagView children, found under tag1_view and
   * tag2_view, and bind requires both.
   */
  @NonNull
  public final FamilyTagView tag1View;

  @NonNull
  public final FamilyTagView tag2View;

  /**
   * Found under R.id.user_ic.
   */
  @NonNull
  public final AppCompatImageView userIcon;

  public ItemFamilyRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView coverImage, @NonNull LinearLayoutCompat endLayout,
      @NonNull LinearLayoutCompat tagsLayout, @NonNull AppCompatTextView memberNumText,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView rankNumText,
      @NonNull AppCompatTextView scoreText, @NonNull FamilyTagView tag1View,
      @NonNull FamilyTagView tag2View, @NonNull AppCompatImageView userIcon) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.endLayout = endLayout;
    this.tagsLayout = tagsLayout;
    this.memberNumText = memberNumText;
    this.nameText = nameText;
    this.rankNumText = rankNumText;
    this.scoreText = scoreText;
    this.tag1View = tag1View;
    this.tag2View = tag2View;
    this.userIcon = userIcon;
  }

  @NonNull
  public static ItemFamilyRankBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to report its resource name.
    int id;
    // Ten lookups run in the order below, and the first null leaves the block with id still set.
    // For example, a layout that has cover_iv through score_tv but lacks tag1_view reports
    // tag1_view and never checks tag2_view or user_ic.
    missingId: {
      id = R.id.cover_iv;
      NetworkImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.l_end;
      LinearLayoutCompat endLayout = ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.l_tags;
      LinearLayoutCompat tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.member_num_tv;
      AppCompatTextView memberNumText = ViewBindings.findChildViewById(rootView, id);
      if (memberNumText == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.rank_num_tv;
      AppCompatTextView rankNumText = ViewBindings.findChildViewById(rootView, id);
      if (rankNumText == null) {
        break missingId;
      }

      id = R.id.score_tv;
      AppCompatTextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.tag1_view;
      FamilyTagView tag1View = ViewBindings.findChildViewById(rootView, id);
      if (tag1View == null) {
        break missingId;
      }

      id = R.id.tag2_view;
      FamilyTagView tag2View = ViewBindings.findChildViewById(rootView, id);
      if (tag2View == null) {
        break missingId;
      }

      id = R.id.user_ic;
      AppCompatImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // All ten children exist here; the cast throws ClassCastException on a root that is not a
      // ConstraintLayout.
      return new ItemFamilyRankBinding((ConstraintLayout) rootView, coverImage, endLayout,
          tagsLayout, memberNumText, nameText, rankNumText, scoreText, tag1View, tag2View, userIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemFamilyRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while attach is false lets the inflater derive the root's layout params
    // from it. The root is then added by hand only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_family_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
