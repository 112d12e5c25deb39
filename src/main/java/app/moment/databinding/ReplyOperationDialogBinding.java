/*
 * Binds the reply operation dialog layout, a ConstraintLayout root with delete and report text
 * views split by a divider. The one-argument inflate delegates to the three-argument form with no
 * parent, and that form inflates the layout and hands the root to bind. bind finds the three
 * children by id and either builds the holder or throws, naming the first missing id.
 */
package app.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.moment.R;

public final class ReplyOperationDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvDelete;
    @NonNull
    public final AppCompatTextView tvReport;
    //分割线
    @NonNull
    public final View divider;
    public ReplyOperationDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView tvDelete, @NonNull AppCompatTextView tvReport,
            @NonNull View divider) {
        this.rootView = rootView;
        this.tvDelete = tvDelete;
        this.tvReport = tvReport;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReplyOperationDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater cannot derive layout params from a container, and
        // attachToParent false skips addView, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReplyOperationDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_reply_operation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReplyOperationDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_delete;
            AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_report;
            AppCompatTextView tvReport = ViewBindings.findChildViewById(rootView, id);
            if (tvReport == null) {
                break missingId;
            }

            // The divider is typed as a plain View and found by the id v_line, so a view of any
            // class under that id satisfies the lookup.
            id = R.id.v_line;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new ReplyOperationDialogBinding((ConstraintLayout) rootView, tvDelete, tvReport,
                    divider);
        }
        // This line is reached only through a break, never after the return above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
