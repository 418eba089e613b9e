package com.norbetro.qingliyijian.core.common.base

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.tigeryear.tigerfastdiuduiiclean.R

/**
 * Every screen's base: inflates the binding from createBinding, shows its root, then calls
 * initView.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB

    /**
     * The grants of the last permission result; empty until one arrives.
     */
    private var lastGrantResults = IntArray(0)

    abstract fun createBinding(): VB

    abstract fun initView(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding()
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    fun Array<String>.hasPermissions(): Boolean = all {
        ContextCompat.checkSelfPermission(this@BaseActivity, it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Runs block at once when every permission is held. Otherwise the permissions are requested
     * with requestCode, and the subclass's onRequestPermissionsResult carries on.
     */
    fun requestPermissionsThen(permissions: Array<String>, requestCode: Int, block: () -> Unit = {}) {
        if (permissions.hasPermissions()) {
            block()
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        lastGrantResults = grantResults
    }

    /**
     * Whether the last permission result granted everything it asked for.
     */
    fun isPermissionGranted(): Boolean =
        lastGrantResults.isNotEmpty() && lastGrantResults.all { it == PackageManager.PERMISSION_GRANTED }

    /**
     * Runs before a feature or the browser opens. Apps of this kind show an ad here; ad services
     * are not part of this build, so nothing happens.
     */
    open fun beforeFeatureStart() {
    }

    /**
     * The title bar's back button, id back, finishes the screen.
     */
    fun setupBaseViews() {
        findViewById<View>(R.id.back)?.setOnClickListener { finish() }
    }
}
