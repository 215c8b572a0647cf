/*
 * Loads the user's withdrawal history once, in initData, and shows it in a list. Every response,
 * success or failure, ends in setNewData with a non-null list and a toggle of the empty note, so
 * after a response the note matches what the adapter holds.
 */
package com.video.lizhi.future.user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.library.callback.StringResponseCallback;
import com.aldano.library.util.JsonUtils;
import com.video.lizhi.R;
import com.video.lizhi.future.user.adpater.UserPriceRecordAdapter;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.UserHistoryListBean;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 提现记录: the user's withdrawals with their review state; an empty list shows a note.
 */
public class UserPriceRecord extends BaseActivity {

    private UserPriceRecordAdapter adapter;
    private View emptyView;

    public static void instens(Context context) {
        Intent intent = new Intent(context, UserPriceRecord.class);
        // NEW_TASK is added for every caller, whether or not the context is an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_price_record;
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.record_img_back).setOnClickListener(view -> finish());
        emptyView = findViewById(R.id.record_tv_empty);
        RecyclerView recyclerView = findViewById(R.id.record_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserPriceRecordAdapter(R.layout.item_user_price_record);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        API_User.ins().userWithDrawHistoryList("", new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String str, int code, String msg, int id, boolean isCache) {
                ArrayList<UserHistoryListBean> list = null;
                // A 200 response with a body is parsed as a list. A 200 with an empty body shows
                // no toast and falls through to an empty list. Any other code shows the server's
                // message.
                if (code == 200 && !TextUtils.isEmpty(str)) {
                    list = JsonUtils.parseList(str, UserHistoryListBean.class);
                } else if (code != 200) {
                    ToastUtil.showBottomToast(msg);
                }
                // A null parse result or a failed call becomes an empty list, which shows the
                // empty note.
                if (list == null) {
                    list = new ArrayList<>();
                }
                adapter.setNewData(list);
                emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                return false;
            }
        });
    }
}
