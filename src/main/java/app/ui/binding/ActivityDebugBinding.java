/*
 * Holds typed references to the views of the activity_debug layout so callers reach each widget
 * through a final field. The one-argument inflate delegates to the three-argument inflate. That
 * method builds the hierarchy from R.layout.activity_debug, optionally adds it to a parent and
 * hands the root to bind. bind looks up 49 child IDs in a fixed order, casts each to its field's
 * type and, once all are found, passes them positionally to the constructor with the root cast to
 * ScrollView. The first missing ID stops the chain and raises a NullPointerException naming it, so
 * no partly filled binding is ever returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.CommonTopBar;

/**
 * Instances normally come from inflate or bind. The constructor is public too, and a direct caller
 * gets no check that the views passed in share one hierarchy or carry the matching IDs.
 */
public final class ActivityDebugBinding implements ViewBinding {
    /**
     * Bound from R.id.account_text, the first ID bind looks up, so whenever this view is absent
     * the error names it, whatever else is also missing.
     */
    @NonNull
    public final TextView accountText;
    /**
     * Fields with a shared stem but different prefixes, such as clBackupMediaPicker,
     * swBackupMediaPicker and switchBackupMediaPicker, each come from their own ID and are looked
     * up separately. Finding one of them says nothing about the others.
     */
    @NonNull
    public final ConstraintLayout clBackupMediaPicker;
    @NonNull
    public final ConstraintLayout clEnableGhostCheck;
    @NonNull
    public final ConstraintLayout clPerformanceFloat;
    /**
     * clSvgaChecker and clSvgaCheckerResult differ only by a suffix and share a type, as do
     * tvSvgaChecker and tvSvgaCheckerResult. Swapping either pair in a constructor call compiles
     * without warning and binds the wrong view.
     */
    @NonNull
    public final ConstraintLayout clSvgaChecker;
    @NonNull
    public final ConstraintLayout clSvgaCheckerResult;
    @NonNull
    public final ConstraintLayout clTestGhost;
    @NonNull
    public final ConstraintLayout clTestNetAnti;
    /**
     * The EditText fields are fbAccount, gameSocketUrl, httpUrl, logUidEt, socketUrl, webUrlEd and
     * webWhiteHostEd. A view under one of their IDs that is not an EditText or subclass makes bind
     * fail with ClassCastException instead of the missing-view NullPointerException.
     */
    @NonNull
    public final EditText fbAccount;
    @NonNull
    public final EditText gameSocketUrl;
    @NonNull
    public final EditText httpUrl;
    @NonNull
    public final ConstraintLayout layoutBtn;
    /**
     * Unlike line2 to line4, which are plain View, line1 is cast to ConstraintLayout. The layout
     * must therefore give R.id.line1 a ConstraintLayout or subclass, while the other three IDs
     * accept any view class.
     */
    @NonNull
    public final ConstraintLayout line1;
    @NonNull
    public final View line2;
    @NonNull
    public final View line3;
    @NonNull
    public final View line4;
    @NonNull
    public final EditText logUidEt;
    /**
     * reportLogBtn, saveBtn and saveLogoutRestartBtn are android.widget.Button, while webGoBtn and
     * webWhiteHostAddBtn are CommonButton. Each cast in bind follows the field type, so changing a
     * widget class in the layout requires changing the matching field here.
     */
    @NonNull
    public final Button reportLogBtn;
    @NonNull
    public final ConstraintLayout roomVideoTest;
    /**
     * rtcInfo and userInfo are typed AppCompatTextView rather than TextView, so the object found
     * under their IDs must be an AppCompatTextView instance. The other text fields only need to be
     * some TextView.
     */
    @NonNull
    public final AppCompatTextView rtcInfo;
    @NonNull
    public final Button saveBtn;
    @NonNull
    public final Button saveLogoutRestartBtn;
    @NonNull
    public final TextView showEnvironment;
    /**
     * Root of the searched hierarchy, cast to ScrollView in bind only after every child lookup has
     * succeeded. getRoot returns it, and it is the view bind searched beneath, not one of the
     * looked-up children.
     */
    @NonNull
    public final ScrollView rootView;
    @NonNull
    public final EditText socketUrl;
    /**
     * The five sw fields are SwitchCompat, each fetched from its own sw_ ID. The name stems do not
     * always match their cl counterparts; for example swPerformanceFloatView comes from
     * sw_performance_float_view while clPerformanceFloat comes from cl_performance_float.
     */
    @NonNull
    public final SwitchCompat swBackupMediaPicker;
    @NonNull
    public final SwitchCompat swEnableGhostCheck;
    @NonNull
    public final SwitchCompat swPerformanceFloatView;
    @NonNull
    public final SwitchCompat swTestGhost;
    @NonNull
    public final SwitchCompat swTestNetAnti;
    /**
     * The switch-prefixed fields are ConstraintLayout except switchEnvironmentArrow and
     * switchTestArrow, which are ImageView. bind looks them up consecutively, between the sw IDs
     * and top_bar.
     */
    @NonNull
    public final ConstraintLayout switchBackupMediaPicker;
    @NonNull
    public final ConstraintLayout switchEnableGhostCheck;
    @NonNull
    public final ConstraintLayout switchEnvironment;
    @NonNull
    public final ImageView switchEnvironmentArrow;
    @NonNull
    public final ConstraintLayout switchMemoryChecker;
    @NonNull
    public final ConstraintLayout switchSvgaChecker;
    @NonNull
    public final ConstraintLayout switchTestAccount;
    @NonNull
    public final ImageView switchTestArrow;
    @NonNull
    public final ConstraintLayout switchTestGhost;
    @NonNull
    public final ConstraintLayout switchTestNetAnti;
    /**
     * The view under R.id.top_bar must be a CommonTopBar or subclass; any other class fails the
     * cast in bind.
     */
    @NonNull
    public final CommonTopBar topBar;
    @NonNull
    public final TextView tvSvgaChecker;
    @NonNull
    public final TextView tvSvgaCheckerResult;
    @NonNull
    public final AppCompatTextView userInfo;
    /**
     * The six web fields are the last lookups in bind, so a layout lacking only web_white_host_ed
     * fails after every earlier view has already been found.
     */
    @NonNull
    public final CommonButton webGoBtn;
    /**
     * Despite the Cl suffix this is a LinearLayoutCompat, as is webWhiteHostCl. The cast follows
     * the declared type, not the name.
     */
    @NonNull
    public final LinearLayoutCompat webTestCl;
    @NonNull
    public final EditText webUrlEd;
    @NonNull
    public final CommonButton webWhiteHostAddBtn;
    @NonNull
    public final LinearLayoutCompat webWhiteHostCl;
    @NonNull
    public final EditText webWhiteHostEd;

