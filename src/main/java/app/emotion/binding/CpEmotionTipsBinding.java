/*
 * Gives typed access to the two required children of the tips layout: a check button and an
 * auto-scrolling text view. inflate places the layout's views directly into the given parent and
 * then binds that parent, so the parent becomes the binding root. bind can also wrap an already
 * inflated tree and fails fast if either child is absent.
 */
package app.emotion.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.alrivio.emotion.R;

public final class CpEmotionTipsBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final CommonButton button;

  @NonNull
  public final AutoMarqueeTextView tipsText;

  public CpEmotionTipsBinding(@NonNull View rootView, @NonNull CommonButton btnCheck,
      @NonNull AutoMarqueeTextView tvCpTips) {
    this.root = rootView;
    this.button = btnCheck;
    this.tipsText = tvCpTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CpEmotionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated non-null, but this check still throws a plain
    // NullPointerException before inflation, because the views must be attached to a real parent
    // before they can be looked up.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the lookups that follow
    // search under parent rather than under a separately returned view.
    inflater.inflate(R.layout.layout_cp_emotion_tips, parent);
    return bind(parent);
  }

  @NonNull
  public static CpEmotionTipsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and leave the block at the first child not found; reaching the
    // code after the block therefore always means id holds that first missing view's id.
    missingId: {
      id = R.id.btn_check;
      CommonButton btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.tv_cp_tips;
      AutoMarqueeTextView tvCpTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCpTips == null) {
        break missingId;
      }

      return new CpEmotionTipsBinding(rootView, btnCheck, tvCpTips);
    }
    // Turns the numeric id into its resource name for the message, so a missing tv_cp_tips is
    // reported by that name instead of as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
