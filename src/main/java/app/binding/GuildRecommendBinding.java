/*
 * Binds the views of the activity_guild_recommend layout. This covers 22 directly typed views and
 * 3 included layouts, each wrapped in its own InfoInputBinding. A binding is obtained in one of
 * two ways: inflate the layout through one of the inflate overloads, or pass an existing root to
 * bind. Both paths end in bind, which looks up every child, binds each included layout as soon as
 * it is found, and only then casts the root and calls the constructor. A layout that lacks any
 * required child never yields an instance, so every field of a returned binding is set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.alrivio.commonui.widget.choicelist.CommonChoiceListView;
import com.lanlatix.alrivio.commonui.widget.upload.UploadFileAddView;
import com.lanlatix.alrivio.operation.R;

public final class GuildRecommendBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clGuildMasterCountry;

    @NonNull
    public final ConstraintLayout clGuildMasterHasPayonner;

    @NonNull
    public final ConstraintLayout clWorkInApp;

    @NonNull
    public final ConstraintLayout clWorkOther;

    @NonNull
    public final CommonButton completeBtn;

    /**
     * The three divider fields are plain View, so no type check is applied to whatever sits under
     * divide_space_1, divide_space_2 or divide_space_3.
     */
    @NonNull
    public final View divideSpace1;

    @NonNull
    public final View divideSpace2;

    @NonNull
    public final View divideSpace3;

    @NonNull
    public final AppCompatEditText etOther;

    @NonNull
    public final AppCompatTextView guildLevelScreenshotTitle;

    @NonNull
    public final AppCompatImageView ivArrow;

    /**
     * Holds a binding object, not a view. bind creates it by passing the view found under
     * layout_guild_master_whatsapp_account to InfoInputBinding.bind. The inner views of the
     * included layout are reached through this object.
     */
    @NonNull
    public final InfoInputBinding layoutGuildMasterWhatsappAccount;

    /**
     * Follows the same included-layout pattern, with the view found under layout_guild_name.
     */
    @NonNull
    public final InfoInputBinding layoutGuildName;

    /**
     * Follows the same included-layout pattern, with the view found under
     * layout_your_whatsapp_account.
     */
    @NonNull
    public final InfoInputBinding layoutYourWhatsappAccount;

    @NonNull
    public final UploadFileAddView levelScreenShotPictures;

    @NonNull
    public final CommonTopBar topBar;

    @NonNull
    public final AppCompatTextView tvCanMultipleChoices;

    @NonNull
    public final AppCompatTextView tvCurrentWorkApp;

    @NonNull
    public final AppCompatTextView tvGuildMasterCountry;

    @NonNull
    public final AppCompatTextView tvGuildMasterCountryTitle;

    @NonNull
    public final AppCompatTextView tvGuildMasterHasPayonnerTitle;

    @NonNull
    public final AppCompatTextView tvNo;

    @NonNull
    public final AppCompatTextView tvOther;

    @NonNull
    public final AppCompatTextView tvYes;

    @NonNull
    public final CommonChoiceListView workAppChoice;

    /**
     * There are 26 positional arguments in the same order as the fields. Many share a type, so
     * passing two arguments in the wrong order still compiles and leaves two fields holding each
     * other's views. No argument is checked here.
     */
    public GuildRecommendBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clGuildMasterCountry,
            @NonNull ConstraintLayout clGuildMasterHasPayonner, @NonNull ConstraintLayout clWorkInApp,
            @NonNull ConstraintLayout clWorkOther, @NonNull CommonButton completeBtn,
            @NonNull View divideSpace1, @NonNull View divideSpace2, @NonNull View divideSpace3,
            @NonNull AppCompatEditText etOther, @NonNull AppCompatTextView guildLevelScreenshotTitle,
            @NonNull AppCompatImageView ivArrow,
            @NonNull InfoInputBinding layoutGuildMasterWhatsappAccount,
            @NonNull InfoInputBinding layoutGuildName,
            @NonNull InfoInputBinding layoutYourWhatsappAccount,
            @NonNull UploadFileAddView levelScreenShotPictures, @NonNull CommonTopBar topBar,
            @NonNull AppCompatTextView tvCanMultipleChoices,
            @NonNull AppCompatTextView tvCurrentWorkApp,
            @NonNull AppCompatTextView tvGuildMasterCountry,
            @NonNull AppCompatTextView tvGuildMasterCountryTitle,
            @NonNull AppCompatTextView tvGuildMasterHasPayonnerTitle,
            @NonNull AppCompatTextView tvNo, @NonNull AppCompatTextView tvOther,
            @NonNull AppCompatTextView tvYes, @NonNull CommonChoiceListView workAppChoice) {
        this.rootView = rootView;
        this.clGuildMasterCountry = clGuildMasterCountry;
        this.clGuildMasterHasPayonner = clGuildMasterHasPayonner;
        this.clWorkInApp = clWorkInApp;
        this.clWorkOther = clWorkOther;
        this.completeBtn = completeBtn;
        this.divideSpace1 = divideSpace1;
        this.divideSpace2 = divideSpace2;
        this.divideSpace3 = divideSpace3;
        this.etOther = etOther;
        this.guildLevelScreenshotTitle = guildLevelScreenshotTitle;
        this.ivArrow = ivArrow;
        this.layoutGuildMasterWhatsappAccount = layoutGuildMasterWhatsappAccount;
        this.layoutGuildName = layoutGuildName;
        this.layoutYourWhatsappAccount = layoutYourWhatsappAccount;
        this.levelScreenShotPictures = levelScreenShotPictures;
        this.topBar = topBar;
        this.tvCanMultipleChoices = tvCanMultipleChoices;
        this.tvCurrentWorkApp = tvCurrentWorkApp;
        this.tvGuildMasterCountry = tvGuildMasterCountry;
        this.tvGuildMasterCountryTitle = tvGuildMasterCountryTitle;
        this.tvGuildMasterHasPayonnerTitle = tvGuildMasterHasPayonnerTitle;
        this.tvNo = tvNo;
        this.tvOther = tvOther;
        this.tvYes = tvYes;
        this.workAppChoice = workAppChoice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. The inflater then builds no LayoutParams for the root from a
     * parent, and the detached root is left for the caller to place.
     */
    @NonNull
    public static GuildRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the addView call below is made
     * on it directly.
     */
    @NonNull
    public static GuildRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent but attaching false lets the inflater build LayoutParams from parent
        // while still returning the inflated root itself. Inflating with true would return parent,
        // which bind could not use as this layout's root.
        View root = inflater.inflate(R.layout.activity_guild_recommend, parent, false);
        // Attaching by hand after inflation gives the same attached result and keeps root
        // available for bind.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach. If a child is missing, the exception is thrown with root
        // already added to parent.
        return bind(root);
    }

    @NonNull
    public static GuildRecommendBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // The 25 lookups run in alphabetical order of id, which is also the constructor's argument
        // order. If both et_other and tv_yes are absent, only et_other is reported, because its
        // break comes first.
        missingId: {
            id = R.id.cl_guild_master_country;
            ConstraintLayout clGuildMasterCountry = ViewBindings.findChildViewById(rootView, id);
            if (clGuildMasterCountry == null) {
                break missingId;
            }

            id = R.id.cl_guild_master_has_payonner;
            ConstraintLayout clGuildMasterHasPayonner = ViewBindings.findChildViewById(rootView, id);
            if (clGuildMasterHasPayonner == null) {
                break missingId;
            }

            id = R.id.cl_work_in_app;
            ConstraintLayout clWorkInApp = ViewBindings.findChildViewById(rootView, id);
            if (clWorkInApp == null) {
                break missingId;
            }

            id = R.id.cl_work_other;
            ConstraintLayout clWorkOther = ViewBindings.findChildViewById(rootView, id);
            if (clWorkOther == null) {
                break missingId;
            }

            id = R.id.complete_btn;
            CommonButton completeBtn = ViewBindings.findChildViewById(rootView, id);
            if (completeBtn == null) {
                break missingId;
            }

            id = R.id.divide_space_1;
            View divideSpace1 = ViewBindings.findChildViewById(rootView, id);
            if (divideSpace1 == null) {
                break missingId;
            }

            id = R.id.divide_space_2;
            View divideSpace2 = ViewBindings.findChildViewById(rootView, id);
            if (divideSpace2 == null) {
                break missingId;
            }

            id = R.id.divide_space_3;
            View divideSpace3 = ViewBindings.findChildViewById(rootView, id);
            if (divideSpace3 == null) {
                break missingId;
            }

            id = R.id.et_other;
            AppCompatEditText etOther = ViewBindings.findChildViewById(rootView, id);
            if (etOther == null) {
                break missingId;
            }

            id = R.id.guild_level_screenshot_title;
            AppCompatTextView guildLevelScreenshotTitle = ViewBindings.findChildViewById(rootView, id);
            if (guildLevelScreenshotTitle == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            // An included layout is found as a plain View under the id of its include. It is
            // handed to its own binding only after it proves non-null.
            id = R.id.layout_guild_master_whatsapp_account;
            View layoutGuildMasterWhatsappAccount = ViewBindings.findChildViewById(rootView, id);
            if (layoutGuildMasterWhatsappAccount == null) {
                break missingId;
            }
            // The nested bind runs at once. Anything InfoInputBinding.bind throws propagates from
            // here, before any later id is looked up, and bypasses this method's missing-id
            // message.
            InfoInputBinding bindingLayoutGuildMasterWhatsappAccount = InfoInputBinding.bind(layoutGuildMasterWhatsappAccount);

            id = R.id.layout_guild_name;
            View layoutGuildName = ViewBindings.findChildViewById(rootView, id);
            if (layoutGuildName == null) {
                break missingId;
            }
            // Each included layout gets a separate binding instance, so the same inner ids in two
            // includes resolve to different views.
            InfoInputBinding bindingLayoutGuildName = InfoInputBinding.bind(layoutGuildName);

            id = R.id.layout_your_whatsapp_account;
            View layoutYourWhatsappAccount = ViewBindings.findChildViewById(rootView, id);
            if (layoutYourWhatsappAccount == null) {
                break missingId;
            }
            InfoInputBinding bindingLayoutYourWhatsappAccount = InfoInputBinding.bind(layoutYourWhatsappAccount);

            id = R.id.level_screen_shot_pictures;
            // The generic lookup is checked against UploadFileAddView at this assignment. A view
            // of another class under this id throws ClassCastException instead of taking the
            // missing-id path.
            UploadFileAddView levelScreenShotPictures = ViewBindings.findChildViewById(rootView, id);
            if (levelScreenShotPictures == null) {
                break missingId;
            }

            id = R.id.top_bar;
            CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_can_multiple_choices;
            AppCompatTextView tvCanMultipleChoices = ViewBindings.findChildViewById(rootView, id);
            if (tvCanMultipleChoices == null) {
                break missingId;
            }

            id = R.id.tv_current_work_app;
            AppCompatTextView tvCurrentWorkApp = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentWorkApp == null) {
                break missingId;
            }

            id = R.id.tv_guild_master_country;
            AppCompatTextView tvGuildMasterCountry = ViewBindings.findChildViewById(rootView, id);
            if (tvGuildMasterCountry == null) {
                break missingId;
            }

            id = R.id.tv_guild_master_country_title;
            AppCompatTextView tvGuildMasterCountryTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGuildMasterCountryTitle == null) {
                break missingId;
            }

            id = R.id.tv_guild_master_has_payonner_title;
            AppCompatTextView tvGuildMasterHasPayonnerTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGuildMasterHasPayonnerTitle == null) {
                break missingId;
            }

            id = R.id.tv_no;
            AppCompatTextView tvNo = ViewBindings.findChildViewById(rootView, id);
            if (tvNo == null) {
                break missingId;
            }

            id = R.id.tv_other;
            AppCompatTextView tvOther = ViewBindings.findChildViewById(rootView, id);
            if (tvOther == null) {
                break missingId;
            }

            id = R.id.tv_yes;
            AppCompatTextView tvYes = ViewBindings.findChildViewById(rootView, id);
            if (tvYes == null) {
                break missingId;
            }

            id = R.id.work_app_choice;
            // This is the last required child. Reaching the return below means all 25 lookups
            // succeeded.
            CommonChoiceListView workAppChoice = ViewBindings.findChildViewById(rootView, id);
            if (workAppChoice == null) {
                break missingId;
            }

            // The three included layouts are passed as the binding objects built above, not as the
            // raw views. The root cast happens only here, so a root that is not a ConstraintLayout
            // fails with ClassCastException after every child was found.
            return new GuildRecommendBinding((ConstraintLayout) rootView, clGuildMasterCountry,
                    clGuildMasterHasPayonner, clWorkInApp, clWorkOther, completeBtn, divideSpace1,
                    divideSpace2, divideSpace3, etOther, guildLevelScreenshotTitle, ivArrow,
                    bindingLayoutGuildMasterWhatsappAccount, bindingLayoutGuildName,
                    bindingLayoutYourWhatsappAccount, levelScreenShotPictures, topBar,
                    tvCanMultipleChoices, tvCurrentWorkApp, tvGuildMasterCountry,
                    tvGuildMasterCountryTitle, tvGuildMasterHasPayonnerTitle, tvNo, tvOther, tvYes,
                    workAppChoice);
        }
        // Suppose every lookup before tv_no succeeds and tv_no is absent. Then id equals
        // R.id.tv_no here, and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is a NullPointerException. A caller catching some other exception type will
        // not intercept a layout that lacks a required child.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
