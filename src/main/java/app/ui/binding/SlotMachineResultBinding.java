/*
 * Binds the three result image views of the slot machine layout. Unlike the other inflate methods
 * here, this one attaches the layout straight into the given parent and then binds the parent
 * itself. The images are therefore searched for under that container, and rootView ends up being
 * the parent rather than a separate inflated root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

public final class SlotMachineResultBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final AppCompatImageView resultImage1;

    @NonNull
    public final AppCompatImageView resultImage2;

    @NonNull
    public final AppCompatImageView resultImage3;

    public SlotMachineResultBinding(@NonNull View rootView, @NonNull AppCompatImageView resultImage1,
            @NonNull AppCompatImageView resultImage2, @NonNull AppCompatImageView resultImage3) {
        this.rootView = rootView;
        this.resultImage1 = resultImage1;
        this.resultImage2 = resultImage2;
        this.resultImage3 = resultImage3;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SlotMachineResultBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parameter is marked non-null, but this explicit check still fails with the message
        // parent before any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent. Its return value is not kept
        // because bind is given parent directly.
        inflater.inflate(R.layout.layout_emotion_slotmachine_result, parent);
        return bind(parent);
    }

    @NonNull
    public static SlotMachineResultBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_result_1;
            AppCompatImageView resultImage1 = ViewBindings.findChildViewById(rootView, id);
            if (resultImage1 == null) {
                break missingId;
            }

            id = R.id.iv_result_2;
            AppCompatImageView resultImage2 = ViewBindings.findChildViewById(rootView, id);
            if (resultImage2 == null) {
                break missingId;
            }

            id = R.id.iv_result_3;
            AppCompatImageView resultImage3 = ViewBindings.findChildViewById(rootView, id);
            if (resultImage3 == null) {
                break missingId;
            }

            // rootView is stored uncast as a plain View, so any container type can serve as the
            // root of this binding.
            return new SlotMachineResultBinding(rootView, resultImage1, resultImage2, resultImage3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
