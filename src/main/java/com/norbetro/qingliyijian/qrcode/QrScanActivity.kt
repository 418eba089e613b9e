/*
 * Runs a camera QR code scanner that shows each decoded text in a dialog, with a flashlight toggle
 * and decoding of images picked from the gallery. The activity is the scanner view's delegate:
 * onStart starts the camera and spotting, onStop stops them, and the view reports results to
 * onScanQRCodeSuccess. Dismissing the result dialog restarts spotting. Gallery images go through a
 * storage permission request, a GetContent picker and a path resolver that queries MediaStore or
 * the downloads provider, and the resulting path is handed to the view's decoder. The
 * scanResultDialog field is shared by the result callback and the dismiss listener, so a new
 * result is ignored while a dialog is showing.
 */
package com.norbetro.qingliyijian.qrcode

import android.annotation.TargetApi
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.norbetro.qingliyijian.ClickGuard
import com.norbetro.qingliyijian.binding.FeatureMoreQrScanActivityBinding
import com.norbetro.qingliyijian.core.common.base.BaseActivity
import com.norbetro.qingliyijian.core.common.base.Browser
import com.norbetro.qingliyijian.core.common.base.ScanUtils
import com.norbetro.qingliyijian.core.common.base.requestCodeFor
import com.norbetro.qingliyijian.core.common.base.showToast
import com.tigeryear.tigerfastdiuduiiclean.R

// 二维码扫描页（支持闪光灯与相册图片识别）
class QrScanActivity : BaseActivity<FeatureMoreQrScanActivityBinding>(), QRCodeView.Delegate {

    /**
     * Non-null from the moment a result dialog is created until its dismiss listener clears it
     * through setScanResultDialog.
     */
    private var scanResultDialog: AlertDialog? = null

