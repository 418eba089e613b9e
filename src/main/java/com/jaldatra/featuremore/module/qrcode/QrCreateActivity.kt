/*
 * Turns the text typed into contentEt into a QR code image in qrIv when createBtn is tapped. The
 * click handler first rejects empty input. createQrCode then encodes the text with ZXing into a
 * bit matrix and paints it, pixel by pixel, into a square ARGB bitmap QR_SIZE pixels per side.
 * BaseActivity.onCreate inflates the binding before initView wires the button.
 */
package com.jaldatra.featuremore.module.qrcode

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.norbetro.qingliyijian.binding.FeatureMoreQrCreateActivityBinding
import com.norbetro.qingliyijian.core.common.base.BaseActivity
import com.norbetro.qingliyijian.core.common.base.showToast

class QrCreateActivity : BaseActivity<FeatureMoreQrCreateActivityBinding>() {

    companion object {
        private const val QR_SIZE = 480

        fun start(context: Context) {
            context.startActivity(Intent(context, QrCreateActivity::class.java))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupBaseViews()
        binding.createBtn.setOnClickListener {
            val text = binding.contentEt.text.toString()
            // Empty input clears any earlier code and shows a toast instead of encoding. Text made
            // only of spaces is not empty, so it is encoded.
            if (text.isEmpty()) {
                binding.qrIv.setImageDrawable(null)
                "请输入要生成二维码的内容".showToast()
                return@setOnClickListener
            }
            binding.qrIv.setImageBitmap(createQrCode(text))
        }
    }

    private fun createQrCode(text: String): Bitmap {
        // UTF-8 lets non-ASCII text encode, and MARGIN 1 keeps a quiet zone one module wide around
        // the code.
        val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints)
        // The fill is row-major: index it maps to column it % QR_SIZE and row it / QR_SIZE, so
        // index 481 is column 1, row 1. Set modules become black and the rest white.
        val pixels = IntArray(QR_SIZE * QR_SIZE) {
            if (matrix[it % QR_SIZE, it / QR_SIZE]) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888)
    }

    override fun createBinding(): FeatureMoreQrCreateActivityBinding {
        return FeatureMoreQrCreateActivityBinding.inflate(layoutInflater)
    }
}
