/*
 * Offers an app update described by apkUpdateBean in a centered popup. Pressing the yes button
 * downloads the APK from its url into the cache directory as update.apk and shows the percentage
 * on a progress bar. When the download succeeds, the archive must have this app's package name and
 * the same signing certificates before it is passed to the installer; otherwise the file is
 * deleted and the buttons return. Progress and state flows are collected in the popup's
 * lifecycleScope.
 */
package com.ixveria.microclass.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.ixveria.microclass.R
import com.ixveria.microclass.bean.ApkUpdateBean
import com.lxj.xpopup.core.CenterPopupView
import java.io.File
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import zlc.season.downloadx.State
import zlc.season.downloadx.download

class DownloadDialog(context: Context, val apkUpdateBean: ApkUpdateBean) : CenterPopupView(context) {
    /**
     * Views are looked up lazily, so each resolves on first use in onCreate, after the layout
     * exists.
     */
    val tvTitle: TextView by lazy { findViewById<TextView>(R.id.tv_alert_base_title) }
    val tvContent: TextView by lazy { findViewById<TextView>(R.id.tv_alert_base_content) }
    val tvYes: TextView by lazy { findViewById<TextView>(R.id.tv_alert_base_yes) }
    val tvNo: TextView by lazy { findViewById<TextView>(R.id.tv_alert_base_no) }
    val tvProgress: TextView by lazy { findViewById<TextView>(R.id.tv_update_progress) }
    val clYesNO: View by lazy { findViewById<View>(R.id.cl_yes_or_no) }
    val pbUpdate: ProgressBar by lazy { findViewById<ProgressBar>(R.id.pb_update) }

    override fun getImplLayoutId(): Int {
        return R.layout.alert_base
    }

    override fun onCreate() {
        super.onCreate()

        tvTitle.text = "版本升级"
        tvContent.text = "有新版本，请升级！"
        tvYes.text = "升级"

        // Any non-zero force value disables the "no" button
        val forceUpgrade = apkUpdateBean.force != 0
        tvNo.isEnabled = !forceUpgrade
        tvNo.setTextColor(
            resources.getColor(if (forceUpgrade) R.color.text_press else R.color.black)
        )
        tvNo.setOnClickListener { dismiss() }

        tvYes.setOnClickListener {
            // Hides both buttons while the download runs, so neither can be pressed twice. A
            // failed download or the check below restores them.
            clYesNO.isInvisible = true
            pbUpdate.isVisible = true
            val path = context.cacheDir.absolutePath
            val fileName = "update.apk"
            val file = File(path, fileName)
            // Any earlier update.apk is removed first, so the success check only ever reads the
            // newly downloaded file.
            FileUtils.delete(file)
            // The download gets the same name and directory, so file refers to its output.
            val task = lifecycleScope.download(apkUpdateBean.url, fileName, path)
            task.progress()
                .onEach {
                    // toInt truncates, so 99.9 percent shows as 99.
                    pbUpdate.progress = it.percent().toInt()
                    tvProgress.text = "已下载${it.percent().toInt()}%"
                }.launchIn(lifecycleScope)
            task.state()
                .onEach {
                    if (it is State.Succeed) {
                        // Install is only attempted when the signature check passes; a mismatched
                        // file is deleted rather than kept for reuse.
                        if (isSignedLikeThisApp(file)) {
                            AppUtils.installApp(file)
                            dismiss()
                        } else {
                            FileUtils.delete(file)
                            pbUpdate.isVisible = false
                            clYesNO.isInvisible = false
                        }
                    } else if (it is State.Failed) {
                        // A failed download brings the buttons back, so the user can try again.
                        pbUpdate.isVisible = false
                        clYesNO.isInvisible = false
                    }
                }.launchIn(lifecycleScope)
            task.start()
        }
    }

    /**
     * Compares the downloaded archive with the installed app. Package names must match, and both
     * signature sets must be equal and non-empty. Missing package info or any thrown exception
     * yields false, so an unreadable archive counts as a mismatch.
     */
    @Suppress("DEPRECATION")
    private fun isSignedLikeThisApp(file: File): Boolean {
        return try {
            val pm = context.packageManager
            val archive = pm.getPackageArchiveInfo(file.absolutePath, PackageManager.GET_SIGNATURES)
                ?: return false
            if (archive.packageName != context.packageName) return false
            val installed = pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            // Signatures are compared as sets of their char strings, so order is ignored but every
            // certificate must appear on both sides.
            val archiveSigs = archive.signatures?.map { it.toCharsString() }?.toSet() ?: return false
            val installedSigs = installed.signatures?.map { it.toCharsString() }?.toSet() ?: return false
            archiveSigs.isNotEmpty() && archiveSigs == installedSigs
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Opens the system screen for allowing installs from this app; context must be an Activity, or
     * the cast or !! throws.
     */
    private fun startInstallPermissionSettingActivity() {
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        (context as Activity?)!!.startActivity(intent)
    }
}
