/*
 * Binds one item_mic_mode_select layout: inflate creates it and passes its root to bind, which
 * finds five required children. The constructor then fixes them in final fields next to the root
 * that getRoot returns. Callers reuse the stored references rather than searching the tree on each
 * update. An absent child stops bind with a NullPointerException naming the first missing ID in
 * lookup order.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.room.R;

public final class MicModeSelectBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clUseStatus;

    @NonNull
    public final NetworkImageView ivBg;

    @NonNull
    public final AppCompatImageView ivMicPeople;

    @NonNull
    public final AppCompatTextView tvPeople;

    @NonNull
    public final AppCompatTextView tvUseStatus;

    public MicModeSelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clUseStatus, @NonNull NetworkImageView ivBg,
            @NonNull AppCompatImageView ivMicPeople, @NonNull AppCompatTextView tvPeople,
            @NonNull AppCompatTextView tvUseStatus) {
        this.rootView = rootView;
        this.clUseStatus = clUseStatus;
        this.ivBg = ivBg;
        this.ivMicPeople = ivMicPeople;
        this.tvPeople = tvPeople;
        this.tvUseStatus = tvUseStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MicModeSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout root instead of parent, so bind
        // receives the ConstraintLayout it casts. A given parent still shapes the root's layout
        // params.
        View root = inflater.inflate(R.layout.item_mic_mode_select, parent, false);
        if (attachToParent) {
            // Only runs when attachToParent is true, and a null parent then throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MicModeSelectBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        // Lookup order is cl_use_status, iv_bg, iv_mic_people, tv_people, tv_use_status. With
        // iv_bg and tv_people both absent, iv_bg is reported, because it is checked second.
        missingId: {
            id = R.id.cl_use_status;
            ConstraintLayout clUseStatus = ViewBindings.findChildViewById(rootView, id);
            if (clUseStatus == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            // A view under iv_bg that is not a NetworkImageView fails the assignment's cast with
            // ClassCastException, not the missing-view error.
            NetworkImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_mic_people;
            AppCompatImageView ivMicPeople = ViewBindings.findChildViewById(rootView, id);
            if (ivMicPeople == null) {
                break missingId;
            }

            id = R.id.tv_people;
            AppCompatTextView tvPeople = ViewBindings.findChildViewById(rootView, id);
            if (tvPeople == null) {
                break missingId;
            }

            id = R.id.tv_use_status;
            AppCompatTextView tvUseStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvUseStatus == null) {
                break missingId;
            }

            return new MicModeSelectBinding((ConstraintLayout) rootView, clUseStatus, ivBg,
                    ivMicPeople, tvPeople, tvUseStatus);
        }
        // id still holds the last ID tried, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
