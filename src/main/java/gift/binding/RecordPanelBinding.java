/*
 * Binds a ConstraintLayout root to a single RecyclerView found under the id record_rv, and exposes
 * it as recordRv alongside the root returned by getRoot.
 */
package gift.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.gift.R;

public final class RecordPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recordRv;

    public RecordPanelBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView recordRv) {
        this.root = root;
        this.recordRv = recordRv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * One lookup means the break can only carry R.id.record_rv, so the message always ends with
     * that id's resource name. The cast runs only after the lookup succeeds, so a wrong root type
     * with record_rv missing reports the missing view, not the cast.
     */
    @NonNull
    public static RecordPanelBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.record_rv;
            RecyclerView recordRv = ViewBindings.findChildViewById(rootView, id);
            if (recordRv == null) {
                break missingId;
            }

            return new RecordPanelBinding((ConstraintLayout) rootView, recordRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
