/*
 * Wraps the activity_lucky_gift_record layout, a ConstraintLayout root holding a tab layout, a top
 * bar and a ViewPager2, and exposes each view as a final field. The inflate overloads build the
 * view tree and pass its root to bind. bind looks up every child by id and either builds the
 * binding or throws, naming the first id it could not find.
 */
package gift.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.frame.commonui.widget.CommonTabLayout;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.alrivio.gift.R;

/**
 * View binding for the {@code activity_lucky_gift_record} layout.
 */
public final class ActivityLuckyGiftRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityLuckyGiftRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTabLayout tabLayout, @NonNull CommonTopBar topBar,
      @NonNull ViewPager2 viewPager) {
    this.root = rootView;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityLuckyGiftRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLuckyGiftRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams that match
    // parent without adding the view, so the explicit addView below is the only attach step. A
    // true attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_lucky_gift_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLuckyGiftRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so on a break it still holds the id that failed. If
    // tab_layout exists but top_bar does not, id ends as R.id.top_bar and view_pager is never
    // searched.
    missingId: {
      id = R.id.tab_layout;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityLuckyGiftRecordBinding((ConstraintLayout) rootView, tabLayout, topBar,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
