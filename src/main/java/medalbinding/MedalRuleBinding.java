/*
 * Holds a typed reference to the medal rules page's close button, with the root seen as a
 * FrameLayout. bind needs only that one child, and when it is absent it throws with the id's name
 * rather than returning a binding with a null field.
 */
package medalbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.medal.R;

/**
 * Typed view references for fragment_medal_rule: the medal rules page and its close button.
 */
public final class MedalRuleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  private MedalRuleBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose) {
    this.rootView = rootView;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalRuleBinding bind(@NonNull View rootView) {
    int id = R.id.btn_close;
    ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
    if (btnClose == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes the layout's root is a FrameLayout; any other root throws a
    // ClassCastException.
    return new MedalRuleBinding((FrameLayout) rootView, btnClose);
  }
}
