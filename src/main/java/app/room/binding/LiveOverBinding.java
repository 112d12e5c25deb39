/*
 * Binds the activity_live_over layout to typed fields: eleven child views, among them an
 * AvatarView, an ImageView, two plain Views and several AppCompatTextViews. The one-argument
 * inflate delegates to the three-argument form with no parent and no attaching. That form inflates
 * the layout and passes the result to bind. bind looks up each id in the same order as the fields
 * are declared. It throws a NullPointerException naming the first id it cannot find; otherwise it
 * casts the root to ConstraintLayout and builds the binding.
 */
package app.room.binding;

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

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.room.R;

public final class LiveOverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnFollow;

  @NonNull
  public final ConstraintLayout clFollow;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final AppCompatTextView tvAutoMatch;

  @NonNull
  public final AppCompatTextView tvFollow;

  @NonNull
  public final AppCompatTextView tvLiveOver;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvRemainTime;

  public LiveOverBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnFollow,
      @NonNull ConstraintLayout clFollow, @NonNull AvatarView ivAvatar, @NonNull ImageView ivClose,
      @NonNull View line1, @NonNull View line2, @NonNull AppCompatTextView tvAutoMatch,
      @NonNull AppCompatTextView tvFollow, @NonNull AppCompatTextView tvLiveOver,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvRemainTime) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.clFollow = clFollow;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.line1 = line1;
    this.line2 = line2;
    this.tvAutoMatch = tvAutoMatch;
    this.tvFollow = tvFollow;
    this.tvLiveOver = tvLiveOver;
    this.tvName = tvName;
    this.tvRemainTime = tvRemainTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveOverBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent. attachToParent
    // false keeps the null parent away from addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the root is never attached inside inflate; attaching happens
    // only through the explicit addView below.
    View root = inflater.inflate(R.layout.activity_live_over, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveOverBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so a break leaves it naming exactly the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.btn_follow;
      AppCompatTextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.cl_follow;
      ConstraintLayout clFollow = ViewBindings.findChildViewById(rootView, id);
      if (clFollow == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // line1 and line2 are requested as plain View, so any widget type with these ids satisfies
      // the lookup.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tv_auto_match;
      AppCompatTextView tvAutoMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMatch == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      AppCompatTextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_live_over;
      AppCompatTextView tvLiveOver = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveOver == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      AppCompatTextView tvRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws a ClassCastException after
      // all eleven children were found.
      return new LiveOverBinding((ConstraintLayout) rootView, btnFollow, clFollow, ivAvatar, ivClose,
          line1, line2, tvAutoMatch, tvFollow, tvLiveOver, tvName, tvRemainTime);
    }
    // For example, if tv_name is missing, the first nine lookups succeed, id stays at
    // R.id.tv_name, tv_remain_time is never checked, and the message ends with tv_name's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
