/*
 * Holds typed references to the eight views of the layout layout_red_packet_rain_skin_item, root
 * included. inflate builds the tree and defers to bind. bind looks up seven children in a fixed
 * order and stops at the first one absent, throwing with that child's resource name. Callers that
 * already have the inflated view can call bind directly. Either way the root must be a
 * ConstraintLayout for the cast in bind to succeed.
 */
package app.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.game.R;

public final class RainSkinItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivLock;

    @NonNull
    public final NetworkImageView ivRedPacketCover;

    /**
     * A ConstraintLayout Group holds no content of its own. Setting its visibility applies to
     * every view it references, so toggling this field affects several views at once.
     */
    @NonNull
    public final Group lockGroup;

    @NonNull
    public final AppCompatTextView tvNew;

    @NonNull
    public final AppCompatTextView tvPeriod;

    @NonNull
    public final AppCompatTextView tvView;

    @NonNull
    public final View vMask;

    public RainSkinItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivLock,
                                @NonNull NetworkImageView ivRedPacketCover, @NonNull Group lockGroup,
                                @NonNull AppCompatTextView tvNew, @NonNull AppCompatTextView tvPeriod,
                                @NonNull AppCompatTextView tvView, @NonNull View vMask) {
        this.rootView = rootView;
        this.ivLock = ivLock;
        this.ivRedPacketCover = ivRedPacketCover;
        this.lockGroup = lockGroup;
        this.tvNew = tvNew;
        this.tvPeriod = tvPeriod;
        this.tvView = tvView;
        this.vMask = vMask;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RainSkinItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The view is inflated without attaching, so bind runs before the view joins parent. When
        // attachToParent is true the view is added afterward, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_red_packet_rain_skin_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RainSkinItemBinding bind(@NonNull View rootView) {
        // Each lookup overwrites id before it runs, so after the chain breaks id names the first
        // missing view. For example, with iv_lock and iv_red_packet_cover present but lock_group
        // absent, the exception reports lock_group and the later ids are never searched.
        int id;
        id = R.id.iv_lock;
        // findChildViewById searches the descendants of rootView, not rootView itself, and returns
        // null when nothing matches. The nested checks turn that null into the exception below.
        AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
        if (ivLock != null) {
            id = R.id.iv_red_packet_cover;
            NetworkImageView ivRedPacketCover = ViewBindings.findChildViewById(rootView, id);
            if (ivRedPacketCover != null) {
                id = R.id.lock_group;
                Group lockGroup = ViewBindings.findChildViewById(rootView, id);
                if (lockGroup != null) {
                    id = R.id.tv_new;
                    AppCompatTextView tvNew = ViewBindings.findChildViewById(rootView, id);
                    if (tvNew != null) {
                        id = R.id.tv_period;
                        AppCompatTextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
                        if (tvPeriod != null) {
                            id = R.id.tv_view;
                            AppCompatTextView tvView = ViewBindings.findChildViewById(rootView, id);
                            if (tvView != null) {
                                id = R.id.v_mask;
                                View vMask = ViewBindings.findChildViewById(rootView, id);
                                if (vMask != null) {
                                    return new RainSkinItemBinding((ConstraintLayout) rootView, ivLock, ivRedPacketCover,
                                            lockGroup, tvNew, tvPeriod, tvView, vMask);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
