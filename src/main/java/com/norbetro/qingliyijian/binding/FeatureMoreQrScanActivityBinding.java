/*
 * Inflates feature_more_qr_scan_activity and exposes its FrameLayout root, the album TextView, the
 * back and flashlight ImageViews and the ZXingView scanner view through final fields. Both inflate
 * overloads lead to bind. A given parent only supplies layout params, and the root is added to it
 * by hand when attachToParent is true. bind resolves the four views in order and fails on the
 * first one missing.
 */
package com.norbetro.qingliyijian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.tigeryear.tigerfastdiuduiiclean.R;

/**
 * Binds feature_more_qr_scan_activity, whose root must be a FrameLayout. All four ids looked up in
 * bind are required.
 */
public final class FeatureMoreQrScanActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView albumButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView flashlightIv;

  @NonNull
  public final ZXingView zxingView;

  private FeatureMoreQrScanActivityBinding(@NonNull FrameLayout rootView,
      @NonNull TextView albumButton, @NonNull ImageView backButton,
      @NonNull ImageView flashlightIv, @NonNull ZXingView zxingView) {
    this.rootView = rootView;
    this.albumButton = albumButton;
    this.backButton = backButton;
    this.flashlightIv = flashlightIv;
    this.zxingView = zxingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureMoreQrScanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureMoreQrScanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines so that the inflater returns this layout's root, not the
    // parent, for bind.
    View root = inflater.inflate(R.layout.feature_more_qr_scan_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureMoreQrScanActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if album_button and back_button resolve but flashlight_iv does not, the break
    // leaves id as R.id.flashlight_iv, and that is the name reported.
    missingId: {
      id = R.id.album_button;
      TextView albumButton = rootView.findViewById(id);
      if (albumButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.flashlight_iv;
      ImageView flashlightIv = rootView.findViewById(id);
      if (flashlightIv == null) {
        break missingId;
      }

      id = R.id.zxing_view;
      // The scanner view is looked up last, so a layout missing both it and back_button reports
      // back_button.
      ZXingView zxingView = rootView.findViewById(id);
      if (zxingView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new FeatureMoreQrScanActivityBinding((FrameLayout) rootView, albumButton, backButton,
          flashlightIv, zxingView);
    }
    // getResourceName gives the id's full package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
