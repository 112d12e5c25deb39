/*
 * Holds typed references to the background image and top text of the layout_family_tag layout.
 * inflate creates the layout detached and optionally adds it to the parent. bind then looks up
 * both children and builds the instance, or throws with the missing view's resource name.
 */
package family.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.alrivio.family.R;

public final class FamilyTagBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivBg;

  @NonNull
  public final GameTextView tvTop;

  public FamilyTagBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView ivBg,
      @NonNull GameTextView tvTop) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_bg;
      NetworkImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_top;
      // The generic lookup casts its result to GameTextView, so a tv_top view of another class
      // throws ClassCastException here rather than reaching the null check.
      GameTextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      return new FamilyTagBinding((ConstraintLayout) rootView, ivBg, tvTop);
    }
    // Runs only after a break, when id still names the child that was not found, e.g. tv_top if
    // iv_bg was present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FamilyTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_family_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
