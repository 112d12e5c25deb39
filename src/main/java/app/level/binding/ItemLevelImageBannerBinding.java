/*
 * Holds typed references to the four child views of the item_level_image_banner layout so callers
 * reach them without repeated lookups. inflate builds the view tree from that layout and hands its
 * root to bind. bind finds each required child by ID in a fixed order and either returns a filled
 * binding or throws an exception naming the first ID it could not find. Every field is assigned
 * once in the constructor and cannot change afterwards.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.level.R;
import com.lanlatix.alrivio.level.view.ReceivedLabel;

public final class ItemLevelImageBannerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView icon;

    @NonNull
    public final ReceivedLabel receivedLabel;

    @NonNull
    public final AppCompatTextView tvLevel;

    @NonNull
    public final AppCompatTextView tvTitle;

    public ItemLevelImageBannerBinding(@NonNull ConstraintLayout rootView,
            @NonNull NetworkImageView icon, @NonNull ReceivedLabel receivedLabel,
            @NonNull AppCompatTextView tvLevel, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.icon = icon;
        this.receivedLabel = receivedLabel;
        this.tvLevel = tvLevel;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLevelImageBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the call returns the inflated layout root rather than
        // parent, while a non-null parent still supplies layout parameters; attaching happens by
        // hand below, so bind always receives the layout root.
        View root = inflater.inflate(R.layout.item_level_image_banner, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLevelImageBannerBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the ID of the first missing view in id.
        int id;
        missingId: {
            id = R.id.icon;
            // findChildViewById returns an unchecked generic type, so a view that has this ID but
            // another class fails on this assignment with ClassCastException, not with the
            // missing-view exception below.
            NetworkImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.received_label;
            ReceivedLabel receivedLabel = ViewBindings.findChildViewById(rootView, id);
            if (receivedLabel == null) {
                break missingId;
            }

            id = R.id.tv_level;
            AppCompatTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; a root of any other type
            // throws ClassCastException here.
            return new ItemLevelImageBannerBinding((ConstraintLayout) rootView, icon, receivedLabel,
                    tvLevel, tvTitle);
        }
        // Example: if icon and received_label exist but tv_level does not, id still holds
        // R.id.tv_level, tv_title is never looked up, and the message carries the full resource
        // name of tv_level.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
