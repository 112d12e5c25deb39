/*
 * Binds one answer slot: a frame, an answer text, a WenextSvgaView effect, a score text and a sort
 * text, all found by id under a root view. bind checks the children in a fixed order and throws on
 * the first absent one. inflate instead puts the item layout into a given parent and binds that
 * parent, so the parent becomes the root.
 */
package guessgame.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.guessgame.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class GuessAnswerItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout answerShowFl;
    @NonNull
    public final AppCompatTextView answerTv;
    @NonNull
    public final WenextSvgaView effect;
    @NonNull
    public final AppCompatTextView scoreTv;
    /**
     * Typed as plain View rather than a layout class because inflate passes the caller's parent
     * group as the root.
     */
    @NonNull
    public final View root;
    @NonNull
    public final AppCompatTextView sortTv;

    public GuessAnswerItemBinding(@NonNull View view, @NonNull FrameLayout frameLayout, @NonNull AppCompatTextView appCompatTextView, @NonNull WenextSvgaView wenextSvgaView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3) {
        this.root = view;
        this.answerShowFl = frameLayout;
        this.answerTv = appCompatTextView;
        this.effect = wenextSvgaView;
        this.scoreTv = appCompatTextView2;
        this.sortTv = appCompatTextView3;
    }

    @NonNull
    public static GuessAnswerItemBinding bind(@NonNull View view) {
        // Lookups run in a fixed order, so when several ids are missing, only the first one
        // reached is reported.
        int id = R.id.answer_show_fl;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.answer_tv;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (appCompatTextView != null) {
                id = R.id.effect_wsv;
                WenextSvgaView wenextSvgaView = (WenextSvgaView) ViewBindings.findChildViewById(view, id);
                if (wenextSvgaView != null) {
                    id = R.id.score_tv;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (appCompatTextView2 != null) {
                        id = R.id.sort_tv;
                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (appCompatTextView3 != null) {
                            return new GuessAnswerItemBinding(view, frameLayout, appCompatTextView, wenextSvgaView, appCompatTextView2, appCompatTextView3);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The layout is inflated with the parent as root and attached to it, and bind then searches
     * the parent. The item's children must therefore be reachable under viewGroup, and getRoot
     * afterwards returns viewGroup itself, not a separate item view.
     */
    @NonNull
    public static GuessAnswerItemBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The guard runs even though the parameter is annotated non-null, since the annotation
        // alone does not stop a null argument at runtime.
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        layoutInflater.inflate(R.layout.layout_guess_answer_item, viewGroup);
        return bind(viewGroup);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
