/*
 * Gives typed, final references to the views of one item_family_contribution row, looked up once
 * so they can be filled later without searching the tree again. inflate creates the row detached,
 * adds it to the parent only if asked, then passes the root to bind. bind looks up each required
 * child by ID, stops at the first one that is absent and throws. Otherwise it builds the instance
 * through the constructor, which only stores its arguments.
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

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.family.R;

public final class FamilyContributionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarIv;

  @NonNull
  public final AppCompatImageView moreIc;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final ConstraintLayout rankCl;

  @NonNull
  public final AppCompatImageView rankIc;

  @NonNull
  public final AppCompatTextView rankTv;

  @NonNull
  public final AppCompatTextView scoreTv;

  /**
   * Stores the already resolved views as given, with no lookup or null check, so instances
   * normally come from bind or inflate.
   */
  public FamilyContributionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarIv, @NonNull AppCompatImageView moreIc,
      @NonNull AppCompatTextView nameTv, @NonNull ConstraintLayout rankCl,
      @NonNull AppCompatImageView rankIc, @NonNull AppCompatTextView rankTv,
      @NonNull AppCompatTextView scoreTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.moreIc = moreIc;
    this.nameTv = nameTv;
    this.rankCl = rankCl;
    this.rankIc = rankIc;
    this.rankTv = rankTv;
    this.scoreTv = scoreTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyContributionItemBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; after a failed lookup it still names that view, which the
    // error path below reads.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the message names the
      // first one, e.g. avatar_iv missing along with score_tv reports avatar_iv.
      id = R.id.avatar_iv;
      AvatarView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.more_ic;
      AppCompatImageView moreIc = ViewBindings.findChildViewById(rootView, id);
      if (moreIc == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.rank_cl;
      ConstraintLayout rankCl = ViewBindings.findChildViewById(rootView, id);
      if (rankCl == null) {
        break missingId;
      }

      id = R.id.rank_ic;
      AppCompatImageView rankIc = ViewBindings.findChildViewById(rootView, id);
      if (rankIc == null) {
        break missingId;
      }

      id = R.id.rank_tv;
      AppCompatTextView rankTv = ViewBindings.findChildViewById(rootView, id);
      if (rankTv == null) {
        break missingId;
      }

      id = R.id.score_tv;
      AppCompatTextView scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      return new FamilyContributionItemBinding((ConstraintLayout) rootView, avatarIv, moreIc,
          nameTv, rankCl, rankIc, rankTv, scoreTv);
    }
    // getResourceName turns the numeric ID into its full resource name for a readable message; the
    // exception is thrown instead of returning a binding with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FamilyContributionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params for the root,
    // while the real attach happens just below and only when asked.
    View root = inflater.inflate(R.layout.item_family_contribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
