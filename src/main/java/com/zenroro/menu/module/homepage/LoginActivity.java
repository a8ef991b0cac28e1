/*
 * Sign-in screen. A click reads the trimmed phone number, rejects an empty one with a hint toast,
 * and otherwise calls LoginApi.login. On success LoginApi has already saved the user, and the
 * screen finishes. On a server error or network failure a request-failed toast is shown.
 */
package com.zenroro.menu.module.homepage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zenroro.menu.R;
import com.zenroro.menu.api.LoginApi;
import com.zenroro.menu.dto.BaseDTO;
import com.zenroro.menu.dto.UserInfoDTO;
import com.zenroro.menu.module.base.BaseActivity;
import com.zenroro.menu.network.HttpDelegate;
import com.zenroro.menu.utils.MYUtils;

/**
 * 登录: signs in with a phone number; LoginApi stores the user, then the screen closes.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText mPhoneView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // initTitleBar uses mHeader, which setContentView sets, so it must come after it. The
        // layout must contain a CommonHeader with id header, or mHeader is null.
        initTitleBar();
        mPhoneView = findViewById(R.id.login_phone);
        findViewById(R.id.login_button).setOnClickListener(this);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText(R.string.login_title);
    }

    @Override
    public void onClick(View v) {
        String phone = mPhoneView.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            MYUtils.showToastMessage(R.string.login_phone_hint);
            return;
        }
        LoginApi.login(phone, new HttpDelegate<UserInfoDTO>() {
            @Override
            public void onRequestSuccess(UserInfoDTO result) {
                finish();
            }

            @Override
            public void onRequestError(BaseDTO result) {
                MYUtils.showToastMessage(R.string.request_failed);
            }

            @Override
            public void onNetworkFailure(Exception e) {
                // Network failures reuse the error path, which ignores its argument, so null is
                // passed.
                onRequestError(null);
            }
        });
    }
}
