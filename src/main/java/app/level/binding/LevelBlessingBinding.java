/*
 * Binds the level blessing screen, a NestedScrollView holding title images and texts, a gift
 * RecyclerView, a WPVideoView and its image layer. A binding is obtained only by passing an
 * already inflated root to bind. bind resolves the ten children in declaration order and passes
 * them to the constructor, which just stores them. The first absent id ends the search with a
 * NullPointerException naming that id.
 */
package app.level.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.video.WPVideoView;
import com.lanlatix.alrivio.level.R;

public final class LevelBlessingBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final AppCompatImageView ivTitleLeft;

    @NonNull
    public final AppCompatImageView ivTitleRight;

    /**
     * ivVideoBg and videoBg are separate required views with separate ids; bind needs both.
     */
    @NonNull
    public final AppCompatImageView ivVideoBg;

    /**
     * Holds the RecyclerView itself; adapter and layout manager are not set by this binding, so
     * the caller attaches them.
     */
    @NonNull
    public final RecyclerView rvGifts;

    @NonNull
    public final AppCompatTextView tvBlessing;

    @NonNull
    public final AppCompatTextView tvGet;

    @NonNull
    public final AppCompatTextView tvSubTitle;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Typed as plain View, so any view class with this id satisfies the lookup.
     */
    @NonNull
    public final View vTop;

    @NonNull
    public final WPVideoView videoBg;

    /**
     * Parameter order must match the argument order in bind, since several parameters share the
     * AppCompatTextView type and a swap would still compile.
     */
    public LevelBlessingBinding(@NonNull NestedScrollView rootView,
        @NonNull AppCompatImageView ivTitleLeft, @NonNull AppCompatImageView ivTitleRight,
        @NonNull AppCompatImageView ivVideoBg, @NonNull RecyclerView rvGifts,
        @NonNull AppCompatTextView tvBlessing, @NonNull AppCompatTextView tvGet,
        @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTitle,
        @NonNull View vTop, @NonNull WPVideoView videoBg) {
        this.rootView = rootView;
        this.ivTitleLeft = ivTitleLeft;
        this.ivTitleRight = ivTitleRight;
        this.ivVideoBg = ivVideoBg;
        this.rvGifts = rvGifts;
        this.tvBlessing = tvBlessing;
        this.tvGet = tvGet;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.vTop = vTop;
        this.videoBg = videoBg;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * The caller must pass a view inflated from the matching layout; this class creates no views
     * itself, it only finds and casts existing children.
     */
    @NonNull
    public static LevelBlessingBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup assigns id first, so when a child is absent the break leaves id pointing at
        // exactly that child; later lookups are not attempted.
        missingId: {
            id = R.id.iv_title_left;
            // The generic result is cast to AppCompatImageView on assignment, so a view with this
            // id but another class throws ClassCastException instead of the missing-view error.
            AppCompatImageView ivTitleLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleLeft == null) {
                break missingId;
            }

            id = R.id.iv_title_right;
            AppCompatImageView ivTitleRight = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleRight == null) {
                break missingId;
            }

            id = R.id.iv_video_bg;
            AppCompatImageView ivVideoBg = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoBg == null) {
                break missingId;
            }

            id = R.id.rv_gifts;
            RecyclerView rvGifts = ViewBindings.findChildViewById(rootView, id);
            if (rvGifts == null) {
                break missingId;
            }

            id = R.id.tv_blessing;
            AppCompatTextView tvBlessing = ViewBindings.findChildViewById(rootView, id);
            if (tvBlessing == null) {
                break missingId;
            }

            id = R.id.tv_get;
            AppCompatTextView tvGet = ViewBindings.findChildViewById(rootView, id);
            if (tvGet == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_top;
            View vTop = ViewBindings.findChildViewById(rootView, id);
            if (vTop == null) {
                break missingId;
            }

            id = R.id.video_bg;
            // Last lookup; the video view must be present for the binding to exist at all.
            WPVideoView videoBg = ViewBindings.findChildViewById(rootView, id);
            if (videoBg == null) {
                break missingId;
            }

            // All ten children resolved; the cast requires the root itself to be a
            // NestedScrollView.
            return new LevelBlessingBinding((NestedScrollView) rootView, ivTitleLeft, ivTitleRight,
                ivVideoBg, rvGifts, tvBlessing, tvGet, tvSubTitle, tvTitle, vTop, videoBg);
        }
        // For example, a tree lacking only tv_get makes the break fire at that lookup, and the
        // message ends with the resource name of tv_get.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
