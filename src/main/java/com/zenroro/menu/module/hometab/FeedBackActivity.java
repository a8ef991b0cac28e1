/*
 * Checks the text on the device, then passes it to FeedBackApi with a delegate whose callbacks
 * arrive on the main thread. A network failure and an error answer from the server end in the same
 * toast and leave the screen open, so the text stays in place and can be sent again.
 */
package com.zenroro.menu.module.hometab;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zenroro.menu.R;
import com.zenroro.menu.api.FeedBackApi;
import com.zenroro.menu.dto.BaseDTO;
import com.zenroro.menu.module.base.BaseActivity;
import com.zenroro.menu.network.HttpDelegate;
import com.zenroro.menu.utils.MYUtils;

/**
 * 意见反馈: sends the typed text and closes once the server has it.
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    private EditText mContentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initTitleBar();
        mContentView = findViewById(R.id.feedback_content);
        findViewById(R.id.feedback_send).setOnClickListener(this);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText(R.string.feedback_title);
    }

    @Override
    public void onClick(View v) {
        // Trimming makes input of only spaces or line breaks count as empty, so it is rejected
        // before any request is made.
        String content = mContentView.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            MYUtils.showToastMessage(R.string.feedback_empty);
            return;
        }
        FeedBackApi.sendFeedBack(content, new HttpDelegate<BaseDTO>() {
            @Override
            public void onRequestSuccess(BaseDTO result) {
                MYUtils.showToastMessage(R.string.feedback_success);
                finish();
            }

            @Override
            public void onRequestError(BaseDTO result) {
                // Only the success path calls finish, so any failure keeps the activity and its
                // typed text.
                MYUtils.showToastMessage(R.string.request_failed);
            }

            @Override
            public void onNetworkFailure(Exception e) {
                // Reuses the error branch with a null answer, which that branch never reads, so
                // both kinds of failure show request_failed.
                onRequestError(null);
            }
        });
    }
}
