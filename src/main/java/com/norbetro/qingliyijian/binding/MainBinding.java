/*
 * Binds the activity_main layout, whose root is a MotionLayout, to typed fields for its text
 * views, LinearLayout containers, three Lottie animation views, a RecyclerView and an ImageView.
 * Callers get an instance from inflate, which builds the view tree and can add it to a parent, or
 * from bind when the tree already exists; both routes go through the same ordered lookups. bind
 * checks twenty-five ids one after another and calls the private constructor only once all are
 * found, so each field of a returned instance refers to a view in the tree. The first absent id is
 * reported in a NullPointerException.
 */
package com.norbetro.qingliyijian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.tigeryear.tigerfastdiuduiiclean.R;

/**
 * Instances do not change once built: every public field is final and set once in the constructor.
 */
public final class MainBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final TextView cacheScanDesc;

  @NonNull
  public final LinearLayout cacheSizeContainer;

  @NonNull
  public final TextView cacheSizeTv;

  @NonNull
  public final LottieAnimationView cleanLottie;

  @NonNull
  public final LottieAnimationView cleanLottieBg;

  @NonNull
  public final TextView cleanOptimizeTip;

  @NonNull
  public final TextView cleanRl;

  @NonNull
  public final LinearLayout featureCleanBattery;

  @NonNull
  public final LinearLayout featureCleanCpuCool;

  @NonNull
  public final LinearLayout featureCleanOneClickAcceleration;

  @NonNull
  public final LinearLayout featureCleanRestClean;

  @NonNull
  public final TextView featureCleanRestCleanTv;

  @NonNull
  public final LinearLayout featureCleanWallpaper;

  @NonNull
  public final LinearLayout featureCleanWindow;

  @NonNull
  public final LinearLayout featureQrCode;

  @NonNull
  public final LinearLayout featureQrSao;

  @NonNull
  public final LinearLayout featureRollLau;

  @NonNull
  public final RecyclerView itemRv;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final TextView tip;

  @NonNull
  public final LottieAnimationView topLottie;

  /**
   * Parameters are positional and many share a type (eleven LinearLayouts and seven TextViews), so
   * reordering arguments at the call in bind would still compile but put views into the wrong
   * fields.
   */
  private MainBinding(@NonNull MotionLayout rootView, @NonNull TextView cacheScanDesc,
      @NonNull LinearLayout cacheSizeContainer, @NonNull TextView cacheSizeTv,
      @NonNull LottieAnimationView cleanLottie, @NonNull LottieAnimationView cleanLottieBg,
      @NonNull TextView cleanOptimizeTip, @NonNull TextView cleanRl,
      @NonNull LinearLayout featureCleanBattery,
      @NonNull LinearLayout featureCleanCpuCool,
      @NonNull LinearLayout featureCleanOneClickAcceleration,
      @NonNull LinearLayout featureCleanRestClean, @NonNull TextView featureCleanRestCleanTv,
      @NonNull LinearLayout featureCleanWallpaper, @NonNull LinearLayout featureCleanWindow,
      @NonNull LinearLayout featureQrCode, @NonNull LinearLayout featureQrSao,
      @NonNull LinearLayout featureRollLau, @NonNull RecyclerView itemRv,
      @NonNull TextView lookMore, @NonNull LinearLayout menu, @NonNull ImageView setting,
      @NonNull TextView tip, @NonNull RelativeLayout toolbar, @NonNull RelativeLayout topContainer,
      @NonNull LottieAnimationView topLottie) {
    this.rootView = rootView;
    this.cacheScanDesc = cacheScanDesc;
    this.cacheSizeContainer = cacheSizeContainer;
    this.cacheSizeTv = cacheSizeTv;
    this.cleanLottie = cleanLottie;
    this.cleanLottieBg = cleanLottieBg;
    this.cleanOptimizeTip = cleanOptimizeTip;
    this.cleanRl = cleanRl;
    this.featureCleanBattery = featureCleanBattery;
    this.featureCleanCpuCool = featureCleanCpuCool;
    this.featureCleanOneClickAcceleration = featureCleanOneClickAcceleration;
    this.featureCleanRestClean = featureCleanRestClean;
    this.featureCleanRestCleanTv = featureCleanRestCleanTv;
    this.featureCleanWallpaper = featureCleanWallpaper;
    this.featureCleanWindow = featureCleanWindow;
    this.featureQrCode = featureQrCode;
    this.featureQrSao = featureQrSao;
    this.featureRollLau = featureRollLau;
    this.itemRv = itemRv;
    this.setting = setting;
    this.tip = tip;
    this.topLottie = topLottie;
  }

  /**
   * The return type is narrowed to MotionLayout, so callers can use the motion API on the root
   * without a cast.
   */
  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from XML produce no layout
   * parameters and nothing is attached.
   */
  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns the MotionLayout root itself instead of parent.
    // A non-null parent still supplies layout parameters, and attaching is done by addView only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so at a break id holds exactly the id that failed. The
    // lookups are ordered, so with both tip and setting absent the message names setting, which is
    // searched first.
    missingId: {
      id = R.id.cache_scan_desc;
      TextView cacheScanDesc = rootView.findViewById(id);
      if (cacheScanDesc == null) {
        break missingId;
      }

      // Containers such as cache_size_container are fetched as LinearLayout, so the declared type
      // here must match the class of the layout element.
      id = R.id.cache_size_container;
      LinearLayout cacheSizeContainer = rootView.findViewById(id);
      if (cacheSizeContainer == null) {
        break missingId;
      }

      id = R.id.cache_size_tv;
      TextView cacheSizeTv = rootView.findViewById(id);
      if (cacheSizeTv == null) {
        break missingId;
      }

      // findViewById is generic, so the cast to LottieAnimationView happens at this assignment; a
      // view of another class under clean_lottie throws ClassCastException here instead of
      // reaching the null break.
      id = R.id.clean_lottie;
      LottieAnimationView cleanLottie = rootView.findViewById(id);
      if (cleanLottie == null) {
        break missingId;
      }

      id = R.id.clean_lottie_bg;
      LottieAnimationView cleanLottieBg = rootView.findViewById(id);
      if (cleanLottieBg == null) {
        break missingId;
      }

      id = R.id.clean_optimize_tip;
      TextView cleanOptimizeTip = rootView.findViewById(id);
      if (cleanOptimizeTip == null) {
        break missingId;
      }

      id = R.id.clean_rl;
      TextView cleanRl = rootView.findViewById(id);
      if (cleanRl == null) {
        break missingId;
      }

      id = R.id.feature_clean_battery;
      LinearLayout featureCleanBattery = rootView.findViewById(id);
      if (featureCleanBattery == null) {
        break missingId;
      }

      id = R.id.feature_clean_cpu_cool;
      LinearLayout featureCleanCpuCool = rootView.findViewById(id);
      if (featureCleanCpuCool == null) {
        break missingId;
      }

      id = R.id.feature_clean_one_click_acceleration;
      LinearLayout featureCleanOneClickAcceleration = rootView.findViewById(id);
      if (featureCleanOneClickAcceleration == null) {
        break missingId;
      }

      id = R.id.feature_clean_rest_clean;
      LinearLayout featureCleanRestClean = rootView.findViewById(id);
      if (featureCleanRestClean == null) {
        break missingId;
      }

      // feature_clean_rest_clean_tv is a TextView with its own id, separate from the
      // feature_clean_rest_clean LinearLayout checked just before, and the two go into distinct
      // fields.
      id = R.id.feature_clean_rest_clean_tv;
      TextView featureCleanRestCleanTv = rootView.findViewById(id);
      if (featureCleanRestCleanTv == null) {
        break missingId;
      }

      id = R.id.feature_clean_wallpaper;
      LinearLayout featureCleanWallpaper = rootView.findViewById(id);
      if (featureCleanWallpaper == null) {
        break missingId;
      }

      id = R.id.feature_clean_window;
      LinearLayout featureCleanWindow = rootView.findViewById(id);
      if (featureCleanWindow == null) {
        break missingId;
      }

      id = R.id.feature_qr_code;
      LinearLayout featureQrCode = rootView.findViewById(id);
      if (featureQrCode == null) {
        break missingId;
      }

      id = R.id.feature_qr_sao;
      LinearLayout featureQrSao = rootView.findViewById(id);
      if (featureQrSao == null) {
        break missingId;
      }

      id = R.id.feature_roll_lau;
      LinearLayout featureRollLau = rootView.findViewById(id);
      if (featureRollLau == null) {
        break missingId;
      }

      // The RecyclerView is only located here; this class attaches no adapter or layout manager.
      id = R.id.item_rv;
      RecyclerView itemRv = rootView.findViewById(id);
      if (itemRv == null) {
        break missingId;
      }

      id = R.id.look_more;
      TextView lookMore = rootView.findViewById(id);
      if (lookMore == null) {
        break missingId;
      }

      id = R.id.menu;
      LinearLayout menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.setting;
      ImageView setting = rootView.findViewById(id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_container;
      RelativeLayout topContainer = rootView.findViewById(id);
      if (topContainer == null) {
        break missingId;
      }

      // top_lottie is the last check, and getting past it means all twenty-five views were found.
      id = R.id.top_lottie;
      LottieAnimationView topLottie = rootView.findViewById(id);
      if (topLottie == null) {
        break missingId;
      }

      // rootView is cast to MotionLayout only after all lookups succeed, so a root of the wrong
      // class surfaces as ClassCastException even when every child is present.
      return new MainBinding((MotionLayout) rootView, cacheScanDesc, cacheSizeContainer,
          cacheSizeTv, cleanLottie, cleanLottieBg, cleanOptimizeTip, cleanRl, featureCleanBattery, featureCleanCpuCool,
          featureCleanOneClickAcceleration, featureCleanRestClean, featureCleanRestCleanTv,
          featureCleanWallpaper, featureCleanWindow, featureQrCode, featureQrSao, featureRollLau,
          itemRv, lookMore, menu, setting, tip, toolbar, topContainer, topLottie);
    }
    // getResourceName maps the int to a package:id/name string, so a missing item_rv yields a
    // message ending in id/item_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
