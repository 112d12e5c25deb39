/*
 * Holds final, typed references to the views of the gift pack list item layout, so callers can
 * reach them without repeated id lookups. inflate builds the layout from XML and passes its root
 * to bind. bind resolves each required child by id in a fixed order and only then calls the
 * constructor, which just stores the references. If any of the five children is absent, bind
 * throws and returns no binding.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.level.R;

public final class GiftPackItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references, so
     * those views can be shown or hidden together through this one field.
     */
    @NonNull
    public final Group groupReceived;

    @NonNull
    public final AppCompatImageView ivReceived;

    @NonNull
    public final RecyclerView rvGifts;

    @NonNull
    public final AppCompatTextView tvPackLevel;

    @NonNull
    public final View vReceivedBg;

    public GiftPackItemBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupReceived,
        @NonNull AppCompatImageView ivReceived, @NonNull RecyclerView rvGifts,
        @NonNull AppCompatTextView tvPackLevel, @NonNull View vReceivedBg) {
        this.rootView = rootView;
        this.groupReceived = groupReceived;
        this.ivReceived = ivReceived;
        this.rvGifts = rvGifts;
        this.tvPackLevel = tvPackLevel;
        this.vReceivedBg = vReceivedBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftPackItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is passed, so the parent still supplies
        // LayoutParams for the root, while actually adding it is left to the attachToParent flag
        // below.
        View root = inflater.inflate(R.layout.item_level_gift_pack_list_item, parent, false);
        // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftPackItemBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so after a break it still holds the first id that
        // was not found, and the lookups after it are skipped.
        int id;
        missingId: {
            id = R.id.group_received;
            Group groupReceived = ViewBindings.findChildViewById(rootView, id);
            if (groupReceived == null) {
                break missingId;
            }

            id = R.id.iv_received;
            AppCompatImageView ivReceived = ViewBindings.findChildViewById(rootView, id);
            if (ivReceived == null) {
                break missingId;
            }

            id = R.id.rv_gifts;
            RecyclerView rvGifts = ViewBindings.findChildViewById(rootView, id);
            if (rvGifts == null) {
                break missingId;
            }

            id = R.id.tv_pack_level;
            AppCompatTextView tvPackLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvPackLevel == null) {
                break missingId;
            }

            id = R.id.v_received_bg;
            View vReceivedBg = ViewBindings.findChildViewById(rootView, id);
            if (vReceivedBg == null) {
                break missingId;
            }

            // Reached only when all five views were found; the root must itself be a
            // ConstraintLayout, otherwise this cast throws ClassCastException instead of the
            // missing-view error.
            return new GiftPackItemBinding((ConstraintLayout) rootView, groupReceived, ivReceived,
                rvGifts, tvPackLevel, vReceivedBg);
        }
        // getResourceName gives the package:id/entry form of the id. For example, a layout that
        // has group_received and iv_received but no rv_gifts reports the rv_gifts name here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
