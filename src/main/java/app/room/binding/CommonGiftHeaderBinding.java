/*
 * Binds the gift panel header under a ConstraintLayout root: an animation view, a left frame, a
 * history button, a right button and a marquee text. inflate creates the layout and then calls
 * bind. bind finds each child by id and throws a NullPointerException naming the first one
 * missing. The root is held in a field named root and returned by getRoot.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.alrivio.room.R;

public final class CommonGiftHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final WeAnimView effectView;

  @NonNull
  public final FrameLayout leftLayout;

  @NonNull
  public final AppCompatImageView historyButton;

  @NonNull
  public final AppCompatTextView rightButton;

  @NonNull
  public final AutoMarqueeTextView contentText;

  public CommonGiftHeaderBinding(@NonNull ConstraintLayout root, @NonNull WeAnimView effectView,
      @NonNull FrameLayout leftLayout, @NonNull AppCompatImageView historyButton,
      @NonNull AppCompatTextView rightButton, @NonNull AutoMarqueeTextView contentText) {
    this.root = root;
    this.effectView = effectView;
    this.leftLayout = leftLayout;
    this.historyButton = historyButton;
    this.rightButton = rightButton;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommonGiftHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to build layout params for the new root,
    // and leaves attaching to the flag below. parent may be null only when attachToParent is
    // false, since addView on a null parent would throw.
    View root = inflater.inflate(R.layout.layout_common_gift_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the freshly inflated root, not parent, so the lookups search only this
    // header's own subtree.
    return bind(root);
  }

  @NonNull
  public static CommonGiftHeaderBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.effect_bg;
      WeAnimView effectView = ViewBindings.findChildViewById(rootView, id);
      if (effectView == null) {
        break missingId;
      }

      id = R.id.fl_left;
      FrameLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.history_button;
      AppCompatImageView historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.right_button;
      AppCompatTextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AutoMarqueeTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout runs after all five lookups, so bind on a root of
      // another type fails with ClassCastException only once every child is found.
      return new CommonGiftHeaderBinding((ConstraintLayout) rootView, effectView, leftLayout,
          historyButton, rightButton, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
