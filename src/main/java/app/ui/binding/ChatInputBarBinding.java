/*
 * Holds typed references to the six required child views of a layout that is already inflated and
 * whose root is a ConstraintLayout. bind looks up each ID under the root in alphabetical order of
 * ID names and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing ID. There is no inflate method here, so callers
 * must inflate the layout themselves.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.game.GameTextView;

public final class ChatInputBarBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView btnSend;
    /**
     * Bound from R.id.l_bottom, so its ID does not follow the field name. It is declared second
     * but comes third in the constructor and in bind's lookups.
     */
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final AppCompatImageView ivInputBg;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView messageRv;
    @NonNull
    public final GameTextView tvInput;
    @NonNull
    public final View vLine;

    /**
     * btnSend and ivInputBg are adjacent parameters of the same type, so swapping them compiles
     * and silently exchanges the two image views.
     */
    public ChatInputBarBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnSend, @NonNull AppCompatImageView ivInputBg, @NonNull ConstraintLayout bottomLayout, @NonNull RecyclerView messageRv, @NonNull GameTextView tvInput, @NonNull View vLine) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.ivInputBg = ivInputBg;
        this.bottomLayout = bottomLayout;
        this.messageRv = messageRv;
        this.tvInput = tvInput;
        this.vLine = vLine;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ChatInputBarBinding bind(@NonNull View rootView) {
        int i = R.id.btn_send;
        AppCompatImageView btnSend = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
        if (btnSend != null) {
            i = R.id.iv_input_bg;
            AppCompatImageView ivInputBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
            if (ivInputBg != null) {
                i = R.id.l_bottom;
                ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                if (bottomLayout != null) {
                    i = R.id.message_rv;
                    RecyclerView messageRv = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                    if (messageRv != null) {
                        i = R.id.tv_input;
                        GameTextView tvInput = (GameTextView) ViewBindings.findChildViewById(rootView, i);
                        if (tvInput != null) {
                            i = R.id.v_line;
                            View vLine = ViewBindings.findChildViewById(rootView, i);
                            if (vLine != null) {
                                // The ConstraintLayout cast of rootView runs only after all six
                                // lookups succeed; a different root class throws
                                // ClassCastException here.
                                return new ChatInputBarBinding((ConstraintLayout) rootView, btnSend, ivInputBg, bottomLayout, messageRv, tvInput, vLine);
                            }
                        }
                    }
                }
            }
        }
        // i still holds the ID whose lookup returned null. For example, with tv_input absent the
        // message ends in :id/tv_input, and v_line is never searched.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
