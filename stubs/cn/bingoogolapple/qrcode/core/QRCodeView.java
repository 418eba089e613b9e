/*
 * Stand-in for the BGAQRCode library, which no registry serves: only the members the app calls.
 * The camera is a device and is not driven here, so the camera calls do nothing. Decoding a picked
 * image is real, in ZXingView.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

  public interface Delegate {
    void onScanQRCodeSuccess(String result);

    void onCameraAmbientBrightnessChanged(boolean isDark);

    void onScanQRCodeOpenCameraError();
  }

  protected Delegate mDelegate;
  private final ScanBoxView mScanBoxView;

  public QRCodeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mScanBoxView = new ScanBoxView(context);
    addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  public void setDelegate(Delegate delegate) {
    mDelegate = delegate;
  }

  public ScanBoxView getScanBoxView() {
    return mScanBoxView;
  }

  public void startCamera() {
  }

  public void startSpot() {
  }

  public void stopSpot() {
  }

  public void stopCamera() {
  }

  public void startSpotAndShowRect() {
  }

  public void openFlashlight() {
  }

  public void closeFlashlight() {
  }

  public void onDestroy() {
    mDelegate = null;
  }
}
