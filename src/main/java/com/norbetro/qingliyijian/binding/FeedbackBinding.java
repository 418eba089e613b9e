/*
 * Binds the sub_activity_feedback layout: inflate builds the tree under an optional parent, then
 * bind finds each required view by id and builds an instance holding the ConstraintLayout root,
 * the close ImageView, two EditTexts, a TextView and a ProgressBar. The constructor runs only
 * after all eight lookups return non-null, and the first one to return null stops the process with
 * a NullPointerException that names its id.
 */
package com.norbetro.qingliyijian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tigeryear.tigerfastdiuduiiclean.R;

public final class FeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final EditText feedbackContent;

  @NonNull
  public final TextView feedbackDeal;

  @NonNull
  public final ProgressBar feedbackProgressBar;

  @NonNull
  public final EditText phone;

  /**
   * Arguments are positional and several share a type (feedbackContent and phone are both
   * EditText; feedbackDeal, hint and resultTitle are all TextView), so swapping them at the call
   * in bind would still compile but bind the wrong views.
   */
  private FeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull EditText feedbackContent, @NonNull TextView feedbackDeal,
      @NonNull ProgressBar feedbackProgressBar, @NonNull ConstraintLayout feedbackTitle,
      @NonNull TextView hint, @NonNull EditText phone, @NonNull TextView resultTitle) {
    this.rootView = rootView;
    this.close = close;
    this.feedbackContent = feedbackContent;
    this.feedbackDeal = feedbackDeal;
    this.feedbackProgressBar = feedbackProgressBar;
    this.phone = phone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, since addView is then called on it.
   */
  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root instead of parent, and parent only
    // supplies layout parameters here.
    View root = inflater.inflate(R.layout.sub_activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order written, so if both hint and phone are absent the exception names
    // hint, the earlier one.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.feedback_content;
      EditText feedbackContent = rootView.findViewById(id);
      if (feedbackContent == null) {
        break missingId;
      }

      id = R.id.feedback_deal;
      TextView feedbackDeal = rootView.findViewById(id);
      if (feedbackDeal == null) {
        break missingId;
      }

      id = R.id.feedback_progress_bar;
      ProgressBar feedbackProgressBar = rootView.findViewById(id);
      if (feedbackProgressBar == null) {
        break missingId;
      }

      id = R.id.feedback_title;
      ConstraintLayout feedbackTitle = rootView.findViewById(id);
      if (feedbackTitle == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.result_title;
      TextView resultTitle = rootView.findViewById(id);
      if (resultTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new FeedbackBinding((ConstraintLayout) rootView, close, feedbackContent, feedbackDeal,
          feedbackProgressBar, feedbackTitle, hint, phone, resultTitle);
    }
    // getResourceName converts the id to a package:type/name string, for example one ending in
    // id/feedback_content when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
