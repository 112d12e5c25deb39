/*
 * Binds the views of a ConstraintLayout-rooted search layout into final fields, including a nested
 * MusicPlayerBinding for an embedded panel. bind resolves the ids in declaration order and throws
 * with the resource name of the first missing one. The panel is found as a plain View, and its
 * binding is built as soon as it is found, before the remaining children are checked. getRoot
 * returns the root that was passed in.
 */
package app.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.alrivio.music.R;
import com.google.android.material.tabs.TabLayout;

public final class MusicSearchTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView addBtn;

  @NonNull
  public final MusicPlayerBinding controlPanel;

  @NonNull
  public final AppCompatTextView searchCancel;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ViewPager2 viewPager;

  public MusicSearchTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView addBtn, @NonNull MusicPlayerBinding controlPanel,
      @NonNull AppCompatTextView searchCancel, @NonNull AppCompatEditText searchEditText,
      @NonNull AppCompatImageView searchIcon, @NonNull ConstraintLayout searchLayout,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView title,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.controlPanel = controlPanel;
    this.searchCancel = searchCancel;
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
    this.searchLayout = searchLayout;
    this.tabLayout = tabLayout;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicSearchTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_btn;
      AppCompatImageView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      // Unlike the other children, music_control_panel is fetched as an untyped View, because only
      // its presence is checked before it is handed on.
      id = R.id.music_control_panel;
      View musicControlPanel = ViewBindings.findChildViewById(rootView, id);
      if (musicControlPanel == null) {
        break missingId;
      }
      // This call has no null check of its own, so anything it throws passes straight out of bind
      // instead of producing the missing-id message. It also runs before search_cancel and the
      // later ids are checked, so the nested binding is built even when one of those is absent.
      MusicPlayerBinding controlPanel = MusicPlayerBinding.bind(musicControlPanel);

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

      id = R.id.tab_layout;
      // This TabLayout is the Material Components class, while LocalMusicSearchBinding expects a
      // CommonTabLayout at the same tab_layout id. Each layout must declare the class its own
      // binding expects, or this assignment throws a ClassCastException.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root happens only after every child, including the nested
      // panel, has been resolved.
      return new MusicSearchTabBinding((ConstraintLayout) rootView, addBtn, controlPanel,
          searchCancel, searchEditText, searchIcon, searchLayout, tabLayout, title, viewPager);
    }
    // getResourceName converts the failing id into its package:type/entry form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
