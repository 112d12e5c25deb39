/*
 * Binds a layout made of two text views, a theme title and a theme decoration, two plain subscript
 * views and a RecyclerView of themes. Only bind exists. It resolves five children from an already
 * inflated root and constructs the binding, which sets no adapter, text or listeners.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;

public final class ThemeDecorationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * decorationSubscript and themeSubscript are plain View fields, so only View methods are
     * available on them without a cast.
     */
    @NonNull
    public final View decorationSubscript;

    /**
     * rvThemes is handed over as found; this binding sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rvThemes;

    @NonNull
    public final AppCompatTextView themeDecoration;

    @NonNull
    public final View themeSubscript;

    @NonNull
    public final AppCompatTextView themeTitle;

    public ThemeDecorationBinding(@NonNull ConstraintLayout rootView, @NonNull View decorationSubscript,
                                  @NonNull RecyclerView rvThemes, @NonNull AppCompatTextView themeDecoration,
                                  @NonNull View themeSubscript, @NonNull AppCompatTextView themeTitle) {
        this.rootView = rootView;
        this.decorationSubscript = decorationSubscript;
        this.rvThemes = rvThemes;
        this.themeDecoration = themeDecoration;
        this.themeSubscript = themeSubscript;
        this.themeTitle = themeTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThemeDecorationBinding bind(@NonNull View rootView) {
        // Looks up each child in turn; the first missing one is reported by its resource name.
        int id;
        // Lookups run in the order decoration_subscript, rv_themes, theme_decoration,
        // theme_subscript, theme_title. For example, a missing rv_themes stops the search there,
        // so a missing theme_title would go unreported until rv_themes exists.
        missingId: {
            id = R.id.decoration_subscript;
            View decorationSubscript = ViewBindings.findChildViewById(rootView, id);
            if (decorationSubscript == null) {
                break missingId;
            }

            id = R.id.rv_themes;
            RecyclerView rvThemes = ViewBindings.findChildViewById(rootView, id);
            if (rvThemes == null) {
                break missingId;
            }

            id = R.id.theme_decoration;
            AppCompatTextView themeDecoration = ViewBindings.findChildViewById(rootView, id);
            if (themeDecoration == null) {
                break missingId;
            }

            id = R.id.theme_subscript;
            View themeSubscript = ViewBindings.findChildViewById(rootView, id);
            if (themeSubscript == null) {
                break missingId;
            }

            id = R.id.theme_title;
            AppCompatTextView themeTitle = ViewBindings.findChildViewById(rootView, id);
            if (themeTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException even
            // when all five children exist.
            return new ThemeDecorationBinding((ConstraintLayout) rootView, decorationSubscript, rvThemes,
                    themeDecoration, themeSubscript, themeTitle);
        }
        // The id's full resource name is resolved only on this failure path and added to the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
