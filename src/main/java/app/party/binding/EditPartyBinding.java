/*
 * Holds typed references to the views of the activity_edit_party layout so callers reach them as
 * fields instead of repeated lookups. The inflate overloads create the layout and hand its root to
 * bind. bind looks up each required child id in a fixed sequence and passes the results to the
 * constructor. bind can also be called directly on a view inflated elsewhere. bind either returns
 * an instance with all thirty fields set, or throws before any instance exists, so it never
 * returns a partly filled binding.
 */
package app.party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.alrivio.commonui.widget.tags.TagsLayout;
import com.lanlatix.alrivio.party.R;

public final class EditPartyBinding implements ViewBinding {
    /**
     * The layout's top view, which bind receives and casts to ConstraintLayout; getRoot returns
     * it, and when built by bind every other field refers to a view found beneath it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonButton btnNext;

    @NonNull
    public final ConstraintLayout clActivityDescTitle;

    @NonNull
    public final ConstraintLayout clActivityThemeTitle;

    @NonNull
    public final ConstraintLayout clActivityTypeTitle;

    @NonNull
    public final ConstraintLayout clDuration;

    @NonNull
    public final ConstraintLayout clOnlyEditOnce;

    @NonNull
    public final ConstraintLayout clStartTime;

    @NonNull
    public final AppCompatTextView durationTitle;

    @NonNull
    public final EditText etActivityDesc;

    @NonNull
    public final EditText etActivityTheme;

    @NonNull
    public final FrameLayout flActivityType;

    @NonNull
    public final ImageView ivDurationRightArrow;

    @NonNull
    public final ImageView ivRemind;

    @NonNull
    public final ImageView ivStartTimeRightArrow;

    /**
     * line1 to line4 and viewSpace are typed as plain View, so bind stores whatever view carries
     * these ids without a cast, and any view class is accepted for them.
     */
    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final View line3;

    @NonNull
    public final View line4;

    @NonNull
    public final AppCompatTextView startTimeTitle;

    @NonNull
    public final TagsLayout tagsLayout;

    @NonNull
    public final CommonTopBar topBar;

    @NonNull
    public final AppCompatTextView tvActivityDescTitle;

    @NonNull
    public final AppCompatTextView tvActivityThemeTitle;

    @NonNull
    public final AppCompatTextView tvActivityTypeTitle;

    @NonNull
    public final AppCompatTextView tvDuration;

    @NonNull
    public final AppCompatTextView tvEditDescNum;

    @NonNull
    public final AppCompatTextView tvEditThemeNum;

    @NonNull
    public final AppCompatTextView tvStartTime;

    @NonNull
    public final View viewSpace;

