package com.norbetro.qingliyijian

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.qrcode.QRCodeWriter
import com.jaldatra.featuremore.module.qrcode.QrCreateActivity
import com.norbetro.qingliyijian.qrcode.QrScanActivity
import com.tigeryear.tigerfastdiuduiiclean.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrTest {

    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    /** Opens the scanner without storage permission and picks a PNG of text from the album. */
    private fun scanPicked(text: String): QrScanActivity {
        val activity = launch<QrScanActivity>()
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        val pixels = IntArray(300 * 300) { if (matrix[it % 300, it / 300]) Color.BLACK else Color.WHITE }
        val file = File(activity.cacheDir, "picked.png")
        file.outputStream().use {
            Bitmap.createBitmap(pixels, 300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }

        activity.binding.albumButton.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        grant(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size))
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("image/*", picker.type)
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
        assertTrue(File(activity.filesDir, "qr_image").isFile)
        return activity
    }

    @Test
    fun albumPickDecodesTheImageAndOpensItsUrl() {
        val activity = scanPicked("https://example.com/qr")
        assertEquals("https://example.com/qr", dialogMessage())
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        val opened = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.com/qr", opened.dataString)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun plainTextCanBeCopiedButNotOpened() {
        val activity = scanPicked("WIFI:home")
        assertEquals(View.GONE, latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).visibility)
        clickDialogButton(DialogInterface.BUTTON_NEUTRAL)
        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("WIFI:home", clip.getItemAt(0).text.toString())
        assertEquals(activity.getString(R.string.qr_scan), clip.description.label.toString())
        assertEquals(activity.getString(R.string.has_copyed), ShadowToast.getTextOfLatestToast())
        assertFalse(latestDialog().isShowing)
    }

    @Test
    fun flashlightTogglesAndRefusesFastClicks() {
        val activity = launch<QrScanActivity>()
        val flashlight = activity.binding.flashlightIv
        flashlight.performClick()
        assertEquals("on", flashlight.tag)
        flashlight.performClick()
        assertEquals(activity.getString(R.string.frequent_operation_please_try_again_later), ShadowToast.getTextOfLatestToast())
        assertEquals("on", flashlight.tag)
        idle(1000)
        flashlight.performClick()
        assertNull(flashlight.tag)
    }

    @Test
    fun darkAmbientAddsTheTipOnceAndBrightRemovesIt() {
        val activity = launch<QrScanActivity>()
        val box = activity.binding.zxingView.scanBoxView
        val tip = box.tipText
        activity.onCameraAmbientBrightnessChanged(true)
        activity.onCameraAmbientBrightnessChanged(true)
        assertEquals("$tip\n环境过暗，请打开闪光灯", box.tipText)
        activity.onCameraAmbientBrightnessChanged(false)
        assertEquals(tip, box.tipText)
    }

    @Test
    fun createEncodesTheTextAndRefusesEmptyText() {
        val activity = launch<QrCreateActivity>()
        activity.binding.createBtn.performClick()
        assertEquals("请输入要生成二维码的内容", ShadowToast.getTextOfLatestToast())
        assertNull(activity.binding.qrIv.drawable)

        activity.binding.contentEt.setText("清理一下")
        activity.binding.createBtn.performClick()
        assertEquals("清理一下", decode((activity.binding.qrIv.drawable as BitmapDrawable).bitmap))
    }
}
