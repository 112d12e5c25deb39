/*
 * Holds the icon and label views of one sound-effect item under a ConstraintLayout root. inflate
 * builds the item from R.layout.item_sound_effect_panel and passes its root to bind, which finds
 * the image and text children and returns the holder. Callers with an already inflated view call
 * bind directly.
 */
package app.room.binding;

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

import com.lanlatix.alrivio.room.R;

public final class SoundEffectItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSoundEffectItem;

  @NonNull
  public final AppCompatTextView tvSoundEffectItem;

  public SoundEffectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSoundEffectItem, @NonNull AppCompatTextView tvSoundEffectItem) {
    this.rootView = rootView;
    this.ivSoundEffectItem = ivSoundEffectItem;
    this.tvSoundEffectItem = tvSoundEffectItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundEffectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent is, so parent only supplies layout
    // params here. Attaching happens through addView, and a null parent with attachToParent true
    // throws there.
    View root = inflater.inflate(R.layout.item_sound_effect_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundEffectItemBinding bind(@NonNull View rootView) {
    int id;
    // iv_sound_effect_item is checked first, so if both children are missing the error names that
    // ID.
    missingId: {
      id = R.id.iv_sound_effect_item;
      AppCompatImageView ivSoundEffectItem = ViewBindings.findChildViewById(rootView, id);
      if (ivSoundEffectItem == null) {
        break missingId;
      }

      id = R.id.tv_sound_effect_item;
      AppCompatTextView tvSoundEffectItem = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundEffectItem == null) {
        break missingId;
      }

      return new SoundEffectItemBinding((ConstraintLayout) rootView, ivSoundEffectItem,
          tvSoundEffectItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
