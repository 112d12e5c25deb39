/*
 * Binds the item_couple_guard layout, one instance per row root. inflate builds the row,
 * optionally adds it to a parent and hands the root to bind. bind looks up ten views in a fixed
 * order, throws a NullPointerException naming the first id it cannot find, and otherwise wraps
 * them with the LinearLayout root.
 */
package couple.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.couple.R;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;

/** A guardian row (GuardAdapter): rank, avatar, the names and scores, the guard labels and the protect button. */
public final class GuardItemBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind; exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvRank;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvNameSelf;

  @NonNull
  public final AppCompatTextView tvScoreSelf;

  @NonNull
  public final AppCompatTextView tvNameOther;

  @NonNull
  public final AppCompatTextView tvScoreOther;

  @NonNull
  public final AppCompatTextView tvGuardMe;

  @NonNull
  public final AppCompatTextView tvGuardOther;

  /**
   * A text view despite the btn prefix, so text and click handling go through AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView btnProtect;

  /**
   * Typed as plain View, so any widget at v_action satisfies the lookup and only its absence
   * fails.
   */
  @NonNull
  public final View vAction;

  private GuardItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvRank, @NonNull NetworkImageView ivAvatar, @NonNull AppCompatTextView tvNameSelf, @NonNull AppCompatTextView tvScoreSelf, @NonNull AppCompatTextView tvNameOther, @NonNull AppCompatTextView tvScoreOther, @NonNull AppCompatTextView tvGuardMe, @NonNull AppCompatTextView tvGuardOther, @NonNull AppCompatTextView btnProtect, @NonNull View vAction) {
    this.rootView = rootView;
    this.tvRank = tvRank;
    this.ivAvatar = ivAvatar;
    this.tvNameSelf = tvNameSelf;
    this.tvScoreSelf = tvScoreSelf;
    this.tvNameOther = tvNameOther;
    this.tvScoreOther = tvScoreOther;
    this.tvGuardMe = tvGuardMe;
    this.tvGuardOther = tvGuardOther;
    this.btnProtect = btnProtect;
    this.vAction = vAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row's root layout_* attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so layout params come from parent; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_couple_guard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardItemBinding bind(@NonNull View rootView) {
    int id;
    // The first id in lookup order that is not found is the one reported, even if later ones are
    // absent too.
    missingId: {
      id = R.id.tv_rank;
      AppCompatTextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }
      // The same id name iv_avatar is read as an AvatarView in FriendItemBinding and as a
      // NetworkImageView here; each lookup checks the class only within the tree it is given.
      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }
      id = R.id.tv_name_self;
      AppCompatTextView tvNameSelf = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSelf == null) {
        break missingId;
      }
      id = R.id.tv_score_self;
      AppCompatTextView tvScoreSelf = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreSelf == null) {
        break missingId;
      }
      id = R.id.tv_name_other;
      AppCompatTextView tvNameOther = ViewBindings.findChildViewById(rootView, id);
      if (tvNameOther == null) {
        break missingId;
      }
      id = R.id.tv_score_other;
      AppCompatTextView tvScoreOther = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreOther == null) {
        break missingId;
      }
      id = R.id.tv_guard_me;
      AppCompatTextView tvGuardMe = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardMe == null) {
        break missingId;
      }
      id = R.id.tv_guard_other;
      AppCompatTextView tvGuardOther = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardOther == null) {
        break missingId;
      }
      id = R.id.btn_protect;
      AppCompatTextView btnProtect = ViewBindings.findChildViewById(rootView, id);
      if (btnProtect == null) {
        break missingId;
      }
      id = R.id.v_action;
      View vAction = ViewBindings.findChildViewById(rootView, id);
      if (vAction == null) {
        break missingId;
      }
      // The root cast requires a LinearLayout at the top of the layout; otherwise
      // ClassCastException replaces the missing-id error.
      return new GuardItemBinding((LinearLayout) rootView, tvRank, ivAvatar, tvNameSelf, tvScoreSelf, tvNameOther, tvScoreOther, tvGuardMe, tvGuardOther, btnProtect, vAction);
    }
    // id still holds the value set just before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
