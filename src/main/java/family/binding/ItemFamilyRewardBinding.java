/*
 * Keeps typed, final references to the six child views of the item_family_reward layout. inflate
 * creates that layout and passes its root to bind. bind looks each child up by id, casts the root
 * to ConstraintLayout and fills the constructor. Any absent child makes bind throw a
 * NullPointerException naming the first id that failed, so the ids below must all remain in the
 * layout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.family.R;

public final class ItemFamilyRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.iv_top, while topText below comes from R.id.tv_top.
   */
  @NonNull
  public final AppCompatImageView topIcon;

  /**
   * A ConstraintLayout nested under the root and found under R.id.l_content, separate from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView rewardDescText;

  @NonNull
  public final NetworkImageView rewardIcon;

  /**
   * Found under R.id.tv_reward_issue.
   */
  @NonNull
  public final AppCompatTextView rewardIssueText;

  @NonNull
  public final AppCompatTextView topText;

  public ItemFamilyRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView topIcon, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatTextView rewardDescText, @NonNull NetworkImageView rewardIcon,
      @NonNull AppCompatTextView rewardIssueText, @NonNull AppCompatTextView topText) {
    this.rootView = rootView;
    this.topIcon = topIcon;
    this.contentLayout = contentLayout;
    this.rewardDescText = rewardDescText;
    this.rewardIcon = rewardIcon;
    this.rewardIssueText = rewardIssueText;
    this.topText = topText;
  }

  @NonNull
  public static ItemFamilyRewardBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to report its resource name.
    int id;
    // Checks run from iv_top to tv_top, and the first null breaks out with id at that child. A
    // layout missing both reward_iv and tv_top reports only reward_iv.
    missingId: {
      id = R.id.iv_top;
      AppCompatImageView topIcon = ViewBindings.findChildViewById(rootView, id);
      if (topIcon == null) {
        break missingId;
      }

      id = R.id.l_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.reward_desc_tv;
      AppCompatTextView rewardDescText = ViewBindings.findChildViewById(rootView, id);
      if (rewardDescText == null) {
        break missingId;
      }

      id = R.id.reward_iv;
      NetworkImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = R.id.tv_reward_issue;
      AppCompatTextView rewardIssueText = ViewBindings.findChildViewById(rootView, id);
      if (rewardIssueText == null) {
        break missingId;
      }

      id = R.id.tv_top;
      AppCompatTextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      // Reached only with all six children found; a root that is not a ConstraintLayout makes the
      // cast throw ClassCastException.
      return new ItemFamilyRewardBinding((ConstraintLayout) rootView, topIcon, contentLayout,
          rewardDescText, rewardIcon, rewardIssueText, topText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemFamilyRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent without being attached. A true attachToParent adds
    // it by hand, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_family_reward, parent, false);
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
