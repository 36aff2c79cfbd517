/*
 * Turns a permission request's result into either a failure toast or a call to the granted
 * callback with null; isPermanent is not read.
 */
package unnamed

import com.blankj.utilcode.util.ToastUtils

class PipPermissionListener(val onGrantedConsumer: Consumer2<Void?>) : PermissionResultCallback {
    override fun onPermissionDenied(permissions: MutableList<String>, isPermanent: Boolean) {
        ToastUtils.B("开启失败，此功能需要开启画中画权限")
    }

    override fun onPermissionGranted(permissions: MutableList<String>, isPermanent: Boolean) {
        onGrantedConsumer.accept(null)
    }
}
