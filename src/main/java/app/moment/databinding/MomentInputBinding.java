/*
 * Binds the moment input bar: an edit text, a bottom fragment container, an inner input container
 * and a send button under a ConstraintLayout root. There is no inflate method here, so the view
 * must already be inflated before bind is called. bind resolves the four children by id and either
 * returns the holder or throws, naming the first missing id.
 */
package app.moment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.text.DataBindingSpanEditText;
import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.alrivio.moment.R;

/**
 * 动态输入框
 */
public final class MomentInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DataBindingSpanEditText editText;
    @NonNull
    public final FragmentContainerView fvBottom;
    //输入容器
    @NonNull
    public final ConstraintLayout inputCl;
    @NonNull
    public final CommonButton sendBtn;
    public MomentInputBinding(@NonNull ConstraintLayout rootView,
            @NonNull DataBindingSpanEditText editText, @NonNull FragmentContainerView fvBottom,
            @NonNull ConstraintLayout inputCl, @NonNull CommonButton sendBtn) {
        this.rootView = rootView;
        this.editText = editText;
        this.fvBottom = fvBottom;
        this.inputCl = inputCl;
        this.sendBtn = sendBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentInputBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.edit_text;
            DataBindingSpanEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.fv_bottom;
            FragmentContainerView fvBottom = ViewBindings.findChildViewById(rootView, id);
            if (fvBottom == null) {
                break missingId;
            }

            // inputCl is a nested ConstraintLayout, separate from rootView. findChildViewById
            // searches only below the root, so input_cl must name a descendant and cannot be the
            // root's own id.
            id = R.id.input_cl;
            ConstraintLayout inputCl = ViewBindings.findChildViewById(rootView, id);
            if (inputCl == null) {
                break missingId;
            }

            id = R.id.send_btn;
            CommonButton sendBtn = ViewBindings.findChildViewById(rootView, id);
            if (sendBtn == null) {
                break missingId;
            }

            return new MomentInputBinding((ConstraintLayout) rootView, editText, fvBottom, inputCl,
                    sendBtn);
        }
        // id is assigned before each lookup, so at any break it holds the id of the lookup that
        // failed when the message is built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