    public ActivityDebugBinding(@NonNull ScrollView rootView, @NonNull TextView accountText, @NonNull ConstraintLayout clBackupMediaPicker, @NonNull ConstraintLayout clEnableGhostCheck, @NonNull ConstraintLayout clPerformanceFloat, @NonNull ConstraintLayout clSvgaChecker, @NonNull ConstraintLayout clSvgaCheckerResult, @NonNull ConstraintLayout clTestGhost, @NonNull ConstraintLayout clTestNetAnti, @NonNull EditText fbAccount, @NonNull EditText gameSocketUrl, @NonNull EditText httpUrl, @NonNull ConstraintLayout layoutBtn, @NonNull ConstraintLayout line1, @NonNull View line2, @NonNull View line3, @NonNull View line4, @NonNull EditText logUidEt, @NonNull Button reportLogBtn, @NonNull ConstraintLayout roomVideoTest, @NonNull AppCompatTextView rtcInfo, @NonNull Button saveBtn, @NonNull Button saveLogoutRestartBtn, @NonNull TextView showEnvironment, @NonNull EditText socketUrl, @NonNull SwitchCompat swBackupMediaPicker, @NonNull SwitchCompat swEnableGhostCheck, @NonNull SwitchCompat swPerformanceFloatView, @NonNull SwitchCompat swTestGhost, @NonNull SwitchCompat swTestNetAnti, @NonNull ConstraintLayout switchBackupMediaPicker, @NonNull ConstraintLayout switchEnableGhostCheck, @NonNull ConstraintLayout switchEnvironment, @NonNull ImageView switchEnvironmentArrow, @NonNull ConstraintLayout switchMemoryChecker, @NonNull ConstraintLayout switchSvgaChecker, @NonNull ConstraintLayout switchTestAccount, @NonNull ImageView switchTestArrow, @NonNull ConstraintLayout switchTestGhost, @NonNull ConstraintLayout switchTestNetAnti, @NonNull CommonTopBar topBar, @NonNull TextView tvSvgaChecker, @NonNull TextView tvSvgaCheckerResult, @NonNull AppCompatTextView userInfo, @NonNull CommonButton webGoBtn, @NonNull LinearLayoutCompat webTestCl, @NonNull EditText webUrlEd, @NonNull CommonButton webWhiteHostAddBtn, @NonNull LinearLayoutCompat webWhiteHostCl, @NonNull EditText webWhiteHostEd) {
        this.rootView = rootView;
        this.accountText = accountText;
        this.clBackupMediaPicker = clBackupMediaPicker;
        this.clEnableGhostCheck = clEnableGhostCheck;
        this.clPerformanceFloat = clPerformanceFloat;
        this.clSvgaChecker = clSvgaChecker;
        this.clSvgaCheckerResult = clSvgaCheckerResult;
        this.clTestGhost = clTestGhost;
        this.clTestNetAnti = clTestNetAnti;
        this.fbAccount = fbAccount;
        this.gameSocketUrl = gameSocketUrl;
        this.httpUrl = httpUrl;
        this.layoutBtn = layoutBtn;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.logUidEt = logUidEt;
        this.reportLogBtn = reportLogBtn;
        this.roomVideoTest = roomVideoTest;
        this.rtcInfo = rtcInfo;
        this.saveBtn = saveBtn;
        this.saveLogoutRestartBtn = saveLogoutRestartBtn;
        this.showEnvironment = showEnvironment;
        this.socketUrl = socketUrl;
        this.swBackupMediaPicker = swBackupMediaPicker;
        this.swEnableGhostCheck = swEnableGhostCheck;
        this.swPerformanceFloatView = swPerformanceFloatView;
        this.swTestGhost = swTestGhost;
        this.swTestNetAnti = swTestNetAnti;
        this.switchBackupMediaPicker = switchBackupMediaPicker;
        this.switchEnableGhostCheck = switchEnableGhostCheck;
        this.switchEnvironment = switchEnvironment;
        this.switchEnvironmentArrow = switchEnvironmentArrow;
        this.switchMemoryChecker = switchMemoryChecker;
        this.switchSvgaChecker = switchSvgaChecker;
        this.switchTestAccount = switchTestAccount;
        this.switchTestArrow = switchTestArrow;
        this.switchTestGhost = switchTestGhost;
        this.switchTestNetAnti = switchTestNetAnti;
        this.topBar = topBar;
        this.tvSvgaChecker = tvSvgaChecker;
        this.tvSvgaCheckerResult = tvSvgaCheckerResult;
        this.userInfo = userInfo;
        this.webGoBtn = webGoBtn;
        this.webTestCl = webTestCl;
        this.webUrlEd = webUrlEd;
        this.webWhiteHostAddBtn = webWhiteHostAddBtn;
        this.webWhiteHostCl = webWhiteHostCl;
        this.webWhiteHostEd = webWhiteHostEd;
    }

