/*
 * Binds a ConstraintLayout root that holds a RecyclerView under rv_content and a Material
 * TabLayout under tab_layout. bind resolves the two in that order and builds the binding, or
 * throws a NullPointerException naming the first one not found.
 */
package app.level.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.level.R;
import com.google.android.material.tabs.TabLayout;

public final class LevelTabRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * Unlike the reward medal binding, this field is the Material components TabLayout, looked up
   * under the plain tab_layout id.
   */
  @NonNull
  public final TabLayout tabLayout;

  public LevelTabRecyclerBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView rvContent,
      @NonNull TabLayout tabLayout) {
    this.root = root;
    this.rvContent = rvContent;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LevelTabRecyclerBinding bind(@NonNull View rootView) {
    // Example: a layout with tabs but no rv_content breaks out on the first check, so the message
    // names rv_content and the tab lookup never runs.
    int id;
    missingId: {
      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new LevelTabRecyclerBinding((ConstraintLayout) rootView, rvContent, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
