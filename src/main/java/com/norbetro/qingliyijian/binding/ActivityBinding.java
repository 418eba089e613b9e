/*
 * Holds the FrameLayout root of the activity layout behind the ViewBinding interface. Both inflate
 * overloads end in bind, which only checks for null and casts the root. The inflater is never
 * asked to attach, so a given parent only supplies layout params. The root is added to it by hand
 * when attachToParent is true, and that case needs a non-null parent.
 */
package com.norbetro.qingliyijian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tigeryear.tigerfastdiuduiiclean.R;

/**
 * Binds activity, which has no required child views. Only the root is held.
 */
public final class ActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBinding bind(@NonNull View rootView) {
    // This guards callers that ignore the NonNull annotation and names the argument in the
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a FrameLayout.
    return new ActivityBinding((FrameLayout) rootView);
  }
}
