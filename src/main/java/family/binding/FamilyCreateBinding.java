/*
 * Builds the view holder of the family create and edit page, either from a fresh inflation or from
 * a view already inflated from activity_family_create. Both inflate methods end in bind, which
 * looks up every required view by id, wraps each included layout in that layout's own binding, and
 * passes everything to the constructor. If any id is missing, bind stops at that view and throws a
 * NullPointerException naming it, so callers never get a half-filled binding.
 */
package family.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.alrivio.family.R;

/**
 * Holds the views of activity_family_create, the create and the edit page of a family: the cover,
 * the name, tag and announcement inputs, the two join settings, the tips and the confirm button.
 */
public final class FamilyCreateBinding implements ViewBinding {
  /**
   * The layout's root view, which bind casts to ConstraintLayout; every other view below is one of
   * its descendants.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView confirmButton;

  /**
   * The announcement, name and tag inputs are bindings of an included layout rather than views, so
   * their inner views are reached through these objects.
   */
  @NonNull
  public final EditTextLimitBinding familyAnnouncementEdit;

  @NonNull
  public final NetworkImageView familyCover;

  @NonNull
  public final EditTextLimitBinding familyNameEdit;

  @NonNull
  public final EditTextLimitBinding familyTagEdit;

  /**
   * The preview of the tag as it will look, held as the binding of its included logo layout.
   */
  @NonNull
  public final FamilyLogoBinding familyTagPreview;

  @NonNull
  public final FamilyCreateTipBinding inviteTipLayout;

  @NonNull
  public final SelectItemBinding joinLevelRequirementSelect;

  @NonNull
  public final SelectItemBinding joinModeSelect;

  @NonNull
  public final FamilyCreateTipBinding joinTipLayout;

  @NonNull
  public final AppCompatTextView requirementTip;

  @NonNull
  public final CommonTopBar titleBar;

  /**
   * Only stores the views it is given and checks nothing; bind is the path that guarantees each
   * one was found.
   */
  public FamilyCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView confirmButton, @NonNull EditTextLimitBinding familyAnnouncementEdit,
      @NonNull NetworkImageView familyCover, @NonNull EditTextLimitBinding familyNameEdit,
      @NonNull EditTextLimitBinding familyTagEdit, @NonNull FamilyLogoBinding familyTagPreview,
      @NonNull FamilyCreateTipBinding inviteTipLayout,
      @NonNull SelectItemBinding joinLevelRequirementSelect,
      @NonNull SelectItemBinding joinModeSelect, @NonNull FamilyCreateTipBinding joinTipLayout,
      @NonNull AppCompatTextView requirementTip, @NonNull CommonTopBar titleBar) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.familyAnnouncementEdit = familyAnnouncementEdit;
    this.familyCover = familyCover;
    this.familyNameEdit = familyNameEdit;
    this.familyTagEdit = familyTagEdit;
    this.familyTagPreview = familyTagPreview;
    this.inviteTipLayout = inviteTipLayout;
    this.joinLevelRequirementSelect = joinLevelRequirementSelect;
    this.joinModeSelect = joinModeSelect;
    this.joinTipLayout = joinTipLayout;
    this.requirementTip = requirementTip;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not resolved against a container, so the
   * caller sets the layout params when it attaches the root.
   */
  @NonNull
  public static FamilyCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached so that inflate returns the root itself and not the
    // parent; the parent still supplies the layout params. When attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.activity_family_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyCreateBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break the thrown message names the
    // view that was not found.
    int id;
    // Any missing view breaks out of this labeled block to the throw below; only a pass that finds
    // every view reaches the return inside it.
    missingId: {
      id = R.id.confirm_button;
      AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The three inputs and the two selects are <include>s: each found root is bound by its own
      // binding, whose ids are looked up under that root only.
      id = R.id.family_announcement_edit;
      View familyAnnouncementEdit = ViewBindings.findChildViewById(rootView, id);
      if (familyAnnouncementEdit == null) {
        break missingId;
      }
      // The include is bound here, right after its root is found, so its own lookups run before
      // the next id of this page is checked.
      EditTextLimitBinding binding_familyAnnouncementEdit = EditTextLimitBinding.bind(familyAnnouncementEdit);

      id = R.id.family_cover;
      NetworkImageView familyCover = ViewBindings.findChildViewById(rootView, id);
      if (familyCover == null) {
        break missingId;
      }

      id = R.id.family_name_edit;
      View familyNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (familyNameEdit == null) {
        break missingId;
      }
      EditTextLimitBinding binding_familyNameEdit = EditTextLimitBinding.bind(familyNameEdit);

      id = R.id.family_tag_edit;
      View familyTagEdit = ViewBindings.findChildViewById(rootView, id);
      if (familyTagEdit == null) {
        break missingId;
      }
      EditTextLimitBinding binding_familyTagEdit = EditTextLimitBinding.bind(familyTagEdit);

      id = R.id.family_tag_preview;
      View familyTagPreview = ViewBindings.findChildViewById(rootView, id);
      if (familyTagPreview == null) {
        break missingId;
      }
      FamilyLogoBinding binding_familyTagPreview = FamilyLogoBinding.bind(familyTagPreview);

      id = R.id.invite_tip_layout;
      View inviteTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteTipLayout == null) {
        break missingId;
      }
      // FamilyCreateTipBinding.bind casts the include's root to AppCompatTextView, so this
      // included layout must have a text view as its root.
      FamilyCreateTipBinding binding_inviteTipLayout = FamilyCreateTipBinding.bind(inviteTipLayout);

      id = R.id.join_level_requirement_select;
      View joinLevelRequirementSelect = ViewBindings.findChildViewById(rootView, id);
      if (joinLevelRequirementSelect == null) {
        break missingId;
      }
      SelectItemBinding binding_joinLevelRequirementSelect = SelectItemBinding.bind(joinLevelRequirementSelect);

      id = R.id.join_mode_select;
      View joinModeSelect = ViewBindings.findChildViewById(rootView, id);
      if (joinModeSelect == null) {
        break missingId;
      }
      SelectItemBinding binding_joinModeSelect = SelectItemBinding.bind(joinModeSelect);

      id = R.id.join_tip_layout;
      View joinTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (joinTipLayout == null) {
        break missingId;
      }
      FamilyCreateTipBinding binding_joinTipLayout = FamilyCreateTipBinding.bind(joinTipLayout);

      id = R.id.requirement_tip;
      AppCompatTextView requirementTip = ViewBindings.findChildViewById(rootView, id);
      if (requirementTip == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTopBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires bind to be given the layout's root itself; a view of another type makes
      // it throw ClassCastException.
      return new FamilyCreateBinding((ConstraintLayout) rootView, confirmButton,
          binding_familyAnnouncementEdit, familyCover, binding_familyNameEdit, binding_familyTagEdit,
          binding_familyTagPreview, binding_inviteTipLayout, binding_joinLevelRequirementSelect,
          binding_joinModeSelect, binding_joinTipLayout, requirementTip, titleBar);
    }
    // getResourceName gives the id in its "package:id/entry" form, for example ending in
    // id/title_bar, which names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps every @NonNull field of a returned binding
    // filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
