/*
 * Inflates the activity_moment_publish_range layout and keeps final references to its
 * LinearLayoutCompat root and eight required children: two ConstraintLayouts, three
 * AppCompatImageViews and three AppCompatTextViews. The inflate overloads produce the root view
 * and hand it to bind, which resolves each child by id in declaration order and returns an
 * instance only when all eight exist. The instance cannot change after construction, and callers
 * read its public fields directly to reach each view.
 */
package app.moment.databinding;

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

import com.lanlatix.alrivio.moment.R;

public final class ActivityMomentPublishRangeBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clVisibleRangeAll;

  @NonNull
  public final ConstraintLayout clVisibleRangeFriends;

  @NonNull
  public final AppCompatImageView ivCancel;

  /**
   * ivSelec1 and ivSelec2 are two separate image views bound from their own ids, iv_selec_1 and
   * iv_selec_2; nothing in this class ties either one to a particular container.
   */
  @NonNull
  public final AppCompatImageView ivSelec1;

  @NonNull
  public final AppCompatImageView ivSelec2;

  /**
   * tvSend here is an AppCompatTextView bound from this layout's own tv_send id, a different type
   * from the GameTextView field of the same name in the publish binding.
   */
  @NonNull
  public final AppCompatTextView tvSend;

  @NonNull
  public final AppCompatTextView tvVisibleAll;

  @NonNull
  public final AppCompatTextView tvVisibleFriends;

  public ActivityMomentPublishRangeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clVisibleRangeAll,
      @NonNull ConstraintLayout clVisibleRangeFriends, @NonNull AppCompatImageView ivCancel,
      @NonNull AppCompatImageView ivSelec1, @NonNull AppCompatImageView ivSelec2,
      @NonNull AppCompatTextView tvSend, @NonNull AppCompatTextView tvVisibleAll,
      @NonNull AppCompatTextView tvVisibleFriends) {
    this.rootView = rootView;
    this.clVisibleRangeAll = clVisibleRangeAll;
    this.clVisibleRangeFriends = clVisibleRangeFriends;
    this.ivCancel = ivCancel;
    this.ivSelec1 = ivSelec1;
    this.ivSelec2 = ivSelec2;
    this.tvSend = tvSend;
    this.tvVisibleAll = tvVisibleAll;
    this.tvVisibleFriends = tvVisibleFriends;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMomentPublishRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root receives no parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMomentPublishRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_moment_publish_range, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException, so callers
    // must not pass that combination.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMomentPublishRangeBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups share one failure exit; with all ids present, control reaches the return
    // inside the block, whereas with only tv_visible_friends absent, seven lookups succeed and the
    // eighth breaks out with id set to it.
    missingId: {
      id = R.id.cl_visible_range_all;
      ConstraintLayout clVisibleRangeAll = ViewBindings.findChildViewById(rootView, id);
      if (clVisibleRangeAll == null) {
        break missingId;
      }

      id = R.id.cl_visible_range_friends;
      ConstraintLayout clVisibleRangeFriends = ViewBindings.findChildViewById(rootView, id);
      if (clVisibleRangeFriends == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      AppCompatImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_selec_1;
      AppCompatImageView ivSelec1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelec1 == null) {
        break missingId;
      }

      id = R.id.iv_selec_2;
      AppCompatImageView ivSelec2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelec2 == null) {
        break missingId;
      }

      id = R.id.tv_send;
      AppCompatTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_visible_all;
      AppCompatTextView tvVisibleAll = ViewBindings.findChildViewById(rootView, id);
      if (tvVisibleAll == null) {
        break missingId;
      }

      id = R.id.tv_visible_friends;
      AppCompatTextView tvVisibleFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvVisibleFriends == null) {
        break missingId;
      }

      // The root is cast last, after every child is found, so a wrong root type shows up as a
      // ClassCastException only once the children check out.
      return new ActivityMomentPublishRangeBinding((LinearLayoutCompat) rootView, clVisibleRangeAll,
          clVisibleRangeFriends, ivCancel, ivSelec1, ivSelec2, tvSend, tvVisibleAll,
          tvVisibleFriends);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
