/*
 * Binds one row of layout_result_contribution_item: an AvatarView, a name text view and an image
 * view under a ConstraintLayout root. inflate creates the row and passes its root to bind. bind
 * resolves avatar, name_tv and rank_af_iv in that order and throws naming the first absent id; the
 * constructor only stores the results. With attachToParent false, the returned row stays detached
 * for the caller to add.
 */
package pk.jalnenor;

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
import com.lanlatix.alrivio.pk.R;

public final class ResultContributionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final AppCompatImageView rankAfIv;

  public ResultContributionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatar, @NonNull AppCompatTextView nameTv,
      @NonNull AppCompatImageView rankAfIv) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameTv = nameTv;
    this.rankAfIv = rankAfIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultContributionItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A missing view breaks out of this block to the throw. Only a complete set of three reaches
    // the return inside the block.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.rank_af_iv;
      AppCompatImageView rankAfIv = ViewBindings.findChildViewById(rootView, id);
      if (rankAfIv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children are found.
      return new ResultContributionItemBinding((ConstraintLayout) rootView, avatar, nameTv,
          rankAfIv);
    }
    // If avatar and name_tv are found but rank_af_iv is not, id is R.id.rank_af_iv here and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ResultContributionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the row's root, not parent. parent is used
    // only for layout params here.
    View root = inflater.inflate(R.layout.layout_result_contribution_item, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
