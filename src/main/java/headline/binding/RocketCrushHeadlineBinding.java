/*
 * Gives typed access to the views of the rocket crush headline layout. inflate creates the
 * layout's view tree, attaches it to a parent only on request, and hands the root to bind. bind
 * finds six required children by id, in a fixed order, and either returns a holder built from them
 * or throws naming the first view it could not find.
 */
package headline.binding;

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

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.alrivio.headline.R;

public final class RocketCrushHeadlineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnPlay;

  @NonNull
  public final WeAnimView effectBg;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatImageView ivRightIcon;

  @NonNull
  public final AutoMarqueeTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvNickname;

  /**
   * Copies the given references into final fields without checks; only bind guarantees they were
   * all found.
   */
  public RocketCrushHeadlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnPlay, @NonNull WeAnimView effectBg,
      @NonNull AvatarView ivAvatar, @NonNull AppCompatImageView ivRightIcon,
      @NonNull AutoMarqueeTextView tvDesc, @NonNull AppCompatTextView tvNickname) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.effectBg = effectBg;
    this.ivAvatar = ivAvatar;
    this.ivRightIcon = ivRightIcon;
    this.tvDesc = tvDesc;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RocketCrushHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent shape the layout params,
    // while the value returned is still the layout root that bind expects.
    View root = inflater.inflate(R.layout.layout_rocket_crush_global_headline, parent, false);
    // parent is nullable, but this branch calls addView on it, so a null parent with true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RocketCrushHeadlineBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so the code after the labelled block knows which
    // view was missing.
    int id;
    // Leaving the block with break skips the constructor call and falls through to the throw. For
    // example, a root with btn_play but no effect_bg stops with id set to R.id.effect_bg.
    missingId: {
      id = R.id.btn_play;
      AppCompatTextView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.effect_bg;
      WeAnimView effectBg = ViewBindings.findChildViewById(rootView, id);
      if (effectBg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      AppCompatImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AutoMarqueeTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // Runs only when all six children were found. Casting the root fails with ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new RocketCrushHeadlineBinding((ConstraintLayout) rootView, btnPlay, effectBg, ivAvatar,
          ivRightIcon, tvDesc, tvNickname);
    }
    // Converts the numeric id into its resource name for the message. getResourceName itself
    // throws Resources.NotFoundException for an id that these resources do not define.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
