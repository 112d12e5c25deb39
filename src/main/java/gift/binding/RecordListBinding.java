/*
 * Binds a ConstraintLayout root to one RecyclerView with id record_rv. bind returns an instance
 * when it is found and otherwise throws NullPointerException naming record_rv.
 */
package gift.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.gift.R;

public final class RecordListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recordRv;

    public RecordListBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView recordRv) {
        this.root = root;
        this.recordRv = recordRv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * RecordPanelBinding.bind runs the same check with the same id and root type. Any view that
     * binds with one of the two classes therefore also binds with the other.
     */
    @NonNull
    public static RecordListBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.record_rv;
            RecyclerView recordRv = ViewBindings.findChildViewById(rootView, id);
            if (recordRv == null) {
                break missingId;
            }

            return new RecordListBinding((ConstraintLayout) rootView, recordRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
