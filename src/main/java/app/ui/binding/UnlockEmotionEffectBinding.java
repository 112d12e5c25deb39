/*
 * Binds the views of the layout_unlock_emotion_effect layout, two animation views, an effect view,
 * a network image, two game text views and a mask view, to typed fields. inflate builds the layout
 * and passes its root to bind. bind resolves seven children in a fixed order and throws on the
 * first missing id, so a returned binding holds every view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.game.GameTextView;

public final class UnlockEmotionEffectBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * animBackground and animEmotionBackground are both WeAnimView, told apart only by their ids
     * anim_bg and anim_emotion_bg.
     */
    @NonNull
    public final WeAnimView animBackground;

    @NonNull
    public final WeAnimView animEmotionBackground;

    @NonNull
    public final EffectView emotionEffect;

    @NonNull
    public final NetworkImageView placeholderImage;

    @NonNull
    public final GameTextView expireText;

    @NonNull
    public final GameTextView tipsText;

    /**
     * Held as a plain View, so any view class under v_mask satisfies the lookup.
     */
    @NonNull
    public final View maskView;

    /**
     * Parameters are positional; passing the two WeAnimView or the two GameTextView arguments in
     * swapped order compiles but binds each field to the wrong view.
     */
    public UnlockEmotionEffectBinding(@NonNull ConstraintLayout rootLayout,
                                      @NonNull WeAnimView animBackground,
                                      @NonNull WeAnimView animEmotionBackground,
                                      @NonNull EffectView emotionEffect,
                                      @NonNull NetworkImageView placeholderImage,
                                      @NonNull GameTextView expireText, @NonNull GameTextView tipsText,
                                      @NonNull View maskView) {
        this.rootLayout = rootLayout;
        this.animBackground = animBackground;
        this.animEmotionBackground = animEmotionBackground;
        this.emotionEffect = emotionEffect;
        this.placeholderImage = placeholderImage;
        this.expireText = expireText;
        this.tipsText = tipsText;
        this.maskView = maskView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static UnlockEmotionEffectBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here so that the parent only supplies layout parameters; attaching is
        // done below, which keeps the value handed to bind equal to the inflated root.
        View root = inflater.inflate(R.layout.layout_unlock_emotion_effect, parent, false);
        if (attachToParent) {
            // attachToParent may only be true with a non-null parent, because addView is called on
            // it directly.
            parent.addView(root);
        }
        // The binding is built whether or not the view was attached, so both paths return the same
        // kind of object.
        return bind(root);
    }

    @NonNull
    public static UnlockEmotionEffectBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that, once a break leaves this block, it still names the
        // missing view.
        missingId: {
            id = R.id.anim_bg;
            // A view with this id but another type fails the implicit cast to WeAnimView with a
            // ClassCastException, not the missing-view exception.
            WeAnimView animBackground = ViewBindings.findChildViewById(rootView, id);
            if (animBackground == null) {
                break missingId;
            }

            id = R.id.anim_emotion_bg;
            WeAnimView animEmotionBackground = ViewBindings.findChildViewById(rootView, id);
            if (animEmotionBackground == null) {
                break missingId;
            }

            id = R.id.ev_emotion;
            EffectView emotionEffect = ViewBindings.findChildViewById(rootView, id);
            if (emotionEffect == null) {
                break missingId;
            }

            id = R.id.iv_placeholder;
            NetworkImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
            if (placeholderImage == null) {
                break missingId;
            }

            id = R.id.tv_expire;
            // For example, if tv_expire is absent, the search stops here with id equal to
            // tv_expire, and tv_tips and v_mask are never checked.
            GameTextView expireText = ViewBindings.findChildViewById(rootView, id);
            if (expireText == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            GameTextView tipsText = ViewBindings.findChildViewById(rootView, id);
            if (tipsText == null) {
                break missingId;
            }

            id = R.id.v_mask;
            View maskView = ViewBindings.findChildViewById(rootView, id);
            if (maskView == null) {
                break missingId;
            }

            // The root is cast, not looked up by id, so the layout's top element must be a
            // ConstraintLayout.
            return new UnlockEmotionEffectBinding((ConstraintLayout) rootView, animBackground,
                animEmotionBackground, emotionEffect, placeholderImage, expireText, tipsText, maskView);
        }
        // The exception message ends with the full resource name of the missing id, such as
        // package:id/tv_expire.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
