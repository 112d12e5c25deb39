/*
 * Gives typed access to the views of a search screen: a search icon, an edit text and a cancel
 * text inside a search container, a title, a RecyclerView and a SmartRefreshLayout. Only bind is
 * offered, so the root must come already inflated. bind looks up seven children by id in a fixed
 * order and builds the binding only when all are found. Otherwise it throws a NullPointerException
 * that names the first missing one.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RoomSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * memberList and refreshLayout are separate fields that the binding does not connect, so refresh
   * handling and the list's adapter are set up by whoever holds the binding.
   */
  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView searchCancel;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final AppCompatTextView title;

  public RoomSearchBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView memberList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull AppCompatTextView searchCancel,
      @NonNull AppCompatEditText searchEditText, @NonNull AppCompatImageView searchIcon,
      @NonNull ConstraintLayout searchLayout, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.memberList = memberList;
    this.refreshLayout = refreshLayout;
    this.searchCancel = searchCancel;
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
    this.searchLayout = searchLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomSearchBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup is made from rootView rather than from searchLayout, so the search bar views
    // are found wherever they sit beneath the root.
    missingId: {
      id = R.id.member_list;
      RecyclerView memberList = ViewBindings.findChildViewById(rootView, id);
      if (memberList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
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

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast requires rootView to be a
      // ConstraintLayout or it throws ClassCastException.
      return new RoomSearchBinding((ConstraintLayout) rootView, memberList, refreshLayout,
          searchCancel, searchEditText, searchIcon, searchLayout, title);
    }
    // id still holds the failed lookup's id here, e.g. R.id.search_icon when that view is absent,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
