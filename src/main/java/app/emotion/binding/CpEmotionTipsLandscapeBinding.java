/*
 * Binds the landscape variant of the tips layout, which exposes an image view as checkIcon instead
 * of a button, alongside the same scrolling tips text. inflate fills the given parent and binds it
 * as the root, and bind rejects any tree that lacks either child.
 */
package app.emotion.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.alrivio.emotion.R;

public final class CpEmotionTipsLandscapeBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final AppCompatImageView checkIcon;

  @NonNull
  public final AutoMarqueeTextView tipsText;

  public CpEmotionTipsLandscapeBinding(@NonNull View rootView,
      @NonNull AppCompatImageView btnCheck, @NonNull AutoMarqueeTextView tvCpTips) {
    this.root = rootView;
    this.checkIcon = btnCheck;
    this.tipsText = tvCpTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CpEmotionTipsLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, since the layout's views are added into it and then searched
    // for under it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching the content to parent is why bind receives parent itself; the binding's root is
    // therefore the caller's container, not a new view.
    inflater.inflate(R.layout.layout_cp_emotion_tips_landscape, parent);
    return bind(parent);
  }

  @NonNull
  public static CpEmotionTipsLandscapeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_check;
      // The id is shared with the portrait layout, but here the result is assigned as an
      // AppCompatImageView, so a view of an unrelated type under this id would fail the cast.
      AppCompatImageView btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.tv_cp_tips;
      AutoMarqueeTextView tvCpTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCpTips == null) {
        break missingId;
      }

      return new CpEmotionTipsLandscapeBinding(rootView, btnCheck, tvCpTips);
    }
    // The name lookup only runs after a break, so id is always the first child that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
