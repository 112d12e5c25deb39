/*
 * Binds a ConstraintLayout root to its single RecyclerView, gift_list. bind throws
 * NullPointerException naming gift_list when that view is not found, and ClassCastException when
 * the root is not a ConstraintLayout.
 */
package gift.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.gift.R;

public final class GiftListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView giftList;

    public GiftListBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView giftList) {
        this.root = root;
        this.giftList = giftList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * With one lookup there is only one id the break can carry, so the error message always names
     * gift_list.
     */
    @NonNull
    public static GiftListBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.gift_list;
            RecyclerView giftList = ViewBindings.findChildViewById(rootView, id);
            if (giftList == null) {
                break missingId;
            }

            return new GiftListBinding((ConstraintLayout) rootView, giftList);
        }
        // The label and this local String share the name missingId without clashing, since Java
        // keeps statement labels and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
