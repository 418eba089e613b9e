/*
 * Runs the home screen of a phone-cleaning app, wiring shortcut cards and an eight-entry feature
 * grid to cleaning screens, system settings pages, a QR scanner and a joke screen. A numeric
 * cleanState is restored from WavePrefs in setupCleanCards and decides whether a tap scans,
 * animates or starts FeatureCleanLottieActivity. Every clean feature goes through
 * checkStoragePermission, which either runs its action at once or asks for storage access with a
 * request code from requestCodeFor(tag). onRequestPermissionsResult maps those same tags back to
 * the clean type. The class is itself an (Int) -> Unit, so the grid adapter reports clicked
 * positions to onItemClick, and none of these handlers exist until initView has run.
 */
package com.norbetro.qingliyijian

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbetro.qingliyijian.core.common.base.BaseActivity
import com.norbetro.qingliyijian.core.common.base.CleanStats
import com.norbetro.qingliyijian.core.common.base.open
import com.norbetro.qingliyijian.core.common.base.requestCodeFor
import com.norbetro.qingliyijian.core.common.base.showToast
import com.norbetro.qingliyijian.binding.MainBinding
import com.norbetro.qingliyijian.model.FeatureItem
import com.norbetro.qingliyijian.qrcode.QrScanActivity
import com.tigeryear.tigerfastdiuduiiclean.R
import com.jaldatra.featuremore.module.joke.MoreJokeActivity
import com.jaldatra.featuremore.module.qrcode.QrCreateActivity
import java.util.Calendar
import kotlin.math.abs

class MainActivity : BaseActivity<MainBinding>(), (Int) -> Unit {

    /**
     * Progress state shared by every clean handler. It is 0 until setupCleanCards runs, then a
     * random 30–80 value restored or drawn there, 80–90 after a successful usage scan, and 100
     * once a clean counts as done. Only the value 100 is ever tested, so any other number means
     * not cleaned yet.
     */
    var cleanState = 0

    private fun setupFeatureList() {
        // onItemClick dispatches on the index into this list, so position 0 is the first entry and
        // 7 the last; reordering entries here means reordering its when branches too.
        val features = mutableListOf(
            FeatureItem("放心清理", R.drawable.clean),
            FeatureItem("一键加速", R.drawable.add),
            FeatureItem("手机降温", R.drawable.cool),
            FeatureItem("悬浮窗管理", R.drawable.xuanfu),
            FeatureItem("应用管理", R.drawable.app),
            FeatureItem("电池性能", R.drawable.battery),
            FeatureItem("二维码扫描", R.drawable.erweima),
            FeatureItem("随机笑话", R.drawable.smile),
        )

        val adapter = FeatureAdapter(this, features)
        adapter.setOnItemClickListener(this)
        binding.itemRv.adapter = adapter

        // SpacingItemDecoration receives the item count, here 8; with the two columns set next,
        // the grid has 4 rows.
        binding.itemRv.addItemDecoration(SpacingItemDecoration(features.size))
        binding.itemRv.layoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        binding.itemRv.adapter?.notifyDataSetChanged()
    }

    /**
     * Called from the restored-clean path and from the start, end and cancel of each clean
     * animation, so the cache card reads zero whenever cleanState is or is about to become 100.
     */
    fun resetCacheView() {
        binding.cacheSizeTv.text = "0B"
        binding.cacheScanDesc.text = "点击再次清理"
    }

    /**
     * Holds whichever progress animator is current, first the half-way run and later the follow-up
     * run, so the next tap on featureCleanRestClean can cancel it before starting over.
     */
    var animator: ValueAnimator? = null

