/*
 * Stand-in for the BGAQRCode library's zxing view: decodes a picked image for real with zxing core.
 */
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

public class ZXingView extends QRCodeView {

  public ZXingView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Decodes the QR code in the image file at path and hands its text, or null when the file holds
   * no readable code, to the delegate.
   */
  public void decodeQRCode(String path) {
    String result = null;
    Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
    if (bitmap != null) {
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      int[] pixels = new int[width * height];
      bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
      Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
      hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
      hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
      try {
        result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
            new RGBLuminanceSource(width, height, pixels))), hints).getText();
      } catch (NotFoundException | ChecksumException | FormatException e) {
        result = null;
      }
    }
    if (mDelegate != null) {
      mDelegate.onScanQRCodeSuccess(result);
    }
  }
}
