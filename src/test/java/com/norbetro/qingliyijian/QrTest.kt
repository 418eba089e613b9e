/*
 * Exercises QrScanActivity's album pick, its result dialog, the flashlight and the dark-scene tip,
 * plus QrCreateActivity's encoder. Test images are QR codes drawn with ZXing's writer, saved as
 * PNGs in the cache directory and returned as the result of the app's image picker.
 * PickedFileProvider answers the content queries the app makes for picked Uris. Native graphics
 * mode gives bitmaps real pixels, so both the app and the decode helper can read codes back.
 */
package com.norbetro.qingliyijian

import android.app.Activity
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Native graphics mode makes Bitmap encode, decode and getPixels work on real pixel data.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrTest {

    /**
     * Copies every pixel row by row (stride equal to the width) and decodes them with ZXing's QR
     * reader, which throws when it finds no code.
     */
    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    /** Taps the album button, grants storage if it is asked for, and picks uri. */
    private fun pick(activity: QrScanActivity, uri: Uri) {
        activity.binding.albumButton.performClick()
        // A request exists only if the app asked for storage. It is granted and answered with
        // all-zero results, meaning granted.
        shadowOf(activity).lastRequestedPermission?.let { request ->
            grant(*request.requestedPermissions)
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size))
        }
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("image/*", picker.type)
        // Answers the picker as if the user chose uri.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))
        // Runs the work the result posts to the main looper, such as decoding and showing the
        // dialog.
        idle()
    }

    /** Opens the scanner and picks a PNG of text from the album, by the Uri that uriOf gives it. */
    private fun scanPicked(text: String, uriOf: (File) -> Uri = Uri::fromFile): QrScanActivity {
        val activity = launch<QrScanActivity>()
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        // Index it maps to column it % 300 and row it / 300, the row-major order createBitmap
        // expects. For example, 301 is (1, 1).
        val pixels = IntArray(300 * 300) { if (matrix[it % 300, it / 300]) Color.BLACK else Color.WHITE }
        val file = File(activity.cacheDir, "picked.png")
        file.outputStream().use {
            Bitmap.createBitmap(pixels, 300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        pick(activity, uriOf(file))
        // Each successful pick is expected to leave a "qr_image" file in the app's files
        // directory.
        assertTrue(File(activity.filesDir, "qr_image").isFile)
        return activity
    }

    /** One row for any query: the picked file's path, under DATA only for downloads. */
    class PickedFileProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                           selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
            // Only the "downloads" authority reports a DATA column, so Uris under any other
            // authority offer no file path.
            val column = if (uri.authority == "downloads") MediaStore.Images.Media.DATA else "_display_name"
            // The single row holds the path of picked.png from the cache directory.
            return MatrixCursor(arrayOf(column)).apply { addRow(arrayOf(File(context!!.cacheDir, "picked.png").path)) }
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    @Test
    fun pickedDocumentsResolveTheirFileOrFallBackToTheUriPath() {
        val downloads = "com.android.providers.downloads.documents"
        // Registers a documents provider for the downloads authority so the platform treats
        // downloads document Uris as documents.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(
            Intent(DocumentsContract.PROVIDER_INTERFACE),
            ResolveInfo().apply { providerInfo = ProviderInfo().apply { authority = downloads; packageName = downloads; name = "Downloads" } })
        // The same provider class serves the "downloads" authority for id lookups and "qr.test"
        // for plain content Uris.
        Robolectric.setupContentProvider(PickedFileProvider::class.java, "downloads")
        Robolectric.setupContentProvider(PickedFileProvider::class.java, "qr.test")

        // A numeric downloads id is looked up in public_downloads, whose row gives the file.
        scanPicked("WIFI:home") { DocumentsContract.buildDocumentUri(downloads, "12") }
        assertEquals("WIFI:home", dialogMessage())
        // With no DATA column, the Uri's own path, here the picked file's, is decoded.
        scanPicked("WIFI:work") { Uri.parse("content://qr.test${it.path}") }
        assertEquals("WIFI:work", dialogMessage())
        // A downloads id that is not a number resolves no file, and the pick goes on.
        val scanner = launch<QrScanActivity>()
        // Removes the qr_image left by the earlier picks, so the check below reflects only this
        // pick.
        File(scanner.filesDir, "qr_image").delete()
        pick(scanner, DocumentsContract.buildDocumentUri(downloads, "msf:12"))
        assertFalse(File(scanner.filesDir, "qr_image").exists())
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
        // Plain text gets no open button. The neutral button copies it with the qr_scan label,
        // shows the copied toast and closes the dialog.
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
