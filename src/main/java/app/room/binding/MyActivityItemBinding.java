/*
 * Binds an activity list item made of a network-loaded cover image, an enter icon, a mask view,
 * and two texts for the title and theme. inflate builds the item from its layout, optionally adds
 * it to the parent, and passes the root to bind. bind checks the five children in the order the
 * fields are declared and throws on the first one it cannot find.
 */
package app.room.binding;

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
import com.lanlatix.alrivio.room.R;

public final class MyActivityItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView cover;

  @NonNull
  public final AppCompatImageView enterIcon;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final AppCompatTextView myActivityText;

  @NonNull
  public final AppCompatTextView themeText;

  public MyActivityItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView cover,
      @NonNull AppCompatImageView enterIcon, @NonNull View maskView,
      @NonNull AppCompatTextView myActivityText, @NonNull AppCompatTextView themeText) {
    this.rootView = rootView;
    this.cover = cover;
    this.enterIcon = enterIcon;
    this.maskView = maskView;
    this.myActivityText = myActivityText;
    this.themeText = themeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation time. The view joins the parent only
    // through the addView call, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_my_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyActivityItemBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null jumps past the return. With mask_view missing, for instance, id
    // still equals R.id.mask_view and the message names it.
    missingId: {
      id = R.id.iv_cover;
      NetworkImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_enter;
      AppCompatImageView enterIcon = ViewBindings.findChildViewById(rootView, id);
      if (enterIcon == null) {
        break missingId;
      }

      id = R.id.mask_view;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.tv_my_activity;
      AppCompatTextView myActivityText = ViewBindings.findChildViewById(rootView, id);
      if (myActivityText == null) {
        break missingId;
      }

      id = R.id.tv_my_activity_theme;
      AppCompatTextView themeText = ViewBindings.findChildViewById(rootView, id);
      if (themeText == null) {
        break missingId;
      }

      return new MyActivityItemBinding((ConstraintLayout) rootView, cover, enterIcon, maskView,
          myActivityText, themeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
