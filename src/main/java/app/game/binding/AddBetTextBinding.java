/*
 * Wraps a layout whose root is itself an AppCompatTextView, so the binding holds that one view and
 * nothing else. inflate builds the view and passes it to bind, which casts the root and looks up
 * no children.
 */
package app.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.alrivio.game.R;

public final class AddBetTextBinding implements ViewBinding {

    @NonNull
    public final AppCompatTextView rootView;

    public AddBetTextBinding(@NonNull AppCompatTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static AddBetTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, so parent only supplies layout params. The addView
        // call below does the attaching, which means parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_add_bet_textview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddBetTextBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view class fails this cast with ClassCastException.
        return new AddBetTextBinding((AppCompatTextView) rootView);
    }
}
