/*
 * Binds the activity_party_square layout to typed fields: a Banner, a CommonTabLayout, a
 * ViewPager2, a CommonTopBar, text views and ConstraintLayout containers under a ConstraintLayout
 * root. Both inflate overloads end in bind. bind searches for eight required child ids in order
 * and builds the binding through the constructor only when all are found. Otherwise it throws a
 * NullPointerException whose message carries the resource name of the first absent id.
 */
package app.party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.frame.commonui.widget.CommonTabLayout;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.youth.banner.Banner;
import com.lanlatix.alrivio.party.R;

public final class PartySquareBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Banner banner;

    /**
     * btnCreate is typed AppCompatTextView, so bind accepts any AppCompatTextView with this id and
     * fails with a ClassCastException for other view classes.
     */
    @NonNull
    public final AppCompatTextView btnCreate;

    @NonNull
    public final ConstraintLayout clBottomButton;

    @NonNull
    public final ConstraintLayout clCreateTip;

    @NonNull
    public final CommonTabLayout tabLayout;

    @NonNull
    public final CommonTopBar topBar;

    @NonNull
    public final AppCompatTextView tvCreateTip;

    /**
     * Typed as ViewPager2, so the view with id view_page must be a ViewPager2 or the cast in bind
     * fails.
     */
    @NonNull
    public final ViewPager2 viewPage;

    /**
     * Stores the nine references without checks; non-null contents come from bind, which calls
     * this only after every lookup succeeds.
     */
    public PartySquareBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
            @NonNull AppCompatTextView btnCreate, @NonNull ConstraintLayout clBottomButton,
            @NonNull ConstraintLayout clCreateTip, @NonNull CommonTabLayout tabLayout,
            @NonNull CommonTopBar topBar, @NonNull AppCompatTextView tvCreateTip,
            @NonNull ViewPager2 viewPage) {
        this.rootView = rootView;
        this.banner = banner;
        this.btnCreate = btnCreate;
        this.clBottomButton = clBottomButton;
        this.clCreateTip = clCreateTip;
        this.tabLayout = tabLayout;
        this.topBar = topBar;
        this.tvCreateTip = tvCreateTip;
        this.viewPage = viewPage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PartySquareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PartySquareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the root to parent only when attachToParent is
        // true; that case needs a non-null parent, and bind runs after the view is already
        // attached.
        View root = inflater.inflate(R.layout.activity_party_square, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PartySquareBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that was not found.
        int id;
        missingId: {
            // Lookups start with banner and end with view_page; id is updated before each one, so
            // if banner is found but btn_create is missing, the break leaves id as
            // R.id.btn_create.
            id = R.id.banner;
            Banner banner = (Banner) ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.btn_create;
            AppCompatTextView btnCreate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnCreate == null) {
                break missingId;
            }

            id = R.id.cl_bottom_button;
            ConstraintLayout clBottomButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBottomButton == null) {
                break missingId;
            }

            id = R.id.cl_create_tip;
            ConstraintLayout clCreateTip = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clCreateTip == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            CommonTabLayout tabLayout = (CommonTabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.top_bar;
            CommonTopBar topBar = (CommonTopBar) ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_create_tip;
            AppCompatTextView tvCreateTip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCreateTip == null) {
                break missingId;
            }

            id = R.id.view_page;
            // The last lookup; passing this check means all eight children exist beneath rootView
            // with the expected types.
            ViewPager2 viewPage = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPage == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout only here, after all children are found.
            return new PartySquareBinding((ConstraintLayout) rootView, banner, btnCreate,
                    clBottomButton, clCreateTip, tabLayout, topBar, tvCreateTip, viewPage);
        }
        // Reached only through a break; only the first missing id is reported even if later ones
        // are also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
