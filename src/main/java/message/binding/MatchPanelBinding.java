/*
 * Builds a typed holder for a match panel that the caller has already inflated; unlike the row
 * bindings, it offers only bind and no inflate. bind looks up ten required children by id in a
 * fixed order. It does not look up the content layout: it takes the root itself, so rootView and
 * contentLayout are the same object. A missing child aborts bind with a NullPointerException
 * naming the first absent id.
 */
package message.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.message.R;

/**
 * All fields are final and set once by the constructor, which bind calls only after every lookup
 * has succeeded.
 */
public final class MatchPanelBinding implements ViewBinding {
    public final @NonNull ConstraintLayout rootView;

    public final @NonNull AppCompatImageView closeButton;

    /**
     * The same object as rootView, taken from the root in bind rather than found as a child, so
     * changes made through either field affect one view.
     */
    public final @NonNull ConstraintLayout contentLayout;

    public final @NonNull AppCompatImageView femaleIcon;

    public final @NonNull AppCompatTextView femaleText;

    public final @NonNull AppCompatImageView iconImage;

    public final @NonNull AppCompatImageView maleIcon;

    public final @NonNull AppCompatTextView maleText;

    /**
     * Typed as ConstraintLayout, not a button class, so only layout and View APIs are reachable
     * through this field.
     */
    public final @NonNull ConstraintLayout matchButton;

    public final @NonNull AppCompatTextView subTitle;

    public final @NonNull AppCompatTextView bodyText;

    public final @NonNull AppCompatTextView titleText;

    public MatchPanelBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView closeButton,
            @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView femaleIcon,
            @NonNull AppCompatTextView femaleText, @NonNull AppCompatImageView iconImage,
            @NonNull AppCompatImageView maleIcon, @NonNull AppCompatTextView maleText,
            @NonNull ConstraintLayout matchButton, @NonNull AppCompatTextView subTitle,
            @NonNull AppCompatTextView bodyText, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.femaleIcon = femaleIcon;
        this.femaleText = femaleText;
        this.iconImage = iconImage;
        this.maleIcon = maleIcon;
        this.maleText = maleText;
        this.matchButton = matchButton;
        this.subTitle = subTitle;
        this.bodyText = bodyText;
        this.titleText = titleText;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout and must contain every listed id; callers inflate the
     * view themselves before calling this.
     */
    public static @NonNull MatchPanelBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        // Each lookup sets id first, so a break carries the failing id to the throw; finishing
        // every lookup reaches the return.
        missingId: {
            id = R.id.close_btn;
            AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // Comes from the root by a cast rather than a lookup, so it can never be missing; a
            // root of another type throws ClassCastException here, after close_btn is found but
            // before any later id is checked.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.female_icon;
            AppCompatImageView femaleIcon = ViewBindings.findChildViewById(rootView, id);
            if (femaleIcon == null) {
                break missingId;
            }

            id = R.id.female_text;
            AppCompatTextView femaleText = ViewBindings.findChildViewById(rootView, id);
            if (femaleText == null) {
                break missingId;
            }

            // Short ids such as icon, text and title are searched only under this rootView, so the
            // same names in other layouts do not interfere.
            id = R.id.icon;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.male_icon;
            AppCompatImageView maleIcon = ViewBindings.findChildViewById(rootView, id);
            if (maleIcon == null) {
                break missingId;
            }

            id = R.id.male_text;
            AppCompatTextView maleText = ViewBindings.findChildViewById(rootView, id);
            if (maleText == null) {
                break missingId;
            }

            id = R.id.match_btn;
            ConstraintLayout matchButton = ViewBindings.findChildViewById(rootView, id);
            if (matchButton == null) {
                break missingId;
            }

            id = R.id.sub_title;
            AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.text;
            AppCompatTextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Casts the same root again; the first argument and contentLayout refer to one view.
            return new MatchPanelBinding((ConstraintLayout) rootView, closeButton, contentLayout, femaleIcon,
                    femaleText, iconImage, maleIcon, maleText, matchButton, subTitle, bodyText, titleText);
        }
        // Names the first missing id in lookup order by its full resource name, so the exception
        // identifies the view rather than giving a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
