/*
 * Wraps the layout layout_red_packet_option_item so callers reach its icon and value views as
 * typed fields instead of repeated lookups. inflate creates the view tree and hands it to bind.
 * bind finds both required children, checks that they exist and builds the holder. A missing child
 * stops binding with an exception naming its id.
 */
package app.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.game.R;

public final class OptionItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final AppCompatTextView tvValue;

    public OptionItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivIcon,
                              @NonNull AppCompatTextView tvValue) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static OptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Passing parent with false lets the inflater take layout parameters from parent without
        // attaching the view. The attach is done by hand below, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_red_packet_option_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OptionItemBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so if iv_icon is found but tv_value is not, the
        // message names tv_value.
        int id;
        id = R.id.iv_icon;
        AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivIcon != null) {
            id = R.id.tv_value;
            AppCompatTextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue != null) {
                return new OptionItemBinding((ConstraintLayout) rootView, ivIcon, tvValue);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
