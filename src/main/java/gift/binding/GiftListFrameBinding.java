/*
 * Same shape as GiftListBinding, but the root must be a FrameLayout. bind finds the RecyclerView
 * gift_list below it. It fails with NullPointerException if gift_list is absent, or with
 * ClassCastException if the root is another type.
 */
package gift.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.gift.R;

/**
 * 礼物列表
 *
 */
public final class GiftListFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final RecyclerView giftList;

    public GiftListFrameBinding(@NonNull FrameLayout root, @NonNull RecyclerView giftList) {
        this.root = root;
        this.giftList = giftList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * The lookup of gift_list searches the views below rootView. The cast to FrameLayout runs only
     * after that lookup succeeds, so a wrong root type is reported only once gift_list exists.
     */
    @NonNull
    public static GiftListFrameBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.gift_list;
            RecyclerView giftList = ViewBindings.findChildViewById(rootView, id);
            if (giftList == null) {
                break missingId;
            }

            return new GiftListFrameBinding((FrameLayout) rootView, giftList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
