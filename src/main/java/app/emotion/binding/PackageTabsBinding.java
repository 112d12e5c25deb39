/*
 * Binds the package tabs panel: a ConstraintLayout root with a content layout, a tips container, a
 * tab strip, an outside view and a ViewPager2, all five required. Only bind is offered, so the
 * tree is inflated elsewhere. The tips container is a FrameLayout, so a tips layout such as the
 * portrait or landscape tips can be inflated into it.
 */
package app.emotion.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.alrivio.emotion.R;
import com.google.android.material.tabs.TabLayout;

public final class PackageTabsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout tipsLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final View outsideView;

    @NonNull
    public final ViewPager2 viewPager;

    public PackageTabsBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout tipsLayout,
        @NonNull TabLayout tabLayout, @NonNull View outsideView, @NonNull ViewPager2 viewPager) {
      this.root = rootView;
      this.contentLayout = contentLayout;
      this.tipsLayout = tipsLayout;
      this.tabLayout = tabLayout;
      this.outsideView = outsideView;
      this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return root;
    }

    @NonNull
    public static PackageTabsBinding bind(@NonNull View rootView) {
      // Each lookup stores its id first so a missing view can be reported by name.
      int id;
      // Five lookups run in order and break at the first miss; for example, if only v_outside and
      // vp_emotion_package are absent, the first three succeed and the error names v_outside.
      missingId: {
        id = R.id.cl_content;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
          break missingId;
        }

        id = R.id.fl_tips;
        // fl_tips must be a FrameLayout; a different container type under this id fails the
        // assignment cast.
        FrameLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
        if (tipsLayout == null) {
          break missingId;
        }

        id = R.id.tab_package;
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout == null) {
          break missingId;
        }

        id = R.id.v_outside;
        // Looked up as a plain View, so any view type under v_outside is accepted.
        View outsideView = ViewBindings.findChildViewById(rootView, id);
        if (outsideView == null) {
          break missingId;
        }

        id = R.id.vp_emotion_package;
        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
          break missingId;
        }

        // The root cast requires a ConstraintLayout; a different root throws ClassCastException
        // even when all five children were found.
        return new PackageTabsBinding((ConstraintLayout) rootView, contentLayout, tipsLayout,
            tabLayout, outsideView, viewPager);
      }
      // Reached only through a break, so id holds the first missing child's id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
