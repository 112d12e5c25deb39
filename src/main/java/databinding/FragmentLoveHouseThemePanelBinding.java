/*
 * Holds the theme panel's FrameLayout root and its single RecyclerView, resolved by id in bind.
 * Both inflate overloads delegate to the three-argument form, which inflates the layout and then
 * binds it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.couple.R;
import androidx.recyclerview.widget.RecyclerView;

/** The love house theme panel (TorlaVelThemePanelFragment): the theme grid, the add-theme tile first. */
public final class FragmentLoveHouseThemePanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; only bind builds it, after the one lookup has succeeded.
   */
  private FragmentLoveHouseThemePanelBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoveHouseThemePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoveHouseThemePanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the FrameLayout root rather than parent, which is
    // what bind expects; parent is added to afterwards only if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_love_house_theme_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoveHouseThemePanelBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the only failure the block reports is a missing recycler_view.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // Casting throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentLoveHouseThemePanelBinding((FrameLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
