/*
 * Holds typed references to a video search screen: a search bar, a title, a refreshable
 * RecyclerView with an empty/error view, a bottom container and an add button. It also holds two
 * nested bindings, one for an included link-input layout and one for a manual-add guide. bind
 * resolves each child in a fixed order. For the two included layouts it finds the include's root
 * by ID and hands it to AddLinkBinding.bind or ManualAddGuideBinding.bind, so their inner views
 * are checked at that point in the sequence. Any missing view, outer or inner, ends binding with a
 * NullPointerException.
 */
package app.youtube.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.alrivio.youtube.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class VideoSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addVideoButton;

  /**
   * Nested holder for the add_video_include child; reach its button, edit text and image through
   * this object, because this class has no direct fields for them.
   */
  @NonNull
  public final AddLinkBinding addVideoInclude;

  @NonNull
  public final ConstraintLayout bottomCl;

  /**
   * Nested holder for the manual_add_guide child, whose root must be a ScrollView for the nested
   * bind to succeed.
   */
  @NonNull
  public final ManualAddGuideBinding manualAddGuide;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvVideoList;

  @NonNull
  public final AppCompatImageView searchCancel;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final CommonEmptyErrorView vVideoListError;

  public VideoSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addVideoButton, @NonNull AddLinkBinding addVideoInclude,
      @NonNull ConstraintLayout bottomCl, @NonNull ManualAddGuideBinding manualAddGuide,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvVideoList,
      @NonNull AppCompatImageView searchCancel, @NonNull AppCompatEditText searchEditText,
      @NonNull AppCompatImageView searchIcon, @NonNull ConstraintLayout searchLayout,
      @NonNull AppCompatTextView tvTitle, @NonNull CommonEmptyErrorView vVideoListError) {
    this.rootView = rootView;
    this.addVideoButton = addVideoButton;
    this.addVideoInclude = addVideoInclude;
    this.bottomCl = bottomCl;
    this.manualAddGuide = manualAddGuide;
    this.refreshLayout = refreshLayout;
    this.rvVideoList = rvVideoList;
    this.searchCancel = searchCancel;
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
    this.searchLayout = searchLayout;
    this.tvTitle = tvTitle;
    this.vVideoListError = vVideoListError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Twelve top-level IDs are checked in declaration order, and id tracks only these. A failure
   * inside an included layout is reported by the nested bind, using the inner view's own ID.
   */
  @NonNull
  public static VideoSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_video_button;
      AppCompatButton addVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (addVideoButton == null) {
        break missingId;
      }

      id = R.id.add_video_include;
      // Typed as a plain View because only its presence is checked here; the nested bind then
      // casts it to ConstraintLayout.
      View addVideoInclude = ViewBindings.findChildViewById(rootView, id);
      if (addVideoInclude == null) {
        break missingId;
      }
      // Runs before bottom_cl is looked up, so a problem inside the include is reported even if
      // bottom_cl is also missing. Example: an include lacking input_cl throws with input_cl's
      // resource name, not add_video_include's.
      AddLinkBinding binding_addVideoInclude = AddLinkBinding.bind(addVideoInclude);

      id = R.id.bottom_cl;
      ConstraintLayout bottomCl = ViewBindings.findChildViewById(rootView, id);
      if (bottomCl == null) {
        break missingId;
      }

      id = R.id.manual_add_guide;
      View manualAddGuide = ViewBindings.findChildViewById(rootView, id);
      if (manualAddGuide == null) {
        break missingId;
      }
      // Same pattern as the link include: the guide's six children are checked here, and a root
      // that is not a ScrollView fails with ClassCastException instead of the missing-view
      // message.
      ManualAddGuideBinding binding_manualAddGuide = ManualAddGuideBinding.bind(manualAddGuide);

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_video_list;
      RecyclerView rvVideoList = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoList == null) {
        break missingId;
      }

      id = R.id.search_cancel;
      AppCompatImageView searchCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_icon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_layout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_video_list_error;
      CommonEmptyErrorView vVideoListError = ViewBindings.findChildViewById(rootView, id);
      if (vVideoListError == null) {
        break missingId;
      }

      // Reached only when all twelve lookups and both nested binds have succeeded; the outer root
      // must also be a ConstraintLayout for this cast.
      return new VideoSearchBinding((ConstraintLayout) rootView, addVideoButton,
          binding_addVideoInclude, bottomCl, binding_manualAddGuide, refreshLayout, rvVideoList,
          searchCancel, searchEditText, searchIcon, searchLayout, tvTitle, vVideoListError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
