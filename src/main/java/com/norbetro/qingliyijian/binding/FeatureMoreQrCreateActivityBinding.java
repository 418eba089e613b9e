/*
 * Inflates feature_more_qr_create_activity and exposes its root LinearLayout, the contentEt
 * EditText, the createBtn TextView and the qrIv ImageView through final fields. Both inflate
 * overloads lead to bind. A given parent only supplies layout params, and the root is added to it
 * by hand when attachToParent is true. bind resolves the views in a fixed order and stops at the
 * first one missing.
 */
package com.norbetro.qingliyijian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tigeryear.tigerfastdiuduiiclean.R;

/**
 * Binds feature_more_qr_create_activity, whose root must be a LinearLayout. All three ids looked
 * up in bind are required.
 */
public final class FeatureMoreQrCreateActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText contentEt;

  @NonNull
  public final TextView createBtn;

  @NonNull
  public final ImageView qrIv;

  private FeatureMoreQrCreateActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EditText contentEt, @NonNull TextView createBtn, @NonNull ImageView qrIv) {
    this.rootView = rootView;
    this.contentEt = contentEt;
    this.createBtn = createBtn;
    this.qrIv = qrIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureMoreQrCreateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureMoreQrCreateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines so that the inflater returns this layout's root, not the
    // parent, for bind.
    View root = inflater.inflate(R.layout.feature_more_qr_create_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureMoreQrCreateActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if content_et and create_btn resolve but qr_iv does not, the break leaves id set to
    // R.id.qr_iv, and that is the name reported.
    missingId: {
      id = R.id.content_et;
      // findViewById searches the whole tree under the root, so each view may be nested at any
      // depth.
      EditText contentEt = rootView.findViewById(id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.create_btn;
      TextView createBtn = rootView.findViewById(id);
      if (createBtn == null) {
        break missingId;
      }

      id = R.id.qr_iv;
      ImageView qrIv = rootView.findViewById(id);
      if (qrIv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FeatureMoreQrCreateActivityBinding((LinearLayout) rootView, contentEt, createBtn,
          qrIv);
    }
    // getResourceName gives the id's full package:type/entry name, which makes the message point
    // at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