    private fun showProtectDays() {
        val lastCleanTime = CleanStats.readLastCleanTime(this)
        // Truncating to local midnight counts calendar days rather than 24-hour spans.
        val calendar = Calendar.getInstance().apply {
            timeInMillis = lastCleanTime
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val last0Time = calendar.timeInMillis
        val currentTime = System.currentTimeMillis()
        val diff = currentTime - last0Time
        // The divisor is 86,400,000 ms. Example: last clean at 23:00 two days ago gives a midnight
        // two days back; at 09:00 today diff is about 2.4 days, integer division gives 2, and
        // adding 1 shows day 3. A clean earlier today shows day 1.
        val diffDay = diff / (24 * 3600 * 1000L) + 1
        val styledSpan = ForegroundColorSpan(ContextCompat.getColor(this, R.color.privacy_file_name_color))
        val styledString = SpannableString(diffDay.toString())
        // Only the digits are coloured: for diffDay 12 the span covers indexes 0 to 2 of that
        // string before it is appended into the builder.
        styledString.setSpan(styledSpan, 0, diffDay.toString().length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val fullSpan = SpannableStringBuilder().apply {
            append(getString(R.string.app_name))
            append("保护您的第")
            append(styledString)
            append("天")
        }
        binding.tip.text = fullSpan
    }



    var lastTime = 0L

    /**
     * Lets the activity itself serve as the adapter's click callback in setupFeatureList.
     */
    override fun invoke(position: Int) {
        onItemClick(position)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // These shortcut cards repeat grid positions 7, 6, 5, 3 and 4 of onItemClick with the same
        // checks.
        binding.featureRollLau.setOnClickListener {
            MoreJokeActivity.start(this, 0)
        }
        binding.featureQrCode.setOnClickListener {
            QrCreateActivity.start(this)
        }
        binding.featureQrSao.setOnClickListener {
            // Scanning needs camera and storage. If either is missing, only the request is sent,
            // and onRequestPermissionsResult has no SCAN_QR_CODE branch, so the scanner opens on a
            // later tap.
            val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
            if (!permissions.hasPermissions()) {
                requestPermissionsThen(permissions, requestCodeFor("SCAN_QR_CODE"))
                return@setOnClickListener
            }
            QrScanActivity.start(this)
        }
        binding.featureCleanBattery.setOnClickListener {
            val intent = Intent(Intent.ACTION_POWER_USAGE_SUMMARY)
            // Without resolveActivity, a device with no activity for this action would make
            // startActivity throw ActivityNotFoundException.
            if (packageManager.resolveActivity(intent, 0) != null) {
                startActivity(intent)
            } else {
                "您的手机不支持该功能".showToast()
            }
        }
        binding.featureCleanWindow.setOnClickListener {
            // The overlay-permission settings action exists from API 23, so older releases get a
            // toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION))
            } else {
                "您的手机不支持该功能".showToast()
            }
        }
        binding.featureCleanWallpaper.setOnClickListener {
            val intent = Intent(Settings.ACTION_APPLICATION_SETTINGS)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
        binding.setting.setOnClickListener {
            open(SettingActivity::class.java)
        }

        // Must come before the cleanRl listener is used, because it sets cleanState and the
        // cacheSizeContainer listener that the else branch triggers.
        setupCleanCards()

        showProtectDays()
        setupFeatureList()
        binding.cleanRl.setOnClickListener {
            // When already cleaned, a tap starts clean type 3 behind the permission check;
            // otherwise it forwards to the cache card, which runs the usage scan.
            if (cleanState == 100) {
                checkStoragePermission(R.string.rest_clean_permission_info, "clean3") {
                    beforeFeatureStart()
                    FeatureCleanLottieActivity.start(this, 3)
                }
            } else {
                binding.cacheSizeContainer.callOnClick()
            }
        }
    }

    /**
     * f runs synchronously when storage read is already granted. Otherwise it runs only after the
     * user confirms the dialog and grants access; cancelling the dialog drops it. The tag must be
     * one of clean0–clean3 for onRequestPermissionsResult to react.
     */
    fun checkStoragePermission(@StringRes message: Int, tag: String, f: () -> Unit) {
        val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        if (permissions.hasPermissions()) {
            f()
        } else {
            AlertDialog.Builder(this)
                .setMessage(getString(message))
                .setPositiveButton("确定") { _, _ ->
                    recordCleanTime(System.currentTimeMillis())
                    // The request code is requestCodeFor(tag), the same code
                    // onRequestPermissionsResult compares against.
                    requestPermissionsThen(
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ),
                        requestCodeFor(tag)
                    ) {
                        f()
                    }
                }
                .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }

    public override fun createBinding(): MainBinding {
        return MainBinding.inflate(layoutInflater)
    }

    /**
     * Positions follow the list built in setupFeatureList. Position 0 behaves like a tap on
     * cleanRl, 1 and 2 start clean types 1 and 2, and values outside 0–7 match no branch and do
     * nothing.
     */
    fun onItemClick(position: Int) {
        when (position) {
            0 -> {
                if (cleanState == 100) {
                    checkStoragePermission(R.string.rest_clean_permission_info, "clean3") {
                        beforeFeatureStart()
                        FeatureCleanLottieActivity.start(this, 3)
                    }
                } else {
                    binding.cacheSizeContainer.callOnClick()
                }
            }

            1 -> {
                checkStoragePermission(R.string.rest_clean_permission_info, "clean1") {
                    beforeFeatureStart()
                    FeatureCleanLottieActivity.start(this, 1)
                }
            }

            2 -> {
                checkStoragePermission(R.string.rest_clean_permission_info, "clean2") {
                    beforeFeatureStart()
                    FeatureCleanLottieActivity.start(this, 2)
                }
            }

            3 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION))
                } else {
                    "您的手机不支持该功能".showToast()
                }
            }

