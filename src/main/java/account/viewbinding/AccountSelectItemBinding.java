/*
 * Inflates the fragment_account_select_item layout and binds its ConstraintLayout root to eight
 * required children, including a constraint Group. inflate builds the view tree and hands it
 * straight to bind, so a layout missing any listed id fails at inflation rather than at first use.
 * bind can also be called on a root inflated elsewhere. getRoot returns the same root that was
 * bound.
 */
package account.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.account.R;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.level.view.UserLevelView;

public final class AccountSelectItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final View ivLast;

  @NonNull
  public final UserLevelView ivLevel;

  @NonNull
  public final Group last;

  @NonNull
  public final AppCompatTextView tvId;

  @NonNull
  public final AppCompatTextView tvLast;

  @NonNull
  public final AppCompatTextView tvName;

  public AccountSelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBg, @NonNull AvatarView ivAvatar, @NonNull View ivLast,
      @NonNull UserLevelView ivLevel, @NonNull Group last, @NonNull AppCompatTextView tvId,
      @NonNull AppCompatTextView tvLast, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.ivAvatar = ivAvatar;
    this.ivLast = ivLast;
    this.ivLevel = ivLevel;
    this.last = last;
    this.tvId = tvId;
    this.tvLast = tvLast;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater uses parent only to build layout params and
    // leaves the view detached. Attachment happens in the next step, and only on request.
    View root = inflater.inflate(R.layout.fragment_account_select_item, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false. With true and a null parent, this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSelectItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checks stop at the first null. With cl_bg present but iv_avatar and tv_name both
      // absent, the exception names iv_avatar.
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, R.id.cl_bg);
      if (clBg == null) {
        id = R.id.cl_bg;
        break missingId;
      }
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.iv_avatar);
      if (ivAvatar == null) {
        id = R.id.iv_avatar;
        break missingId;
      }
      View ivLast = ViewBindings.findChildViewById(rootView, R.id.iv_last);
      if (ivLast == null) {
        id = R.id.iv_last;
        break missingId;
      }
      UserLevelView ivLevel = ViewBindings.findChildViewById(rootView, R.id.iv_level);
      if (ivLevel == null) {
        id = R.id.iv_level;
        break missingId;
      }
      // R.id.last must resolve to a constraint Group, a helper that applies visibility to the
      // views it references. It is required here just like the visible widgets.
      Group last = ViewBindings.findChildViewById(rootView, R.id.last);
      if (last == null) {
        id = R.id.last;
        break missingId;
      }
      AppCompatTextView tvId = ViewBindings.findChildViewById(rootView, R.id.tv_id);
      if (tvId == null) {
        id = R.id.tv_id;
        break missingId;
      }
      AppCompatTextView tvLast = ViewBindings.findChildViewById(rootView, R.id.tv_last);
      if (tvLast == null) {
        id = R.id.tv_last;
        break missingId;
      }
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }
      // The cast to ConstraintLayout runs after all eight lookups succeed. A wrong root type
      // therefore throws ClassCastException only when every child is present.
      return new AccountSelectItemBinding((ConstraintLayout) rootView, clBg, ivAvatar, ivLast,
          ivLevel, last, tvId, tvLast, tvName);
    }
    // The resource name, such as package:id/iv_avatar, is appended to the message so the failing
    // layout entry can be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
