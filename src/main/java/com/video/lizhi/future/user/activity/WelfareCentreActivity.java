/*
 * Shows the server's task list. The adapter is built over the activity's own tasks list, so
 * requestTasks refreshes it by clearing and refilling that list and calling notifyDataSetChanged
 * rather than handing over a new list. The adapter's confirm callback calls requestTasks, so a
 * task finished from a row reloads the whole list.
 */
package com.video.lizhi.future.user.activity;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.library.callback.StringResponseCallback;
import com.video.lizhi.R;
import com.video.lizhi.future.user.adpater.WelffareTaskAdapter;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.GoldHomListInfo;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 福利中心: the server's task list (invite, bind, sign in, share, watch...); a task done on the
 * list loads it again.
 */
public class WelfareCentreActivity extends BaseActivity {

    /**
     * Shared with the adapter by reference; it must be changed in place and followed by a notify
     * call.
     */
    private final ArrayList<GoldHomListInfo.GoldHomInfo> tasks = new ArrayList<>();
    private WelffareTaskAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welfare_centre;
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.welfare_back).setOnClickListener(view -> finish());
        RecyclerView recyclerView = findViewById(R.id.welfare_rv_task);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WelffareTaskAdapter(this, tasks, new WelffareTaskAdapter.ConfirmCallback() {
            @Override
            public void confirm() {
                requestTasks();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        requestTasks();
    }

    private void requestTasks() {
        API_User.ins().getTaskList("WelfareCentreActivity", "", new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String str, int code, String msg, int id, boolean isCache) {
                // On a failure, the old tasks stay on screen and the server's message is shown.
                if (code != 200 || TextUtils.isEmpty(str)) {
                    ToastUtil.showBottomToast(msg);
                    return false;
                }
                GoldHomListInfo info = GsonUtils.json2Bean(str, GoldHomListInfo.class);
                // Cleared before the null checks, so a body that parses to nothing or has no list
                // empties the screen.
                tasks.clear();
                if (info != null && info.getList() != null) {
                    tasks.addAll(info.getList());
                }
                adapter.notifyDataSetChanged();
                return false;
            }
        });
    }
}
