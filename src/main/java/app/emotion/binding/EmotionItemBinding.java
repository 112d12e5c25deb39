/*
 * Binds one emotion grid cell whose root must be a ConstraintLayout holding five required
 * children: a network image, a background image, a lock image, a name text and an expiry text.
 * inflate builds the cell from its layout and optionally adds it to a parent; bind then resolves
 * the children in a fixed order. Adapters can reuse the returned fields instead of repeating id
 * lookups for each cell.
 */
package app.emotion.binding;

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
import com.lanlatix.alrivio.emotion.R;

public final class EmotionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NetworkImageView icon;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final AppCompatImageView lockIcon;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView expireText;

  public EmotionItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView ivEmotion,
      @NonNull AppCompatImageView ivEmotionBg, @NonNull AppCompatImageView ivLock,
      @NonNull AppCompatTextView tvEmotion, @NonNull AppCompatTextView tvExpire) {
    this.root = rootView;
    this.icon = ivEmotion;
    this.background = ivEmotionBg;
    this.lockIcon = ivLock;
    this.nameText = tvEmotion;
    this.expireText = tvExpire;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmotionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout parameters from the
    // parent without adding the view, which suits recycled list cells; parent may be null here.
    View root = inflater.inflate(R.layout.item_emotion, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the inflated view, not parent, makes the cell itself the root.
    return bind(root);
  }

  @NonNull
  public static EmotionItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Five lookups run in order and stop at the first absent child; for example, if only iv_lock
    // is missing, iv_emotion and iv_emotion_bg are found first and the error names iv_lock.
    missingId: {
      id = R.id.iv_emotion;
      NetworkImageView ivEmotion = ViewBindings.findChildViewById(rootView, id);
      if (ivEmotion == null) {
        break missingId;
      }

      id = R.id.iv_emotion_bg;
      AppCompatImageView ivEmotionBg = ViewBindings.findChildViewById(rootView, id);
      if (ivEmotionBg == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.tv_emotion;
      AppCompatTextView tvEmotion = ViewBindings.findChildViewById(rootView, id);
      if (tvEmotion == null) {
        break missingId;
      }

      id = R.id.tv_expire;
      AppCompatTextView tvExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvExpire == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException here even when all five children exist.
      return new EmotionItemBinding((ConstraintLayout) rootView, ivEmotion, ivEmotionBg, ivLock,
          tvEmotion, tvExpire);
    }
    // Only reached through a break, so id is set to the missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
