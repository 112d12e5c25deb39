/*
 * Maps a ConstraintLayout root and fifteen required descendants onto public final fields. The
 * descendants are two RecyclerViews, a search row with an edit text and cancel text, a
 * CommonButton, and several text and image views. bind takes a root the caller has already
 * inflated and resolves every child by id in the same order as the fields. It either returns a
 * filled instance or throws for the first id it cannot find. Nothing changes after construction,
 * and getRoot exposes the root so the caller can attach or show it.
 */
package pk.jalnenor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.alrivio.pk.R;

public final class PkInviteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final ConstraintLayout bottomCl;

  @NonNull
  public final AppCompatImageView clearBtn;

  @NonNull
  public final ConstraintLayout inRoomCl;

  @NonNull
  public final AppCompatTextView inRoomTv;

  @NonNull
  public final AppCompatTextView inviteRuleTv;

  @NonNull
  public final RecyclerView inviterRv;

  /**
   * Typed as plain View, so any view class with the left_view id passes the lookup; the other
   * fields need their specific widget class.
   */
  @NonNull
  public final View leftView;

  @NonNull
  public final CommonButton openPkBtn;

  @NonNull
  public final AppCompatTextView searchCancel;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final RecyclerView selectedInviterRv;

  @NonNull
  public final AppCompatTextView titleTv;

  public PkInviteBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backBtn,
      @NonNull ConstraintLayout bottomCl, @NonNull AppCompatImageView clearBtn,
      @NonNull ConstraintLayout inRoomCl, @NonNull AppCompatTextView inRoomTv,
      @NonNull AppCompatTextView inviteRuleTv, @NonNull RecyclerView inviterRv,
      @NonNull View leftView, @NonNull CommonButton openPkBtn,
      @NonNull AppCompatTextView searchCancel, @NonNull AppCompatEditText searchEditText,
      @NonNull AppCompatImageView searchIcon, @NonNull ConstraintLayout searchLayout,
      @NonNull RecyclerView selectedInviterRv, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bottomCl = bottomCl;
    this.clearBtn = clearBtn;
    this.inRoomCl = inRoomCl;
    this.inRoomTv = inRoomTv;
    this.inviteRuleTv = inviteRuleTv;
    this.inviterRv = inviterRv;
    this.leftView = leftView;
    this.openPkBtn = openPkBtn;
    this.searchCancel = searchCancel;
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
    this.searchLayout = searchLayout;
    this.selectedInviterRv = selectedInviterRv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkInviteBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Every lookup sets id before searching, so at a break id names the view that was just not
    // found. Views later in the order are never searched.
    missingId: {
      id = R.id.back_btn;
      // findChildViewById is generic, and its result is cast to the declared type at this
      // assignment. A view with this id but a different class throws ClassCastException here
      // instead of taking the missing-view path.
      AppCompatImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bottom_cl;
      ConstraintLayout bottomCl = ViewBindings.findChildViewById(rootView, id);
      if (bottomCl == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      AppCompatImageView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.in_room_cl;
      ConstraintLayout inRoomCl = ViewBindings.findChildViewById(rootView, id);
      if (inRoomCl == null) {
        break missingId;
      }

      id = R.id.in_room_tv;
      AppCompatTextView inRoomTv = ViewBindings.findChildViewById(rootView, id);
      if (inRoomTv == null) {
        break missingId;
      }

      id = R.id.invite_rule_tv;
      AppCompatTextView inviteRuleTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteRuleTv == null) {
        break missingId;
      }

      id = R.id.inviter_rv;
      RecyclerView inviterRv = ViewBindings.findChildViewById(rootView, id);
      if (inviterRv == null) {
        break missingId;
      }

      id = R.id.left_view;
      View leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.open_pk_btn;
      CommonButton openPkBtn = ViewBindings.findChildViewById(rootView, id);
      if (openPkBtn == null) {
        break missingId;
      }

      id = R.id.search_cancel;
      AppCompatTextView searchCancel = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.selected_inviter_rv;
      RecyclerView selectedInviterRv = ViewBindings.findChildViewById(rootView, id);
      if (selectedInviterRv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast only after all fifteen lookups succeed. A root of another layout class
      // fails with ClassCastException, not with the missing-view message.
      return new PkInviteBinding((ConstraintLayout) rootView, backBtn, bottomCl, clearBtn,
          inRoomCl, inRoomTv, inviteRuleTv, inviterRv, leftView, openPkBtn, searchCancel,
          searchEditText, searchIcon, searchLayout, selectedInviterRv, titleTv);
    }
    // If the first fourteen lookups succeed and title_tv is absent, id still equals R.id.title_tv
    // and the exception names title_tv. When several views are absent, only the earliest one in
    // the order above is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName is reached only on this failure path. Throwing means callers never receive a
    // binding with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