    /**
     * Registered as a field initializer so it exists before the activity is started, as the
     * Activity Result API requires. A null uri (picker cancelled) does nothing.
     */
    private val albumPickerLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let {
            val resolvedPath = resolvePath(it)
            // Falls back to the raw Uri path when resolvePath yields null or an empty string, for
            // example when the provider row has no DATA column.
            val selectedImagePath = if (resolvedPath.isNullOrEmpty()) it.path else resolvedPath
            ScanUtils.saveImage(selectedImagePath.toString(),"qr_image")
            binding.zxingView.decodeQRCode(selectedImagePath)
        }
    }

    override fun createBinding(): FeatureMoreQrScanActivityBinding =
        FeatureMoreQrScanActivityBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        binding.zxingView.setDelegate(this)
        binding.run {
            backButton.setOnClickListener { onBackPressed() }
            flashlightIv.setOnClickListener {
                // A fast repeat click only shows a toast and leaves the flashlight state
                // unchanged.
                if (ClickGuard.isFastClick()) {
                    getString(R.string.frequent_operation_please_try_again_later).showToast()
                    return@setOnClickListener
                }
                // The view's tag holds the flashlight state: null means off and "on" means on.
                // Each accepted click flips it together with the icon.
                if (flashlightIv.tag == null) {
                    flashlightIv.setImageResource(R.drawable.flashlight_on)
                    flashlightIv.tag = "on"
                    binding.zxingView.openFlashlight()
                } else {
                    flashlightIv.setImageResource(R.drawable.flashlight_off)
                    flashlightIv.tag = null
                    binding.zxingView.closeFlashlight()
                }
            }
            albumButton.setOnClickListener {
                val perms = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                // The same request code is checked again in onRequestPermissionsResult, which also
                // opens the picker.
                this@QrScanActivity.requestPermissionsThen(perms, requestCodeFor("featureQrScanAlbum")) {
                    openImagePicker()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.zxingView.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == requestCodeFor("featureQrScanAlbum")) {
            openImagePicker()
        }
    }

    override fun onStart() {
        super.onStart()
        // The camera starts again on every onStart and is stopped in onStop; the view is released
        // in onDestroy.
        binding.zxingView.startCamera()
        binding.zxingView.startSpot()
    }

    override fun onStop() {
        super.onStop()
        binding.zxingView.stopSpot()
        // Stops in the reverse order of onStart: spotting first, then the camera.
        binding.zxingView.stopCamera()
    }

    override fun onScanQRCodeOpenCameraError() {
        ScanUtils.showMessage("打开相机出错")
    }

    override fun onScanQRCodeSuccess(result: String?) {
        // A null result is shown as the text "null", because toString is called on a nullable
        // String.
        ScanUtils.showMessage(result.toString())
        // Builds a dialog only when none is showing, so codes decoded while a dialog is open are
        // dropped.
        if (scanResultDialog == null || !scanResultDialog!!.isShowing) {
            if (!result.isNullOrEmpty()) {
                val builder = AlertDialog.Builder(this)
                builder.setTitle(getString(R.string.scan_result))
                builder.setMessage(result)
                builder.setNegativeButton("取消") { _, _ -> }
                builder.setNeutralButton("复制") { _, _ ->
                    try {
                        val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        cm.setPrimaryClip(ClipData.newPlainText(getString(R.string.qr_scan), result))
                        getString(R.string.has_copyed).showToast()
                    } catch (e: Exception) { /* ignore */ }
                }
                if (result.startsWith("http://") || result.startsWith("https://")) {
                    builder.setPositiveButton("打开") { _, _ ->
                        beforeFeatureStart()
                        Browser.openUrl(this@QrScanActivity, result)
                    }
                }
                scanResultDialog = builder.create()
                scanResultDialog?.setOnDismissListener {
                    // Spotting is not restarted when the activity is finishing, because the view
                    // is about to be released in onDestroy.
                    if (!isFinishing) {
                        setScanResultDialog(null)
                        binding.zxingView.startSpotAndShowRect()
                    }
                }
                scanResultDialog?.show()
            } else {
                // Empty text opens no dialog and resumes spotting straight away.
                binding.zxingView.startSpotAndShowRect()
            }
        }
    }

    fun setScanResultDialog(dialog: AlertDialog?) {
        scanResultDialog = dialog
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        val tipText = binding.zxingView.scanBoxView.tipText
        val ambientBrightnessTip = "\n环境过暗，请打开闪光灯"
        if (isDark) {
            // Appends the hint only once, so repeated dark callbacks do not stack it.
            if (!tipText.contains(ambientBrightnessTip)) {
                binding.zxingView.scanBoxView.setTipText(tipText + ambientBrightnessTip)
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cuts the tip text at the first occurrence of the hint, which drops the hint and
                // anything after it. For example, "Align" plus the hint becomes "Align" again.
                val tipTextNew = tipText.substring(0, tipText.indexOf(ambientBrightnessTip))
                binding.zxingView.scanBoxView.setTipText(tipTextNew)
            }
        }
    }

    /**
     * 申请相册权限后从相册选择图片识别二维码
     */
    private fun openImagePicker() {
        albumPickerLauncher.launch("image/*")
    }

    // ===== Resolve path helpers =====
    private fun resolvePath(uri: Uri): String? = getPathFromUri(uri)

    /**
     * Queries the given Uri with an optional selection and reads the DATA column of the first row
     * only.
     */
    private fun getDataColumn(uri: Uri, selection: String?): String? {
        val cursor = contentResolver.query(uri, null, selection, null, null)
        var path: String? = null
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                if (index >= 0) path = cursor.getString(index)
            }
            // The cursor is closed whether or not a row was found. With no row, or no DATA column,
            // null is returned.
            cursor.close()
        }
        return path
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun getPathFromUri(data: Uri?): String? {
        data ?: return null
        var path: String? = null
        // A media document id such as "image:42" is split on the colon, and the part after it is
        // used as the _ID in the images table.
        if (DocumentsContract.isDocumentUri(this, data)) {
            val docId = DocumentsContract.getDocumentId(data)
            if ("com.android.providers.media.documents" == data.authority) {
                val id = docId.split(":").toTypedArray()[1]
                val selection = MediaStore.Images.Media._ID + "=" + id
                path = getDataColumn(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == data.authority) {
                val contentUri = Uri.parse("content://downloads/public_downloads")
                // A downloads document id must parse as a Long; if it does not, the whole method
                // returns null.
                val newUri = ContentUris.withAppendedId(contentUri, docId.toLongOrNull() ?: return null)
                path = getDataColumn(newUri, null)
            }
        } else if ("content".equals(data.scheme, ignoreCase = true)) {
            path = getDataColumn(data, null)
        } else if ("file".equals(data.scheme, ignoreCase = true)) {
            // A file Uri already carries a filesystem path. Any other scheme leaves path null.
            path = data.path
        }
        return path
    }

    companion object Launcher {
        /**
         * Starts the scanner from any Context with a plain explicit Intent that carries no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, QrScanActivity::class.java)
            context.startActivity(intent)
        }
    }
}
