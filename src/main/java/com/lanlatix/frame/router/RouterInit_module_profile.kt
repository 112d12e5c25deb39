/*
 * Maps fifteen flat paths to profile, report, cover and tag classes through the routes property of
 * IRouterInit. Keys mix camelCase ("/userProfile") with snake_case ("/choose_profile_cover"), so a
 * lookup must use the exact spelling shown.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.profile.country.CountrySelectActivity
import com.lanlatix.alrivio.profile.lady.LadyPrivilegeRewardDialog
import com.lanlatix.alrivio.profile.me.MeFragment
import com.lanlatix.alrivio.profile.report.UploadReportEvidenceActivity
import com.lanlatix.alrivio.profile.report.ReportActivity
import com.lanlatix.alrivio.profile.report.SelectReportReasonFragment
import com.lanlatix.alrivio.profile.report.SelectReportChatFragment
import com.lanlatix.alrivio.profile.cover.ChooseProfileCoverActivity
import com.lanlatix.alrivio.profile.userprofile.EditProfileActivity
import com.lanlatix.alrivio.profile.tags.UserTagsEditFragment
import com.lanlatix.alrivio.profile.userprofile.ProfileCoverPreviewActivity
import com.lanlatix.alrivio.profile.userprofile.UserProfileActivity
import com.lanlatix.alrivio.profile.userprofile.profile.ProfileFragment
import com.lanlatix.alrivio.profile.userprofile.EditProfileSelectDialog
import com.lanlatix.alrivio.profile.userprofile.CoverSelectDialog

/**
 * Profile route table. Its keys carry no "/profile" prefix, unlike the pk and party tables.
 * "/common_report" and "/common_report/upload_report_evidence"
 * are unrelated keys.
 */
class RouterInit_module_profile : IRouterInit {
    override val routes: Map<String, Class<*>> = hashMapOf<String, Class<*>>().apply {
        // The key text and the class name differ: CoverSelectDialog is found only by
        // "/cover_elect".
        this["/cover_elect"] = CoverSelectDialog::class.java
        this["/countrySelect"] = CountrySelectActivity::class.java
        // "/me" maps to MeFragment, a fragment, unlike the activity keys near it.
        this["/me"] = MeFragment::class.java
        this["/lady_privilege_reward"] = LadyPrivilegeRewardDialog::class.java
        this["/editProfileSelect"] = EditProfileSelectDialog::class.java
        this["/common_report/upload_report_evidence"] = UploadReportEvidenceActivity::class.java
        this["/userProfile"] = UserProfileActivity::class.java
        // A fragment key apart from the "/userProfile" activity key: the page's profile tab.
        this["/userProfile/profile"] = ProfileFragment::class.java
        this["/edit_tags"] = UserTagsEditFragment::class.java
        // "/userProfileCover" maps to a preview class, while "/choose_profile_cover" below maps to
        // the cover picker activity.
        this["/userProfileCover"] = ProfileCoverPreviewActivity::class.java
        // The report flow has three keys: "/common_report" for the reason fragment, "/im_report"
        // for the chat fragment and "/report" for ReportActivity.
        this["/common_report"] = SelectReportReasonFragment::class.java
        this["/im_report"] = SelectReportChatFragment::class.java
        this["/choose_profile_cover"] = ChooseProfileCoverActivity::class.java
        this["/editProfile"] = EditProfileActivity::class.java
        this["/report"] = ReportActivity::class.java
    }
}
