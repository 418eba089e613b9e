/*
 * Binds the activity_privacy layout, a FrameLayout root holding two TextViews and two
 * AppCompatTextViews found by id. inflate builds the tree and passes it to bind, which runs four
 * ordered lookups and builds an instance only when all succeed, reporting the first missing id in
 * a NullPointerException.
 */
package com.norbetro.qingliyijian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.tigeryear.tigerfastdiuduiiclean.R;

public final class PrivacyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final AppCompatTextView des;

  @NonNull
  public final AppCompatTextView desFirst;

  @NonNull
  public final TextView disAgree;

  /**
   * Every argument is stored, one per field, so each public field refers to a view that bind has
   * already checked is non-null.
   */
  private PrivacyBinding(@NonNull FrameLayout rootView, @NonNull TextView confirm,
      @NonNull AppCompatTextView des, @NonNull AppCompatTextView desFirst,
      @NonNull TextView disAgree) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.des = des;
    this.desFirst = desFirst;
    this.disAgree = disAgree;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, inflate returns the FrameLayout itself; addView below attaches it
    // when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.tv_des;
      // Assigning to AppCompatTextView casts the found view, so tv_des must be that class or a
      // subclass, or a ClassCastException is thrown here.
      AppCompatTextView des = rootView.findViewById(id);
      if (des == null) {
        break missingId;
      }

      id = R.id.tv_des_first;
      AppCompatTextView desFirst = rootView.findViewById(id);
      if (desFirst == null) {
        break missingId;
      }

      id = R.id.tv_dis_agree;
      TextView disAgree = rootView.findViewById(id);
      if (disAgree == null) {
        break missingId;
      }

      // Field names drop the tv_ prefix of their ids, for example tv_dis_agree goes to disAgree.
      return new PrivacyBinding((FrameLayout) rootView, confirm, des, desFirst, disAgree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
