/*
 * Stand-in: the sign-in page. The account module (every target of VallenixRouter_account) is not
 * part of this program and sign-in is a service that is not rebuilt; this plain page serves the
 * route that the code opens, /login/router: a phone number and a password, signed in through the
 * backend (stubs/backend), the user saved through AccountManager, then home.
 */
package stubs.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vallenix.android.business.common.model.User;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.router.annotation.RequestParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import stubs.backend.api.SignInApi;
import unnamed.AccountManager;
import unnamed.ActivityHelper;

public class SignInActivity extends FbActivity {
    public static final String PAGE_STARTED = "login.page.started";

    /** Why sign-in is asked for, e.g. the forced-logout message; shown above the form. */
    @RequestParam
    String message;

    public EditText phoneView;
    public EditText passwordView;
    public TextView messageView;
    public Button signInButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(this);
        title.setText("登录");
        title.setTextSize(24);
        form.addView(title);
        messageView = new TextView(this);
        messageView.setTextColor(0xFFD32F2F);
        messageView.setText(message);
        form.addView(messageView);
        phoneView = new EditText(this);
        phoneView.setHint("手机号");
        phoneView.setInputType(InputType.TYPE_CLASS_PHONE);
        form.addView(phoneView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        passwordView = new EditText(this);
        passwordView.setHint("密码");
        passwordView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        form.addView(passwordView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        signInButton = new Button(this);
        signInButton.setText("登录");
        signInButton.setOnClickListener(v -> signIn());
        form.addView(signInButton, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(form);
        // The welcome page waits for this to finish itself.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(PAGE_STARTED));
    }

    private void signIn() {
        String phone = phoneView.getText().toString().trim();
        String password = passwordView.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            messageView.setText("请输入手机号和密码");
            return;
        }
        messageView.setText("");
        SignInApi.getInstance().signIn(phone, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<User>() {
                    @Override
                    public void onSuccess(@NonNull User user) {
                        AccountManager.getInstance().setUser(user);
                        ActivityHelper.toHome(SignInActivity.this, false);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, Throwable e) {
                        messageView.setText(e.getMessage() != null ? e.getMessage() : "登录失败");
                    }
                });
    }
}
