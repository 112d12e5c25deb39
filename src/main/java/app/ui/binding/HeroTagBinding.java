/*
 * Binds a FrameLayout-rooted layout holding one animation view, wav_hero_tag, either by inflating
 * item_hero_tag_layout or from an existing root. If that view is absent, bind throws a
 * NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.alrivio.R;

public final class HeroTagBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final WeAnimView heroTagAnim;

  public HeroTagBinding(@NonNull FrameLayout rootView, @NonNull WeAnimView heroTagAnim) {
    this.rootView = rootView;
    this.heroTagAnim = heroTagAnim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeroTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView below attaches the view on request, so root
    // is the inflated layout in both cases.
    View root = inflater.inflate(R.layout.item_hero_tag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeroTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wav_hero_tag;
      WeAnimView heroTagAnim = ViewBindings.findChildViewById(rootView, id);
      if (heroTagAnim == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new HeroTagBinding((FrameLayout) rootView, heroTagAnim);
    }
    // Reached only when wav_hero_tag was not found, since that is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
