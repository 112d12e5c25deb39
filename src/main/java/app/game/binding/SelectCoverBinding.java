/*
 * Binds the cover selection screen: a ConstraintLayout root with a top bar, a ViewPager2 and a
 * text view found under btn_use_cover. inflate, in its one- or three-argument form, creates the
 * layout detached and passes it to bind. bind finds the three children by id and fails on the
 * first absent one.
 */
package app.game.binding;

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

import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.alrivio.game.R;

public final class SelectCoverBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView useCoverButton;

    @NonNull
    public final CommonTopBar topBar;

    @NonNull
    public final ViewPager2 viewPager;

    public SelectCoverBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView useCoverButton, @NonNull CommonTopBar topBar,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.useCoverButton = useCoverButton;
        this.topBar = topBar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectCoverBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root is inflated without parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here. When attachToParent is true, addView does it, which
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_red_packet_select_cover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectCoverBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Order is btn_use_cover, top_bar, view_pager2. A missing btn_use_cover stops the search
        // before the other two are looked up.
        missingId: {
            id = R.id.btn_use_cover;
            AppCompatTextView useCoverButton = ViewBindings.findChildViewById(rootView, id);
            if (useCoverButton == null) {
                break missingId;
            }

            id = R.id.top_bar;
            CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.view_pager2;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new SelectCoverBinding((ConstraintLayout) rootView, useCoverButton, topBar, viewPager);
        }
        // The message carries the full resource name of the id that broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
