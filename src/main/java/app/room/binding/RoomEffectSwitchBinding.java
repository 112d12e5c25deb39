/*
 * Binds one row of the item_room_effect_switch layout: a title and two switch widgets of different
 * types, a SwitchButton and a SwitchGameButton. inflate creates the row and passes it to bind.
 * bind can also be called directly on a row view inflated elsewhere; it resolves the three
 * children and builds the binding.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton;
import com.lanlatix.alrivio.commonui.widget.switchbutton.SwitchGameButton;
import com.lanlatix.alrivio.room.R;

public final class RoomEffectSwitchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Both switch fields are non-null after bind whatever their visibility, because the binding
     * does not choose between them and requires both to exist.
     */
    @NonNull
    public final SwitchButton switchBtn;

    @NonNull
    public final SwitchGameButton switchGameBtn;

    @NonNull
    public final AppCompatTextView switchTitle;

    public RoomEffectSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchButton switchBtn,
                                   @NonNull SwitchGameButton switchGameBtn, @NonNull AppCompatTextView switchTitle) {
        this.rootView = rootView;
        this.switchBtn = switchBtn;
        this.switchGameBtn = switchGameBtn;
        this.switchTitle = switchTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomEffectSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The false flag stops the inflater from attaching. When attachToParent is true, the root
        // is added to parent afterwards and bind runs on that same view, so the returned binding
        // refers to the attached view. A null parent with attachToParent true makes addView throw.
        View root = inflater.inflate(R.layout.item_room_effect_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomEffectSwitchBinding bind(@NonNull View rootView) {
        // Looks up each child in turn; the first missing one is reported by its resource name.
        int id;
        // If switch_btn is present but switch_game_btn is absent, the break leaves id as
        // switch_game_btn and switch_title is never checked.
        missingId: {
            id = R.id.switch_btn;
            SwitchButton switchBtn = ViewBindings.findChildViewById(rootView, id);
            if (switchBtn == null) {
                break missingId;
            }

            id = R.id.switch_game_btn;
            SwitchGameButton switchGameBtn = ViewBindings.findChildViewById(rootView, id);
            if (switchGameBtn == null) {
                break missingId;
            }

            id = R.id.switch_title;
            AppCompatTextView switchTitle = ViewBindings.findChildViewById(rootView, id);
            if (switchTitle == null) {
                break missingId;
            }

            // The row's top-level view must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new RoomEffectSwitchBinding((ConstraintLayout) rootView, switchBtn, switchGameBtn, switchTitle);
        }
        // The resource name is resolved only on failure, so a successful bind does no lookup by
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
