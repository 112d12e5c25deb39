/*
 * Wraps the activity_party_banner_preview layout with typed fields for its ConstraintLayout root
 * and three required children: a CommonButton, a NetworkImageView and a CommonTopBar. inflate
 * creates the layout and passes the root to bind. bind finds the three ids in order and either
 * builds the binding or throws an exception naming the first id it did not find.
 */
package app.party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.alrivio.party.R;

public final class PartyBannerPreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonButton btnReplace;

    @NonNull
    public final NetworkImageView ivBanner;

    @NonNull
    public final CommonTopBar topBar;

    public PartyBannerPreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonButton btnReplace, @NonNull NetworkImageView ivBanner,
            @NonNull CommonTopBar topBar) {
        this.rootView = rootView;
        this.btnReplace = btnReplace;
        this.ivBanner = ivBanner;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PartyBannerPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PartyBannerPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the root to parent afterwards only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_party_banner_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PartyBannerPreviewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that was not found.
        int id;
        missingId: {
            // Lookups run btn_replace, iv_banner, then top_bar; if only iv_banner is missing, id
            // is left as R.id.iv_banner, and that name appears in the exception.
            id = R.id.btn_replace;
            CommonButton btnReplace = (CommonButton) ViewBindings.findChildViewById(rootView, id);
            if (btnReplace == null) {
                break missingId;
            }

            id = R.id.iv_banner;
            NetworkImageView ivBanner = (NetworkImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBanner == null) {
                break missingId;
            }

            id = R.id.top_bar;
            CommonTopBar topBar = (CommonTopBar) ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout only here, after all three children are found,
            // so a wrong root type fails with a ClassCastException.
            return new PartyBannerPreviewBinding((ConstraintLayout) rootView, btnReplace, ivBanner,
                    topBar);
        }
        // Converts the failed id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
