/*
 * Binds a member list screen. It has a title bar with back and finish buttons, a search box with a
 * clear button and an icon, a RecyclerView for members, and an empty or error view. bind is the
 * only factory. It resolves ten children of an existing ConstraintLayout root by id, in field
 * declaration order, and stops at the first missing one. Callers inflate the layout themselves and
 * pass its root to bind.
 */
package app.room.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.commonui.game.ChatRoomGameTextView;
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.alrivio.room.R;



public final class MemberListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final AppCompatImageView clearBtn;

  @NonNull
  public final CommonEmptyErrorView emptyView;

  @NonNull
  public final AppCompatImageView finishBtn;

  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final ChatRoomGameTextView titleTv;

  /**
   * Parameter order matches field order and the argument order in bind. Keep all three in step
   * when adding a view: several neighbours share the type AppCompatImageView or ConstraintLayout,
   * so swapping two of them would still compile.
   */
  public MemberListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backBtn, @NonNull AppCompatImageView clearBtn,
      @NonNull CommonEmptyErrorView emptyView, @NonNull AppCompatImageView finishBtn,
      @NonNull RecyclerView memberList, @NonNull AppCompatEditText searchEditText,
      @NonNull AppCompatImageView searchIcon, @NonNull ConstraintLayout searchLayout,
      @NonNull ConstraintLayout titleCl, @NonNull ChatRoomGameTextView titleTv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.clearBtn = clearBtn;
    this.emptyView = emptyView;
    this.finishBtn = finishBtn;
    this.memberList = memberList;
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
    this.searchLayout = searchLayout;
    this.titleCl = titleCl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the field names. The order only decides which id gets
      // reported when several are absent.
      id = R.id.back_btn;
      AppCompatImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      AppCompatImageView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.empty_view;
      CommonEmptyErrorView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.finish_btn;
      AppCompatImageView finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.member_list;
      // Bound as a bare RecyclerView; this class sets no adapter or layout manager on it.
      RecyclerView memberList = ViewBindings.findChildViewById(rootView, id);
      if (memberList == null) {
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

      id = R.id.title_cl;
      ConstraintLayout titleCl = ViewBindings.findChildViewById(rootView, id);
      if (titleCl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      ChatRoomGameTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed. A root that is not a ConstraintLayout
      // but has every child present therefore fails here with ClassCastException, not with the
      // missing-view error.
      return new MemberListBinding((ConstraintLayout) rootView, backBtn, clearBtn, emptyView,
          finishBtn, memberList, searchEditText, searchIcon, searchLayout, titleCl, titleTv);
    }
    // id still holds the failed lookup. For example, when search_icon is absent, the six earlier
    // lookups have passed and the message names search_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
