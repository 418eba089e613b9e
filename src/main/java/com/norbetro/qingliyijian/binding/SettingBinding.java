/*
 * Binds the activity_setting layout: inflate builds the tree under an optional parent, and bind
 * finds seven views by id, in order, before calling the private constructor with them. The
 * resulting instance exposes the LinearLayout root, four LinearLayouts and the close ImageView. If
 * any lookup returns null, construction stops and a NullPointerException names the first missing
 * id.
 */
package com.norbetro.qingliyijian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tigeryear.tigerfastdiuduiiclean.R;

public final class SettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout about;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout privacy;

  @NonNull
  public final LinearLayout terms;

  @NonNull
  public final LinearLayout yj;

  /**
   * Four arguments share the LinearLayout type, so their order at the call in bind must match this
   * parameter list, or the fields would point at the wrong views.
   */
  private SettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout about,
      @NonNull ImageView close, @NonNull LinearLayout privacy, @NonNull TextView resultTitle,
      @NonNull ConstraintLayout settingToolbar, @NonNull LinearLayout terms,
      @NonNull LinearLayout yj) {
    this.rootView = rootView;
    this.about = about;
    this.close = close;
    this.privacy = privacy;
    this.terms = terms;
    this.yj = yj;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root; attaching, if asked for, is done
    // by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.about;
      LinearLayout about = rootView.findViewById(id);
      if (about == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.privacy;
      LinearLayout privacy = rootView.findViewById(id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.result_title;
      TextView resultTitle = rootView.findViewById(id);
      if (resultTitle == null) {
        break missingId;
      }

      id = R.id.setting_toolbar;
      // setting_toolbar is fetched as a ConstraintLayout, so the layout element with that id must
      // be one, or the assignment throws ClassCastException.
      ConstraintLayout settingToolbar = rootView.findViewById(id);
      if (settingToolbar == null) {
        break missingId;
      }

      id = R.id.terms;
      LinearLayout terms = rootView.findViewById(id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.yj;
      LinearLayout yj = rootView.findViewById(id);
      if (yj == null) {
        break missingId;
      }

      return new SettingBinding((LinearLayout) rootView, about, close, privacy, resultTitle,
          settingToolbar, terms, yj);
    }
    // The message names the failing id by its resource name, for example one ending in id/yj when
    // only yj is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
