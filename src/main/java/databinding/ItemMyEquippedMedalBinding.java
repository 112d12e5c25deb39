/*
 * Binds the views of layout_equipped_medal_item to typed fields: a MedalView and a drag image
 * under a ConstraintLayout root. Every creation path goes through bind, which throws
 * NullPointerException naming the missing id rather than returning a partial holder.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.medal.R;
import com.lanlatix.alrivio.medal.view.MedalView;

/**
 * Typed view references for layout_equipped_medal_item: a worn medal of the medal page head, with the drag mark shown while sorting.
 */
public final class ItemMyEquippedMedalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MedalView vMedalView;

  @NonNull
  public final AppCompatImageView ivDrag;

  private ItemMyEquippedMedalBinding(@NonNull ConstraintLayout rootView, @NonNull MedalView vMedalView, @NonNull AppCompatImageView ivDrag) {
    this.rootView = rootView;
    this.vMedalView = vMedalView;
    this.ivDrag = ivDrag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyEquippedMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyEquippedMedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation. With attachToParent true the parent must be
    // non-null, since the view is added through addView afterwards.
    View root = inflater.inflate(R.layout.layout_equipped_medal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyEquippedMedalBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches only below rootView, not rootView itself. v_medal_view is checked
    // first, so if both views are missing the message names v_medal_view.
    missingId: {
      id = R.id.v_medal_view;
      MedalView vMedalView = ViewBindings.findChildViewById(rootView, id);
      if (vMedalView == null) {
        break missingId;
      }
      id = R.id.iv_drag;
      AppCompatImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }
      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new ItemMyEquippedMedalBinding((ConstraintLayout) rootView, vMedalView, ivDrag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
