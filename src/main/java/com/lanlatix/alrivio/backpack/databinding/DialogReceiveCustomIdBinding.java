/*
 * Holds the views of the receive-custom-id dialog: a content text, text views named for a number
 * and a day, and reject and receive views, all TextViews under a LinearLayout root. Instances come
 * from bind, reached directly or through either inflate. The public constructor only stores what
 * it is given and checks nothing. Every field is final and set once, so a binding refers to one
 * inflated view tree for its whole life.
 */
package com.lanlatix.alrivio.backpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.backpack.R;

/**
 * Typed references to the views of dialog_receive_custom_id (written for this build, in the form of a generated view binding).
 */
public final class DialogReceiveCustomIdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView idNumberText;

  @NonNull
  public final TextView idDayText;

  @NonNull
  public final TextView idReject;

  @NonNull
  public final TextView idReceive;

  public DialogReceiveCustomIdBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentText,
      @NonNull TextView idNumberText,
      @NonNull TextView idDayText,
      @NonNull TextView idReject,
      @NonNull TextView idReceive) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.idNumberText = idNumberText;
    this.idDayText = idDayText;
    this.idReject = idReject;
    this.idReceive = idReceive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceiveCustomIdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent: the root keeps no container layout params until someone
    // adds it to a view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceiveCustomIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given; the parent only supplies layout params,
    // and attaching happens in the addView step.
    View root = inflater.inflate(R.layout.dialog_receive_custom_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceiveCustomIdBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run content_text, id_number_text, id_day_text, id_reject, id_receive. On a null,
    // id keeps the current entry, which the code after the block reports.
    missingId: {
      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.id_number_text;
      TextView idNumberText = ViewBindings.findChildViewById(rootView, id);
      if (idNumberText == null) {
        break missingId;
      }

      id = R.id.id_day_text;
      TextView idDayText = ViewBindings.findChildViewById(rootView, id);
      if (idDayText == null) {
        break missingId;
      }

      id = R.id.id_reject;
      TextView idReject = ViewBindings.findChildViewById(rootView, id);
      if (idReject == null) {
        break missingId;
      }

      id = R.id.id_receive;
      TextView idReceive = ViewBindings.findChildViewById(rootView, id);
      if (idReceive == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root has another class throws
      // ClassCastException here even if all five children exist.
      return new DialogReceiveCustomIdBinding((LinearLayout) rootView, contentText, idNumberText, idDayText, idReject, idReceive);
    }
    // The exception carries the resource entry name, not the int, so the message shows which id
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
