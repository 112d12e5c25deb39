/*
 * Binds a test effect screen whose ConstraintLayout root holds an animation view and an effect
 * view. inflate builds activity_test_effect, with or without a parent, and calls bind. bind looks
 * up anim_view then effect_view and throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.alrivio.R;

public final class TestEffectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WeAnimView anim;

  @NonNull
  public final EffectView effect;

  public TestEffectBinding(@NonNull ConstraintLayout rootView, @NonNull WeAnimView anim,
      @NonNull EffectView effect) {
    this.rootView = rootView;
    this.anim = anim;
    this.effect = effect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is not attached, leaving the
    // caller to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here; attaching happens through addView when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_test_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestEffectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The same R.id.anim_view constant is looked up by CoordinatorHeaderBinding, so both
      // bindings resolve it within their own root only.
      id = R.id.anim_view;
      WeAnimView anim = ViewBindings.findChildViewById(rootView, id);
      if (anim == null) {
        break missingId;
      }

      id = R.id.effect_view;
      EffectView effect = ViewBindings.findChildViewById(rootView, id);
      if (effect == null) {
        break missingId;
      }

      // The cast requires the screen's root to be a ConstraintLayout.
      return new TestEffectBinding((ConstraintLayout) rootView, anim, effect);
    }
    // id names anim_view or effect_view, whichever lookup broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
