/*
 * Gives typed access to the tab layout and pager of activity_relationship. inflate inflates the
 * layout and passes the root to bind. bind finds common_tab_layout and then vp_content, and throws
 * a NullPointerException naming the first id that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.lanlatix.alrivio.follow.R;
import com.lanlatix.frame.commonui.widget.CommonTabLayout;

/** Binds activity_relationship: the fans / following tabs over their pager. */
public final class ActivityRelationshipBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so the layout's top element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up under id common_tab_layout.
     */
    @NonNull
    public final CommonTabLayout tabLayout;

    /**
     * Looked up under id vp_content.
     */
    @NonNull
    public final ViewPager2 viewPager;

    private ActivityRelationshipBinding(@NonNull LinearLayout rootView, @NonNull CommonTabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRelationshipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRelationshipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that parent only supplies layout params; the view is added by
        // hand when attachToParent is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_relationship, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRelationshipBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id set to the lookup that failed. If vp_content is absent, the message
        // names vp_content, because the tab layout was already found.
        missingId: {
            id = R.id.common_tab_layout;
            CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.vp_content;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            return new ActivityRelationshipBinding((LinearLayout) rootView, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
