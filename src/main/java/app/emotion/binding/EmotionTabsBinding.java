/*
 * Binds the emotion tabs panel: a ConstraintLayout root holding a nested-scroll host, a dot tab
 * indicator and a ViewPager2, all three required. Only bind exists, so the tree must be inflated
 * elsewhere first. The pager and indicator are exposed together, so callers can connect them after
 * binding.
 */
package app.emotion.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.frame.commonui.widget.DotTabLayout;
import com.lanlatix.alrivio.commonui.widget.nestedscrolling.NestedScrollableHost;
import com.lanlatix.alrivio.emotion.R;

public final class EmotionTabsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final NestedScrollableHost scrollHost;

    @NonNull
    public final DotTabLayout tabDot;

    @NonNull
    public final ViewPager2 viewPager;

    public EmotionTabsBinding(@NonNull ConstraintLayout rootView, @NonNull NestedScrollableHost nestedScrollHost,
        @NonNull DotTabLayout tabDot, @NonNull ViewPager2 viewPager) {
      this.root = rootView;
      this.scrollHost = nestedScrollHost;
      this.tabDot = tabDot;
      this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return root;
    }

    @NonNull
    public static EmotionTabsBinding bind(@NonNull View rootView) {
      // Each lookup stores its id first so a missing view can be reported by name.
      int id;
      // The three lookups run in order and break at the first missing child, so a tree lacking
      // both tab_dot and vp_emotion reports tab_dot.
      missingId: {
        id = R.id.nested_scroll_host;
        NestedScrollableHost nestedScrollHost = ViewBindings.findChildViewById(rootView, id);
        if (nestedScrollHost == null) {
          break missingId;
        }

        id = R.id.tab_dot;
        DotTabLayout tabDot = ViewBindings.findChildViewById(rootView, id);
        if (tabDot == null) {
          break missingId;
        }

        id = R.id.vp_emotion;
        // vp_emotion must resolve to a ViewPager2; a view of another type under this id fails the
        // assignment cast.
        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
          break missingId;
        }

        // The root cast requires a ConstraintLayout at the top of the tree; otherwise a
        // ClassCastException is thrown here.
        return new EmotionTabsBinding((ConstraintLayout) rootView, nestedScrollHost, tabDot,
            viewPager);
      }
      // Only reached by a break, so the reported name is always that of the first child not found.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
