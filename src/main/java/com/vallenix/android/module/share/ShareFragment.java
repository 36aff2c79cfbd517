/*
 * Legacy share dialog fragment. createDialog builds a ShareDialog that gets its share data from
 * createShareBuilder and its per-type callbacks from createShareCallback, offering the types
 * returned by getShareTypes. The share content is a ShareInfo read from the fragment arguments.
 * The callbacks show or hide a progress view and toast the outcome. A finished share closes the
 * fragment. Subclasses change the offered platforms by overriding getShareTypes.
 */
package com.vallenix.android.module.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.common.AppRuntime;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.fragment.dialog.FbDialogFragment;
import com.vallenix.android.module.share.utils.ShareHelper;
import com.vallenix.android.module.share.utils.ShareUtils;

import unnamed.PushRegistrar;
import unnamed.ShareBuilder;
import unnamed.ShareDialog;
import unnamed.ShareDialogHelper;
import unnamed.ShareListener;
import unnamed.ShareManager;

@Deprecated
public class ShareFragment extends FbDialogFragment {
    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        // The tag comes from the SHARE_TAG argument when present, else from the host activity's
        // class name.
        String shareTag = getArguments() != null
                && getArguments().containsKey("SHARE_TAG")
                ? getArguments().getString("SHARE_TAG")
                : getActivity().getClass().getName();
        FbActivity fbActivity = getHostActivity();
        return new ShareDialog(
                fbActivity,
                fbActivity.getDialogManager(),
                new BaseDialog.DialogListener() {
                    @Override
                    public void onDismiss() {
                        if (fbActivity != null) {
                            // Uses the runtime class name, so a subclass such as
                            // VallenixShareFragment is dismissed under its own name.
                            fbActivity.getDialogManager().dismissDialog(fbActivity, ShareFragment.this.getClass().getName());
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Here this is the listener instance, not the fragment.
                        ShareDialogHelper.notifyCancel(this);
                    }
                },
                shareTag,
                this::createShareBuilder,
                getShareTypes()) {
            @Override
            public ShareBuilder.Callback getShareCallback(int shareType) {
                return ShareFragment.this.createShareCallback(shareType);
            }
        };
    }

    /**
     * Requires arguments that hold a ShareInfo serialized under the ShareInfo class name. The same
     * info is used for every share type.
     */
    public ShareManager.ShareRequest createShareBuilder(int shareType) {
        ShareInfo shareInfo =
                (ShareInfo) getArguments().getSerializable(ShareInfo.class.getName());
        return ShareHelper.createShareData(shareInfo, shareType);
    }

    public ShareBuilder.Callback createShareCallback(int shareType) {
        // Looked up once per callback and captured by every handler below.
        View shareProgressView = getContentView().findViewById(R.id.share_progress_view);
        return new ShareListener(PushRegistrar.getInstance()) {
            private void showFailureAndHide(View shareProgressView) {
                Toast.makeText(getToastContext(), "分享失败", Toast.LENGTH_SHORT).show();
                shareProgressView.setVisibility(View.GONE);
            }

            // Hides the progress view, then closes the fragment, so a finished share dismisses the
            // dialog.
            private void hideAndRefresh(View shareProgressView) {
                shareProgressView.setVisibility(View.GONE);
                ShareFragment.this.close();
            }

            @Override
            public void onError(ShareInfo info, Throwable throwable) {
                super.onError(info, throwable);
                Toast.makeText(getToastContext(), "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(ShareInfo info) {
                super.onCancel(info);
                Toast.makeText(getToastContext(), "分享取消", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResult(ShareInfo info, Object result) {
                super.onResult(info, result);
            }

            @Override
            public void onNotInstalled() {
                super.onNotInstalled();
                shareProgressView.setVisibility(View.GONE);
                Toast.makeText(
                                getToastContext(),
                                ShareUtils.getPlatformName(shareType) + "未安装或版本太低",
                                Toast.LENGTH_SHORT)
                        .show();
            }

            @Override
            public void onFinish(ShareInfo info) {
                super.onFinish(info);
                // Posted to the view so the hide and close run on the view's UI thread after the
                // current work.
                shareProgressView.post(() -> hideAndRefresh(shareProgressView));
            }

            @Override
            public void onSuccess(ShareInfo info) {
                super.onSuccess(info);
                Toast.makeText(getToastContext(), "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProgress(int shareType, String msg) {
                super.onProgress(shareType, msg);
                // Brought to the front so the progress view draws above the share options.
                shareProgressView.setVisibility(View.VISIBLE);
                shareProgressView.bringToFront();
            }

            @Override
            public void onFailure(Throwable cause) {
                super.onFailure(cause);
                shareProgressView.post(() -> showFailureAndHide(shareProgressView));
            }

            // Falls back to the application context when the fragment is detached, so toasts still
            // show after the activity is gone.
            public final Context getToastContext() {
                return ShareFragment.this.getActivity() != null
                        ? ShareFragment.this.getActivity()
                        : AppRuntime.getInstance().getContext();
            }
        };
    }

    /**
     * Share types offered by the dialog; subclasses override this list.
     */
    public int[] getShareTypes() {
        return new int[] {0, 1, 2, 3, 4};
    }

    @Override
    public Dialog buildDialog(Bundle savedInstanceState) {
        Dialog dialog = super.buildDialog(savedInstanceState);
        // Binds after super.buildDialog, so view bindings resolve against the built dialog.
        ButterKnife.bind(this, dialog);
        return dialog;
    }
}
