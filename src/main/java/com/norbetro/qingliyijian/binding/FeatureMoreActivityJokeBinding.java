/*
 * Inflates feature_more_activity_joke and exposes its root LinearLayout and three TextViews
 * through final fields. The one-argument inflate uses no parent. The three-argument one uses
 * parent for layout params and adds the root to it only when attachToParent is true. Both then go
 * through bind, which looks up each view in turn and either builds the binding or fails with the
 * missing id's resource name.
 */
package com.norbetro.qingliyijian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tigeryear.tigerfastdiuduiiclean.R;

/**
 * Binds feature_more_activity_joke, whose root must be a LinearLayout. All three ids looked up in
 * bind are required.
 */
public final class FeatureMoreActivityJokeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView copyBtn;

  @NonNull
  public final TextView jokeTv;

  @NonNull
  public final TextView refreshBtn;

  private FeatureMoreActivityJokeBinding(@NonNull LinearLayout rootView, @NonNull TextView copyBtn,
      @NonNull TextView jokeTv, @NonNull TextView refreshBtn) {
    this.rootView = rootView;
    this.copyBtn = copyBtn;
    this.jokeTv = jokeTv;
    this.refreshBtn = refreshBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureMoreActivityJokeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureMoreActivityJokeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than here, because inflating with attach set would return the
    // parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.feature_more_activity_joke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureMoreActivityJokeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if copy_btn is found but joke_tv is not, id still holds R.id.joke_tv when the break
    // leaves the block, so the message names joke_tv.
    missingId: {
      id = R.id.copy_btn;
      TextView copyBtn = rootView.findViewById(id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.joke_tv;
      TextView jokeTv = rootView.findViewById(id);
      if (jokeTv == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      // findViewById searches the whole tree under the root, so each view may be nested at any
      // depth.
      TextView refreshBtn = rootView.findViewById(id);
      if (refreshBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FeatureMoreActivityJokeBinding((LinearLayout) rootView, copyBtn, jokeTv,
          refreshBtn);
    }
    // The id is turned into its full resource name, in package:type/entry form, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
