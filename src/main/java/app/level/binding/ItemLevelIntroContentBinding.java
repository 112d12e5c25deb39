/*
 * Gives typed access to the image and two text views of the item_level_intro_content layout. A
 * caller either uses inflate, which builds the layout and then calls bind on its root, or calls
 * bind on a view it already has. bind looks up the three children in the order image, content
 * text, title text and stops at the first one missing, throwing an exception that names that ID. A
 * returned binding always has all three references set.
 */
package app.level.binding;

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

import com.lanlatix.alrivio.level.R;

public final class ItemLevelIntroContentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivImg;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final AppCompatTextView tvTitle;

    public ItemLevelIntroContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivImg, @NonNull AppCompatTextView tvContent,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLevelIntroContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the result the layout's own root, which bind
        // needs, instead of the parent that a true flag would return.
        View root = inflater.inflate(R.layout.item_level_intro_content, parent, false);
        // A true flag with a null parent would fail on addView, so parent is effectively required
        // whenever attachToParent is set.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLevelIntroContentBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the ID of the first missing view in id.
        int id;
        missingId: {
            id = R.id.iv_img;
            // If a view with this ID exists but is not an AppCompatImageView, the assignment
            // throws ClassCastException before the null check is reached.
            AppCompatImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.tv_content;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so bind also rejects any view whose root type
            // differs.
            return new ItemLevelIntroContentBinding((ConstraintLayout) rootView, ivImg, tvContent,
                    tvTitle);
        }
        // Only the first missing ID is reported: if tv_content and tv_title are both absent, the
        // message names tv_content alone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
