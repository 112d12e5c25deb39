/*
 * Binds the quick-chat dialog layout to typed fields. inflate builds the layout unattached, adds
 * it to the parent if asked, and passes the root to bind. bind looks up each required child by id
 * in a fixed order and throws on the first one absent, naming its resource; otherwise it wraps the
 * root as a ConstraintLayout.
 */
package com.lanlatix.alrivio.anchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.anchor.R;

/**
 * Views of fragment_anchor_quick_chat (AnchorQuickChatDialog): the users the text goes to, the
 * text box, send and close.
 */
public final class FragmentAnchorQuickChatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatTextView btnSend;

  /**
   * Field names differ from the layout ids: the edit text comes from et_input and the list from
   * rv_send_to_friends.
   */
  @NonNull
  public final AppCompatEditText etQuickChat;

  @NonNull
  public final RecyclerView rvUserList;

  public FragmentAnchorQuickChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatTextView btnSend,
      @NonNull AppCompatEditText etQuickChat, @NonNull RecyclerView rvUserList) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSend = btnSend;
    this.etQuickChat = etQuickChat;
    this.rvUserList = rvUserList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnchorQuickChatBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the absent view,
    // and the code after the block puts that view's resource name in the exception.
    missingId: {
      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_send;
      AppCompatTextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_input;
      AppCompatEditText etQuickChat = ViewBindings.findChildViewById(rootView, id);
      if (etQuickChat == null) {
        break missingId;
      }

      id = R.id.rv_send_to_friends;
      RecyclerView rvUserList = ViewBindings.findChildViewById(rootView, id);
      if (rvUserList == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentAnchorQuickChatBinding((ConstraintLayout) rootView, btnClose, btnSend,
          etQuickChat, rvUserList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentAnchorQuickChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so bind receives the layout root itself; when attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_anchor_quick_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
