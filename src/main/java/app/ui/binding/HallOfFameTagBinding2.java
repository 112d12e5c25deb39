/*
 * Binds a tag layout made of a background icon and a marquee name text under a ConstraintLayout
 * root. inflate creates the layout and delegates to bind, which looks up iv_bg and then tv_name
 * and throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.text.AutoMarqueeWeNextTextView;

public final class HallOfFameTagBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AutoMarqueeWeNextTextView name;

  public HallOfFameTagBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull AutoMarqueeWeNextTextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HallOfFameTagBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params without adding the
    // view. Attaching is left to addView below, so bind always receives the inflated layout root,
    // never the parent.
    View root = inflater.inflate(R.layout.layout_hall_of_fame_tag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HallOfFameTagBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_bg;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AutoMarqueeWeNextTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout.
      return new HallOfFameTagBinding2((ConstraintLayout) rootView, icon, name);
    }
    // id still holds whichever of iv_bg or tv_name failed, so the message names that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
