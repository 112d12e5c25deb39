/*
 * Binds an already inflated layout whose ConstraintLayout root contains a divider view, an
 * editable text field and a title text. There is no inflate method, so callers build the view tree
 * themselves and pass its root to bind. bind looks the three children up by ID in order and
 * throws, naming the first missing ID, if any is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.operation.R;

public final class InfoInputBinding implements ViewBinding {
    public final @NonNull
    ConstraintLayout root;

    public final @NonNull
    View divideSpace1;

    public final @NonNull
    AppCompatEditText infoEt;

    public final @NonNull
    AppCompatTextView infoTitle;

    public InfoInputBinding(@NonNull ConstraintLayout root, @NonNull View divideSpace1,
                            @NonNull AppCompatEditText infoEt, @NonNull AppCompatTextView infoTitle) {
        this.root = root;
        this.divideSpace1 = divideSpace1;
        this.infoEt = infoEt;
        this.infoTitle = infoTitle;
    }

    @Override
    public @NonNull
    ConstraintLayout getRoot() {
        return root;
    }

    public static @NonNull
    InfoInputBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break out of the labeled block, it identifies
        // the first child not found.
        int id;
        missingId:
        {
            id = R.id.divide_space_1;
            View divideSpace1 = ViewBindings.findChildViewById(rootView, id);
            if (divideSpace1 == null) {
                break missingId;
            }

            id = R.id.info_et;
            AppCompatEditText infoEt = ViewBindings.findChildViewById(rootView, id);
            if (infoEt == null) {
                break missingId;
            }

            id = R.id.info_title;
            AppCompatTextView infoTitle = ViewBindings.findChildViewById(rootView, id);
            if (infoTitle == null) {
                break missingId;
            }

            return new InfoInputBinding((ConstraintLayout) rootView, divideSpace1, infoEt, infoTitle);
        }
        // getResourceName turns the numeric ID into a package:type/entry name for the message, and
        // the thrown NullPointerException carries that text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