    /**
     * Narrows ViewBinding's View return type to ScrollView, so callers can use scrolling methods
     * without a cast. It returns the same object on every call.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, LayoutInflater cannot build layout parameters for the root, so the root's
     * own layout attributes are not applied until whoever adds the view supplies parameters. This
     * form suits handing getRoot to an activity's setContentView.
     */
    @NonNull
    public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent is never dereferenced on this path because attachToParent is false.
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent lets the inflater build the root's layout parameters from its layout
     * attributes, even though attachment is handled separately below. When attachToParent is true,
     * parent must not be null.
     */
    @NonNull
    public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false here because with true LayoutInflater would return parent
        // instead of the new root, and bind would then search and cast the parent.
        View root = inflater.inflate(R.layout.activity_debug, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true. A null parent throws NullPointerException
            // here after inflation has already run.
            parent.addView(root);
        }
        // bind runs after any addView, so if a required view is missing the exception comes with
        // the root already attached to parent.
        return bind(root);
    }

    /**
     * Works on any hierarchy that is already inflated. IDs are tried in alphabetical order of
     * their names, and the chain stops at the first null, so when several views are missing only
     * the first in that order is reported. A view of the wrong class under a valid ID throws
     * ClassCastException at its cast. A root that is not a ScrollView fails only at the final
     * constructor call.
     */
    @NonNull
    public static ActivityDebugBinding bind(@NonNull View rootView) {
        // i always holds the ID of the lookup in progress. Each step reassigns it before
        // searching, so a null result falls through to the throw with i naming exactly that view.
        // Moving an assignment after its lookup would make the error report the previous ID.
        int i = R.id.account_text;
        // ViewBindings.findChildViewById searches only rootView's children and their descendants,
        // not rootView itself, and returns null when rootView is not a ViewGroup. With duplicate
        // IDs, the first match in child order is returned.
        TextView accountText = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (accountText != null) {
            i = R.id.cl_backup_media_picker;
            ConstraintLayout clBackupMediaPicker = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
            if (clBackupMediaPicker != null) {
                i = R.id.cl_enable_ghost_check;
                ConstraintLayout clEnableGhostCheck = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                if (clEnableGhostCheck != null) {
                    i = R.id.cl_performance_float;
                    ConstraintLayout clPerformanceFloat = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                    if (clPerformanceFloat != null) {
                        i = R.id.cl_svga_checker;
                        ConstraintLayout clSvgaChecker = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                        if (clSvgaChecker != null) {
                            i = R.id.cl_svga_checker_result;
                            ConstraintLayout clSvgaCheckerResult = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                            if (clSvgaCheckerResult != null) {
                                i = R.id.cl_test_ghost;
                                ConstraintLayout clTestGhost = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                if (clTestGhost != null) {
                                    i = R.id.cl_test_net_anti;
                                    ConstraintLayout clTestNetAnti = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                    if (clTestNetAnti != null) {
                                        i = R.id.fb_account;
                                        EditText fbAccount = (EditText) ViewBindings.findChildViewById(rootView, i);
                                        if (fbAccount != null) {
                                            i = R.id.game_socket_url;
                                            EditText gameSocketUrl = (EditText) ViewBindings.findChildViewById(rootView, i);
                                            if (gameSocketUrl != null) {
                                                i = R.id.http_url;
                                                EditText httpUrl = (EditText) ViewBindings.findChildViewById(rootView, i);
                                                if (httpUrl != null) {
                                                    i = R.id.layout_btn;
                                                    ConstraintLayout layoutBtn = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                    if (layoutBtn != null) {
                                                        i = R.id.line1;
                                                        ConstraintLayout line1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                        // line2 to line4 are declared without a value. Java
                                                        // treats them as definitely assigned only inside the
                                                        // if body, where the whole condition held.
                                                        View line2;
                                                        View line3;
                                                        View line4;
                                                        // && evaluates left to right and stops at the first
                                                        // false, and each assignment to i sits just before
                                                        // its own lookup. Example: line1 and line2 are found
                                                        // but line3 is null. Then i is R.id.line3, line4 is
                                                        // never searched, and the error names line3.
                                                        if (line1 != null && (line2 = ViewBindings.findChildViewById(rootView, (i = R.id.line2))) != null && (line3 = ViewBindings.findChildViewById(rootView, (i = R.id.line3))) != null && (line4 = ViewBindings.findChildViewById(rootView, (i = R.id.line4))) != null) {
                                                            i = R.id.log_uid_et;
                                                            EditText logUidEt = (EditText) ViewBindings.findChildViewById(rootView, i);
                                                            if (logUidEt != null) {
                                                                i = R.id.report_log_btn;
                                                                Button reportLogBtn = (Button) ViewBindings.findChildViewById(rootView, i);
                                                                if (reportLogBtn != null) {
                                                                    i = R.id.room_video_test;
                                                                    ConstraintLayout roomVideoTest = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                    if (roomVideoTest != null) {
                                                                        i = R.id.rtc_info;
                                                                        AppCompatTextView rtcInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                                                        if (rtcInfo != null) {
                                                                            i = R.id.save_btn;
                                                                            Button saveBtn = (Button) ViewBindings.findChildViewById(rootView, i);
                                                                            if (saveBtn != null) {
                                                                                i = R.id.save_logout_restart_btn;
                                                                                Button saveLogoutRestartBtn = (Button) ViewBindings.findChildViewById(rootView, i);
                                                                                if (saveLogoutRestartBtn != null) {
                                                                                    i = R.id.show_environment;
                                                                                    TextView showEnvironment = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                    if (showEnvironment != null) {
                                                                                        i = R.id.socket_url;
                                                                                        EditText socketUrl = (EditText) ViewBindings.findChildViewById(rootView, i);
                                                                                        if (socketUrl != null) {
                                                                                            i = R.id.sw_backup_media_picker;
                                                                                            // First of the SwitchCompat casts. A plain platform
                                                                                            // Switch under this ID would not pass, because
                                                                                            // SwitchCompat is not its subclass.
                                                                                            SwitchCompat swBackupMediaPicker = (SwitchCompat) ViewBindings.findChildViewById(rootView, i);
                                                                                            if (swBackupMediaPicker != null) {
                                                                                                i = R.id.sw_enable_ghost_check;
                                                                                                SwitchCompat swEnableGhostCheck = (SwitchCompat) ViewBindings.findChildViewById(rootView, i);
                                                                                                if (swEnableGhostCheck != null) {
                                                                                                    i = R.id.sw_performance_float_view;
                                                                                                    SwitchCompat swPerformanceFloatView = (SwitchCompat) ViewBindings.findChildViewById(rootView, i);
                                                                                                    if (swPerformanceFloatView != null) {
                                                                                                        i = R.id.sw_test_ghost;
                                                                                                        SwitchCompat swTestGhost = (SwitchCompat) ViewBindings.findChildViewById(rootView, i);
                                                                                                        if (swTestGhost != null) {
                                                                                                            i = R.id.sw_test_net_anti;
                                                                                                            SwitchCompat swTestNetAnti = (SwitchCompat) ViewBindings.findChildViewById(rootView, i);
                                                                                                            if (swTestNetAnti != null) {
                                                                                                                i = R.id.switch_backup_media_picker;
                                                                                                                ConstraintLayout switchBackupMediaPicker = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                if (switchBackupMediaPicker != null) {
                                                                                                                    i = R.id.switch_enable_ghost_check;
                                                                                                                    ConstraintLayout switchEnableGhostCheck = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                    if (switchEnableGhostCheck != null) {
                                                                                                                        i = R.id.switch_environment;
                                                                                                                        ConstraintLayout switchEnvironment = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (switchEnvironment != null) {
                                                                                                                            i = R.id.switch_environment_arrow;
                                                                                                                            // First ImageView lookup. Placing another class
                                                                                                                            // under switch_environment_arrow fails here with
                                                                                                                            // ClassCastException after the 32 preceding lookups
                                                                                                                            // succeeded.
                                                                                                                            ImageView switchEnvironmentArrow = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                            if (switchEnvironmentArrow != null) {
                                                                                                                                i = R.id.switch_memory_checker;
                                                                                                                                ConstraintLayout switchMemoryChecker = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                if (switchMemoryChecker != null) {
                                                                                                                                    i = R.id.switch_svga_checker;
                                                                                                                                    ConstraintLayout switchSvgaChecker = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                    if (switchSvgaChecker != null) {
                                                                                                                                        i = R.id.switch_test_account;
                                                                                                                                        ConstraintLayout switchTestAccount = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                        if (switchTestAccount != null) {
                                                                                                                                            i = R.id.switch_test_arrow;
                                                                                                                                            ImageView switchTestArrow = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                            if (switchTestArrow != null) {
                                                                                                                                                i = R.id.switch_test_ghost;
                                                                                                                                                ConstraintLayout switchTestGhost = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                if (switchTestGhost != null) {
                                                                                                                                                    i = R.id.switch_test_net_anti;
                                                                                                                                                    ConstraintLayout switchTestNetAnti = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                    if (switchTestNetAnti != null) {
                                                                                                                                                        i = R.id.top_bar;
                                                                                                                                                        CommonTopBar topBar = (CommonTopBar) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                        if (topBar != null) {
                                                                                                                                                            i = R.id.tv_svga_checker;
                                                                                                                                                            TextView tvSvgaChecker = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                            if (tvSvgaChecker != null) {
                                                                                                                                                                i = R.id.tv_svga_checker_result;
                                                                                                                                                                TextView tvSvgaCheckerResult = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                if (tvSvgaCheckerResult != null) {
                                                                                                                                                                    i = R.id.user_info;
                                                                                                                                                                    AppCompatTextView userInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                    if (userInfo != null) {
                                                                                                                                                                        i = R.id.web_go_btn;
                                                                                                                                                                        CommonButton webGoBtn = (CommonButton) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                        if (webGoBtn != null) {
                                                                                                                                                                            i = R.id.web_test_cl;
                                                                                                                                                                            // Cast to LinearLayoutCompat, so a ConstraintLayout
                                                                                                                                                                            // under web_test_cl fails here even though the field
                                                                                                                                                                            // name ends in Cl.
                                                                                                                                                                            LinearLayoutCompat webTestCl = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                            if (webTestCl != null) {
                                                                                                                                                                                i = R.id.web_url_ed;
                                                                                                                                                                                EditText webUrlEd = (EditText) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                if (webUrlEd != null) {
                                                                                                                                                                                    i = R.id.web_white_host_add_btn;
                                                                                                                                                                                    CommonButton webWhiteHostAddBtn = (CommonButton) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                    if (webWhiteHostAddBtn != null) {
                                                                                                                                                                                        i = R.id.web_white_host_cl;
                                                                                                                                                                                        LinearLayoutCompat webWhiteHostCl = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                        if (webWhiteHostCl != null) {
                                                                                                                                                                                            i = R.id.web_white_host_ed;
                                                                                                                                                                                            EditText webWhiteHostEd = (EditText) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                            if (webWhiteHostEd != null) {
                                                                                                                                                                                                // Reached only when every lookup returned non-null.
                                                                                                                                                                                                // The ScrollView cast of rootView is the last check:
                                                                                                                                                                                                // a hierarchy with all child IDs present but another
                                                                                                                                                                                                // root class throws ClassCastException here, not the
                                                                                                                                                                                                // missing-view error.
                                                                                                                                                                                                return new ActivityDebugBinding((ScrollView) rootView, accountText, clBackupMediaPicker, clEnableGhostCheck, clPerformanceFloat, clSvgaChecker, clSvgaCheckerResult, clTestGhost, clTestNetAnti, fbAccount, gameSocketUrl, httpUrl, layoutBtn, line1, line2, line3, line4, logUidEt, reportLogBtn, roomVideoTest, rtcInfo, saveBtn, saveLogoutRestartBtn, showEnvironment, socketUrl, swBackupMediaPicker, swEnableGhostCheck, swPerformanceFloatView, swTestGhost, swTestNetAnti, switchBackupMediaPicker, switchEnableGhostCheck, switchEnvironment, switchEnvironmentArrow, switchMemoryChecker, switchSvgaChecker, switchTestAccount, switchTestArrow, switchTestGhost, switchTestNetAnti, topBar, tvSvgaChecker, tvSvgaCheckerResult, userInfo, webGoBtn, webTestCl, webUrlEd, webWhiteHostAddBtn, webWhiteHostCl, webWhiteHostEd);
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup falls through the closing braces to here with i still set to the
        // missing ID. getResourceName turns it into package:type/entry form; for example, a
        // missing save_btn gives a message ending in :id/save_btn.
        String missingId = rootView.getResources().getResourceName(i);
        // Throwing instead of returning null means callers receive either a fully populated
        // binding or an exception, never a partial result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