    public EditPartyBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton btnNext,
            @NonNull ConstraintLayout clActivityDescTitle,
            @NonNull ConstraintLayout clActivityThemeTitle,
            @NonNull ConstraintLayout clActivityTypeTitle, @NonNull ConstraintLayout clDuration,
            @NonNull ConstraintLayout clOnlyEditOnce, @NonNull ConstraintLayout clStartTime,
            @NonNull AppCompatTextView durationTitle, @NonNull EditText etActivityDesc,
            @NonNull EditText etActivityTheme, @NonNull FrameLayout flActivityType,
            @NonNull ImageView ivDurationRightArrow, @NonNull ImageView ivRemind,
            @NonNull ImageView ivStartTimeRightArrow, @NonNull View line1, @NonNull View line2,
            @NonNull View line3, @NonNull View line4, @NonNull AppCompatTextView startTimeTitle,
            @NonNull TagsLayout tagsLayout, @NonNull CommonTopBar topBar,
            @NonNull AppCompatTextView tvActivityDescTitle,
            @NonNull AppCompatTextView tvActivityThemeTitle,
            @NonNull AppCompatTextView tvActivityTypeTitle, @NonNull AppCompatTextView tvDuration,
            @NonNull AppCompatTextView tvEditDescNum, @NonNull AppCompatTextView tvEditThemeNum,
            @NonNull AppCompatTextView tvStartTime, @NonNull View viewSpace) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.clActivityDescTitle = clActivityDescTitle;
        this.clActivityThemeTitle = clActivityThemeTitle;
        this.clActivityTypeTitle = clActivityTypeTitle;
        this.clDuration = clDuration;
        this.clOnlyEditOnce = clOnlyEditOnce;
        this.clStartTime = clStartTime;
        this.durationTitle = durationTitle;
        this.etActivityDesc = etActivityDesc;
        this.etActivityTheme = etActivityTheme;
        this.flActivityType = flActivityType;
        this.ivDurationRightArrow = ivDurationRightArrow;
        this.ivRemind = ivRemind;
        this.ivStartTimeRightArrow = ivStartTimeRightArrow;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.startTimeTitle = startTimeTitle;
        this.tagsLayout = tagsLayout;
        this.topBar = topBar;
        this.tvActivityDescTitle = tvActivityDescTitle;
        this.tvActivityThemeTitle = tvActivityThemeTitle;
        this.tvActivityTypeTitle = tvActivityTypeTitle;
        this.tvDuration = tvDuration;
        this.tvEditDescNum = tvEditDescNum;
        this.tvEditThemeNum = tvEditThemeNum;
        this.tvStartTime = tvStartTime;
        this.viewSpace = viewSpace;
    }

    /**
     * Meets the ViewBinding contract with the narrower ConstraintLayout return type, so callers
     * get the root as a ConstraintLayout without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attachment; with a null parent the
     * inflater builds no layout parameters from the root element's layout attributes.
     */
    @NonNull
    public static EditPartyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot passed as false and, only if requested, adds the root to parent
     * afterwards. A non-null parent still lets the inflater build layout parameters from the
     * root's attributes. When attachToParent is true, parent must be non-null because addView is
     * called on it.
     */
    @NonNull
    public static EditPartyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_edit_party, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing view throws only after the root has already been
        // attached to parent.
        return bind(root);
    }

    /**
     * Checks twenty-nine required ids one at a time against the views beneath rootView and returns
     * a new binding only when every one is found. A found view whose class does not match its
     * field type fails at its cast with a ClassCastException rather than the missing-view
     * exception. A rootView that is not a ConstraintLayout fails the same way at construction.
     */
    @NonNull
    public static EditPartyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that was not found.
        int id;
        // The labeled block lets any failed lookup jump past the constructor call to the error
        // code below with a single break.
        missingId: {
            // id is assigned before each lookup, so after a break it still holds the id just
            // searched. For example, with btn_next found and cl_activity_desc_title absent, the
            // break at the second check leaves id equal to R.id.cl_activity_desc_title.
            id = R.id.btn_next;
            CommonButton btnNext = (CommonButton) ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.cl_activity_desc_title;
            ConstraintLayout clActivityDescTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clActivityDescTitle == null) {
                break missingId;
            }

            id = R.id.cl_activity_theme_title;
            ConstraintLayout clActivityThemeTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clActivityThemeTitle == null) {
                break missingId;
            }

            id = R.id.cl_activity_type_title;
            ConstraintLayout clActivityTypeTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clActivityTypeTitle == null) {
                break missingId;
            }

            id = R.id.cl_duration;
            ConstraintLayout clDuration = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clDuration == null) {
                break missingId;
            }

            id = R.id.cl_only_edit_once;
            ConstraintLayout clOnlyEditOnce = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clOnlyEditOnce == null) {
                break missingId;
            }

            id = R.id.cl_start_time;
            ConstraintLayout clStartTime = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clStartTime == null) {
                break missingId;
            }

            id = R.id.duration_title;
            AppCompatTextView durationTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (durationTitle == null) {
                break missingId;
            }

            id = R.id.et_activity_desc;
            EditText etActivityDesc = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etActivityDesc == null) {
                break missingId;
            }

            id = R.id.et_activity_theme;
            EditText etActivityTheme = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etActivityTheme == null) {
                break missingId;
            }

            id = R.id.fl_activity_type;
            FrameLayout flActivityType = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flActivityType == null) {
                break missingId;
            }

            id = R.id.iv_duration_right_arrow;
            ImageView ivDurationRightArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDurationRightArrow == null) {
                break missingId;
            }

            id = R.id.iv_remind;
            ImageView ivRemind = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRemind == null) {
                break missingId;
            }

            id = R.id.iv_start_time_right_arrow;
            ImageView ivStartTimeRightArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivStartTimeRightArrow == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.line3;
            View line3 = ViewBindings.findChildViewById(rootView, id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.line4;
            View line4 = ViewBindings.findChildViewById(rootView, id);
            if (line4 == null) {
                break missingId;
            }

            id = R.id.start_time_title;
            AppCompatTextView startTimeTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (startTimeTitle == null) {
                break missingId;
            }

            id = R.id.tags_layout;
            TagsLayout tagsLayout = (TagsLayout) ViewBindings.findChildViewById(rootView, id);
            if (tagsLayout == null) {
                break missingId;
            }

            id = R.id.top_bar;
            CommonTopBar topBar = (CommonTopBar) ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_activity_desc_title;
            AppCompatTextView tvActivityDescTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvActivityDescTitle == null) {
                break missingId;
            }

            id = R.id.tv_activity_theme_title;
            AppCompatTextView tvActivityThemeTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvActivityThemeTitle == null) {
                break missingId;
            }

            id = R.id.tv_activity_type_title;
            AppCompatTextView tvActivityTypeTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvActivityTypeTitle == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            AppCompatTextView tvDuration = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_edit_desc_num;
            AppCompatTextView tvEditDescNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEditDescNum == null) {
                break missingId;
            }

            id = R.id.tv_edit_theme_num;
            AppCompatTextView tvEditThemeNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEditThemeNum == null) {
                break missingId;
            }

            id = R.id.tv_start_time;
            AppCompatTextView tvStartTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime == null) {
                break missingId;
            }

            // The last required id; getting past this check means all twenty-nine lookups
            // succeeded.
            id = R.id.view_space;
            View viewSpace = ViewBindings.findChildViewById(rootView, id);
            if (viewSpace == null) {
                break missingId;
            }

            // Reached only when no check broke out. rootView is cast to ConstraintLayout here,
            // after every child lookup, so a wrong root type surfaces only once all children are
            // found.
            return new EditPartyBinding((ConstraintLayout) rootView, btnNext, clActivityDescTitle,
                    clActivityThemeTitle, clActivityTypeTitle, clDuration, clOnlyEditOnce,
                    clStartTime, durationTitle, etActivityDesc, etActivityTheme, flActivityType,
                    ivDurationRightArrow, ivRemind, ivStartTimeRightArrow, line1, line2, line3, line4,
                    startTimeTitle, tagsLayout, topBar, tvActivityDescTitle, tvActivityThemeTitle,
                    tvActivityTypeTitle, tvDuration, tvEditDescNum, tvEditThemeNum, tvStartTime,
                    viewSpace);
        }
        // Reached only through a break, with id holding the first missing view's id.
        // getResourceName turns it into the package:type/entry form, so a name ending in id/line3
        // appears when line3 was the first absent view.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id is reported even if later ones are absent too, because the
        // lookups stop at the first failure.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