            4 -> {
                val intent = Intent(Settings.ACTION_APPLICATION_SETTINGS)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)

            }

            5 -> {
                val intent = Intent(Intent.ACTION_POWER_USAGE_SUMMARY)
                if (packageManager.resolveActivity(intent, 0) != null) {
                    startActivity(intent)
                } else {
                    "您的手机不支持该功能".showToast()
                }
            }

            6 -> {
                val permissions =
                    arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                if (!permissions.hasPermissions()) {
                    requestPermissionsThen(
                        permissions,
                        requestCodeFor("SCAN_QR_CODE")
                    )
                    // Leaves onItemClick, so QrScanActivity starts only on a later tap once both
                    // permissions are held.
                    return
                }
                QrScanActivity.start(this)
            }

            7 -> {
                MoreJokeActivity.start(this, 0)
            }
        }
    }

    // No-op.
    fun recordCleanTime(time: Long) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // super runs first, so the base class sees the result before these branches start a
        // screen.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // isPermissionGranted is checked once for the whole result. Only the four clean tags start
        // FeatureCleanLottieActivity, each with its matching type 0–3, and clean0 alone also
        // passes lastTime.
        if (isPermissionGranted()) {
            // Codes here must be built with requestCodeFor, as in checkStoragePermission, or no
            // branch matches.
            if (requestCode == requestCodeFor("clean0")) {
                beforeFeatureStart()
                FeatureCleanLottieActivity.start(this, 0, lastTime)
            } else if (requestCode == requestCodeFor("clean1")) {
                beforeFeatureStart()
                FeatureCleanLottieActivity.start(this, 1)
            } else if (requestCode == requestCodeFor("clean2")) {
                beforeFeatureStart()
                FeatureCleanLottieActivity.start(this, 2)
            } else if (requestCode == requestCodeFor("clean3")) {
                beforeFeatureStart()
                FeatureCleanLottieActivity.start(this, 3)
            }
        }
    }

    fun setupCleanCards() {
        with(binding) {
            binding.featureCleanOneClickAcceleration.setOnClickListener {
                checkStoragePermission(R.string.rest_clean_permission_info, "clean1") {
                    beforeFeatureStart()
                    FeatureCleanLottieActivity.start(this@MainActivity, 1)
                }
            }
            binding.featureCleanCpuCool.setOnClickListener {
                checkStoragePermission(R.string.rest_clean_permission_info, "clean2") {
                    beforeFeatureStart()
                    FeatureCleanLottieActivity.start(this@MainActivity, 2)
                }
            }

            binding.cleanLottie.setOnClickListener(ClearClickListener(binding, this@MainActivity))

            // The restored value is kept only if it passes the checks below.
            cleanState = WavePrefs.lastNumber
            // A new number is drawn when the stored one is below 30 or was drawn over 10 minutes
            // (600,000 ms) ago; abs also treats a future timestamp as old. Example: 45 drawn 12
            // minutes ago is replaced by a fresh 30–80 value, and both prefs are rewritten.
            if (cleanState < 30 || abs(WavePrefs.lastRandomTime - System.currentTimeMillis()) > 10 * 60 * 1000) {
                cleanState = (30..80).random()
                WavePrefs.lastNumber = cleanState
                WavePrefs.lastRandomTime = System.currentTimeMillis()
            }

            // A clean within the last 20 minutes (1,200,000 ms) overrides the drawn number with
            // 100, so reopening the screen soon after cleaning shows the cleaned state.
            if (abs(WavePrefs.lastCleanTime - System.currentTimeMillis()) <= 20 * 60 * 1000) {
                cleanState = 100
                binding.featureCleanRestCleanTv.text = "再次清理"
                resetCacheView()
            }

            binding.featureCleanRestClean.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val start = binding.cleanLottie.progress
                    // Algebraically this is 0.5, so the first run ends near the animation's
                    // midpoint whatever progress it starts from; the follow-up run later adds
                    // another 0.5.
                    val end = start + (0.5f - start)
                    // When a running ValueAnimator is cancelled, onAnimationCancel is called and
                    // then onAnimationEnd. Interrupting the first run therefore still marks
                    // cleanState 100 and schedules the follow-up.
                    animator?.cancel()
                    binding.cleanLottieBg.setAnimation("1024.json")
                    binding.cleanLottieBg.visibility = View.INVISIBLE

                    val array = arrayOf("清理内存中...", "优化系统运行速度中...", "删除垃圾文件中...")
                    var index = 0

                    // Already cleaned: the Lottie view plays on its own and shows the first tip,
                    // instead of having its progress driven by hand.
                    if (cleanState == 100) {
                        binding.cleanLottie.playAnimation()
                        binding.cleanLottieBg.visibility = View.INVISIBLE

                        val oneTip = array[index % array.size]

                        binding.cleanOptimizeTip.text = "正在${oneTip}优化中"
                        resetCacheView()
                    } else {
                        animator = ValueAnimator.ofFloat(start, end).apply {
                            addUpdateListener {
                                binding.cleanLottie.progress = it.animatedValue as Float
                                if (end == it.animatedValue) {
                                    binding.cleanLottie.cancelAnimation()
                                    binding.cleanLottie.progress = end
                                }
                                // Tip k is shown once play time reaches (k+1) × 1000 ms, the first
                                // at 1000 ms; once index passes 2, no more tips are set.
                                if (it.currentPlayTime - index * 1000 >= 1000) {
                                    if (index > 2) {
                                        return@addUpdateListener
                                    }
                                    val oneTip = array[index % array.size]
                                    binding.cleanOptimizeTip.text = "正在${oneTip}优化中"
                                    index++
                                }
                            }
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {
                                    binding.cleanOptimizeTip.text = "正在fuk优化中"
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    binding.cleanLottieBg.setAnimation("1021.json")
                                    binding.cleanLottieBg.visibility = View.VISIBLE

                                    // The state becomes cleaned only here, after the 1500 ms run
                                    // and its 500 ms delay, so a tap on the cache card during the
                                    // run still sees the old number.
                                    cleanState = 100
                                    resetCacheView()

                                    binding.featureCleanRestCleanTv.text = "再次清理"

                                    // The follow-up waits 800 ms plus its own 1000 ms startDelay,
                                    // about 1.8 s after the first run ends. It replaces the field
                                    // so that a new tap can cancel it.
                                    view.postDelayed({
                                        animator = ValueAnimator.ofFloat(end, end + 0.5f).apply {
                                            addUpdateListener {
                                                val value = it.animatedValue as Float
                                                binding.cleanLottie.progress = value
                                                if (end + 0.5f == value) {
                                                    binding.cleanLottie.cancelAnimation()
                                                    binding.cleanLottie.progress = value
                                                }
                                            }
                                            startDelay = 1000
                                        }
                                        animator?.start()
                                    }, 800)
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                    resetCacheView()
                                }

                                override fun onAnimationRepeat(animation: Animator) {}
                            })
                            startDelay = 500
                            duration = 1500
                            start()
                        }
                        // The cache text is zeroed as soon as the run starts, not when it ends.
                        resetCacheView()
                    }
                }

            })
            binding.cacheSizeContainer.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Once cleaned, the scan is not repeated and the toast is shown instead.
                    if (cleanState == 100) {
                        "已经很清爽了".showToast()
                        return
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        val usageStatsManager = getSystemService(USAGE_STATS_SERVICE) as UsageStatsManager
                        // Queries daily buckets from time 0 to now. An empty list is treated as
                        // missing usage access and leads to the settings dialog instead.
                        val stats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, 0, System.currentTimeMillis())
                        if (stats.size > 0) {
                            cleanState = (80..90).random()
                            binding.cacheScanDesc.text = "手机十分干净快去爽歪歪吧"
                            // The listener is removed before cleanRl is clicked, so cleanRl's
                            // fallback callOnClick on this view finds no listener and returns. The
                            // two handlers cannot call each other in a loop, and the scan succeeds
                            // at most once per activity instance.
                            binding.cacheSizeContainer.setOnClickListener(null)
                            WavePrefs.lastNumber = cleanState
                            WavePrefs.lastCleanTime = System.currentTimeMillis()
                            binding.cleanRl.callOnClick()
                        } else {
                            val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                            AlertDialog.Builder(this@MainActivity)
                                .setPositiveButton("确定") { _, _ ->
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen
                                    // out of the back stack and recents once the user leaves it.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                                    startActivity(intent)
                                }
                                .setMessage("请开启使用权限")
                                .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                                .show()
                        }
                    } else {
                        // Releases before API 22 skip the usage check and take the same success
                        // path directly.
                        cleanState = (80..90).random()
                        binding.cacheScanDesc.text = "手机十分干净快去爽歪歪吧"
                        binding.cacheSizeContainer.setOnClickListener(null)
                        WavePrefs.lastNumber = cleanState
                        WavePrefs.lastCleanTime = System.currentTimeMillis()
                        binding.cleanRl.callOnClick()
                    }
                }
            })
            // Posting defers playback until the view has been laid out; isDestroyed skips it if
            // the activity closed before the runnable ran.
            binding.topLottie.post(object : Runnable {
                override fun run() {
                    if (isDestroyed) return
                    binding.topLottie.playAnimation()
                }
            })
        }
    }
}
