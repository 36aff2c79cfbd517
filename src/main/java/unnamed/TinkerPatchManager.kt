/*
 * Fetches remote patch rules, picks the rule matching this build's TINKER_ID, API level and
 * identity bucket, and records it on HotfixManager. An enabled rule whose URL differs from the
 * stored patch version is downloaded into the cache directory under an md5-named zip, then handed
 * to Tinker for installation. Control runs fetchPatchRules, handlePatchRules, selectPatch,
 * startPatch, downloadPatch, onDownloadSuccess, installPatch.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.vallenix.android.business.common.RemoteConfig
import com.vallenix.android.business.upgrade.hotfix.HotfixManager
import com.tencent.tinker.lib.tinker.TinkerInstaller
import com.tencent.tinker.loader.shareutil.ShareTinkerLog
import java.io.File

object TinkerPatchManager {

    private fun installPatch(context: Context, file: File?) {
        // A null or missing file is ignored, so no install is attempted.
        if (file != null && file.exists()) {
            TinkerInstaller.onReceiveUpgradePatch(context, file.absolutePath)
        }
    }

    private fun onProgress(integer: Int?) {

    }

    private fun onDownloadError(e: Throwable) {
        ShareTinkerLog.e(
            "Tinker.FBTinkerPatchManager",
            "download patch error:" + Log.getStackTraceString(e)
        )
        // Besides logging the stack trace, the failure is reported to PatchTracker.
        PatchTracker.logError(e)
    }

    private fun onDownloadSuccess(tempFile: File, destFile: File, mp: ItemClickConsumer<File?>?) {
        // The download goes to a .tmp sibling and is moved only on completion, so downloadPatch's
        // existence check sees the final path only after a finished download.
        FileUtils.move(tempFile, destFile)
        ShareTinkerLog.i("Tinker.FBTinkerPatchManager", "download patch success!")
        PatchTracker.logInfo("download success:" + destFile.absolutePath)
        mp?.accept(destFile)
    }

    fun downloadPatch(url: String?, file: File, mp: ItemClickConsumer<File?>?) {
        // TextUtils.isEmpty is true for null, so url!! runs only on a non-empty URL; the "http"
        // prefix also admits https.
        if (TextUtils.isEmpty(url) || !url!!.startsWith("http")) {
            ShareTinkerLog.w("Tinker.FBTinkerPatchManager", "patch url is invalid! url=$url")
            return
        }
        // An existing target file is reused without downloading, and the callback receives it at
        // once.
        if (FileUtils.exists(file)) {
            ShareTinkerLog.i("Tinker.FBTinkerPatchManager", "patch file exist! url=$url")
            mp?.accept(file)
            return
        }
        // Example: target cache/fbtinker/abc.zip downloads first to cache/fbtinker/abc.zip.tmp.
        val tempFile = File(file.parent, file.name + ".tmp")
        // The download runs on the IO scheduler and the callbacks run on the Android scheduler;
        // the three lambdas handle progress, error and completion.
        Downloader.download(url, tempFile)
            .subscribeOn(IoScheduler.get())
            .observeOn(AndroidScheduler.get())
            .subscribe(
                { integer: Int? ->
                    onProgress(integer)
                },
                { e ->
                    onDownloadError(e)
                },
                { onDownloadSuccess(tempFile, file, mp) })
    }

    private fun applyPatchRules(context: Context, list: List<RemoteConfig.TinkerPatchConfig>) {
        handlePatchRules(context, list)
    }

    private fun handlePatchRules(context: Context, list: List<RemoteConfig.TinkerPatchConfig>) {
        if (HotfixManager.getInstance().isDebugMode()) {
            ShareTinkerLog.i("Tinker.FBTinkerPatchManager", "patchRules:" + GsonUtils.toJson(list))
        }
        val baseTinkerId = getBaseTinkerId(context)
        ShareTinkerLog.i("Tinker.FBTinkerPatchManager", "parsePatches baseTinkerId:$baseTinkerId")
        val patchConfig: RemoteConfig.TinkerPatchConfig? =
            selectPatch(list, baseTinkerId)
        // The selection is recorded even when it is null, so HotfixManager's current config always
        // reflects the latest rules.
        HotfixManager.getInstance().setCurrentPatchConfig(patchConfig)
        if (HotfixManager.getInstance().isDebugMode()) {
            ShareTinkerLog.i("Tinker.FBTinkerPatchManager", "find patch:" + GsonUtils.toJson(patchConfig))
        }
        startPatch(context, patchConfig)
    }

    private fun startPatch(context: Context, config: RemoteConfig.TinkerPatchConfig?) {
        // enable must be exactly 1; a null config or any other value turns patching off.
        if (config == null || config.enable != 1) {
            HotfixManager.getInstance().setPatchEnabled(context, false)
            return
        }
        if (CollectionUtils.isEmptyText(config.patchUrl)) {
            ShareTinkerLog.e("Tinker.FBTinkerPatchManager", "patch is not config patchUrl!")
            return
        }
        val lastPatchId = getPatchVersion()
        // When the stored patch version equals this patchUrl, the download is skipped.
        if (CollectionUtils.isNotEmptyText(lastPatchId) && lastPatchId == config.patchUrl) {
            ShareTinkerLog.e("Tinker.FBTinkerPatchManager", "patch is running!")
            return
        }
        PatchTracker.reset()
        val cacheDir = File(context.cacheDir, "fbtinker")
        cacheDir.mkdirs()
        // Naming the file by the URL's md5 maps the same URL to the same file, which downloadPatch
        // then reuses.
        val patchFile = File(cacheDir, HashUtils.md5(config.patchUrl) + ".zip")
        downloadPatch(
            config.patchUrl, patchFile
        ) { file: File? ->
            installPatch(
                context, file
            )
        }
    }

    private fun printError(e: Throwable) {
        e.printStackTrace()
    }

    /**
     * The app's meta-data is read for TINKER_ID; any exception, including missing meta-data,
     * leaves the result as "".
     */
    private fun getBaseTinkerId(context: Context): String {
        var baseTinkerId = ""
        try {
            val info = context.packageManager.getApplicationInfo(
                context.packageName, PackageManager.GET_META_DATA
            )
            baseTinkerId = info.metaData.getString("TINKER_ID", "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return baseTinkerId
    }

    private fun selectPatch(
        patchRules: List<RemoteConfig.TinkerPatchConfig>,
        baseTinkerId: String?
    ): RemoteConfig.TinkerPatchConfig? {
        // Empty rules or an empty base id select no patch.
        if (CollectionUtils.isEmptyCollection(patchRules)
            || CollectionUtils.isEmptyText(baseTinkerId)
        ) {
            return null
        }
        // Example: identityCode 1234567 gives bucket 4567.
        val identityCode = (AccountManager2.getInstance().identityCode.toLong() % 10000).toInt()
        var rule: RemoteConfig.TinkerPatchConfig? = null
        // Every item is scanned, and a later match replaces an earlier one, so the last matching
        // rule wins.
        for (item in patchRules) {
            if (baseTinkerId != item.baseTinkerId) {
                continue
            }
            // Both API bounds are inclusive.
            val matchApiVersion = (Build.VERSION.SDK_INT in item.minApiLevel..item.maxApiLevel)
            if (!matchApiVersion) {
                continue
            }
            // Debug rules apply only when HotfixManager is in debug mode and skip the identity
            // check; they are never matched by identity range.
            if (item.debugMode == 1) {
                if (HotfixManager.getInstance().isDebugMode()) {
                    rule = item
                }
                continue
            }
            // The minimum is inclusive and the maximum exclusive: bucket 4567 matches 0 until
            // 5000, but not 4567 until 5000 shifted to start at 4568.
            val matchIdentityCode = identityCode in item.minIdentityCode until item.maxIdentityCode
            if (matchIdentityCode) {
                rule = item
            }
        }
        return rule
    }

    fun getPatchVersion(): String {
        // The stored value is read from the "business.upgrade.pref" store, and "" is the default
        // when nothing is stored.
        return SharedPrefs.get(
            "business.upgrade.pref",
            "key.patch.version",
            ""
        ) as String
    }

    fun setPatchVersion(patchVersion: String?) {
        SharedPrefs.put(
            "business.upgrade.pref",
            "key.patch.version",
            patchVersion ?: ""
        )
    }

    /**
     * Both fetching and applying the rules run on the IO scheduler; the result is cast unchecked
     * to a list of TinkerPatchConfig, and failures are only printed.
     */
    fun fetchPatchRules(context: Context) {
        RemoteConfig
            .getConfig("patchRules", List::class.java)
            .subscribeOn(IoScheduler.get())
            .observeOn(IoScheduler.get())
            .subscribe(
                { list ->
                    applyPatchRules(
                        context,
                        list as List<RemoteConfig.TinkerPatchConfig>
                    )
                }
            ) { throwable ->
                printError(
                    throwable
                )
            }
    }
}
