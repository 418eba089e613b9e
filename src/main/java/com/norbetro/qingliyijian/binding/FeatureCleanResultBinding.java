/*
 * Inflates or wraps the activity_feature_clean_result layout and gives callers typed references to
 * its views. Both inflate overloads end in bind, which looks up each required view by id under the
 * given root and passes them to the private constructor, so an instance exists only if every
 * lookup succeeded. A missing view ends the lookup with a NullPointerException naming its
 * resource, and a root that is not a LinearLayout fails the cast in bind.
 */
package com.norbetro.qingliyijian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.tigeryear.tigerfastdiuduiiclean.R;

public final class FeatureCleanResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView joke;

  @NonNull
  public final TextView resultContent;

  @NonNull
  public final TextView resultTitle;

  /**
   * Private, so instances come only through bind, and it receives views already checked to be
   * non-null.
   */
  private FeatureCleanResultBinding(@NonNull LinearLayout rootView, @NonNull TextView joke,
      @NonNull TextView resultContent, @NonNull TextView resultTitle,
      @NonNull NestedScrollView scrollview, @NonNull FrameLayout settingToolbar) {
    this.rootView = rootView;
    this.joke = joke;
    this.resultContent = resultContent;
    this.resultTitle = resultTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureCleanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so no layout parameters are derived from a parent and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureCleanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout's own root view, which bind
    // needs, rather than parent; any attaching happens in the addView step below.
    View root = inflater.inflate(R.layout.activity_feature_clean_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureCleanResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.joke;
      TextView joke = rootView.findViewById(id);
      if (joke == null) {
        break missingId;
      }

      id = R.id.result_content;
      TextView resultContent = rootView.findViewById(id);
      if (resultContent == null) {
        break missingId;
      }

      id = R.id.result_title;
      TextView resultTitle = rootView.findViewById(id);
      if (resultTitle == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.setting_toolbar;
      FrameLayout settingToolbar = rootView.findViewById(id);
      if (settingToolbar == null) {
        break missingId;
      }

      return new FeatureCleanResultBinding((LinearLayout) rootView, joke, resultContent, resultTitle,
          scrollview, settingToolbar);
    }
    // getResourceName turns the int id into a readable name such as package:id/joke for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
