/*
 * Lets the user report a title under one server-defined category. startActivity passes the title's
 * news_id. initView wires the back and submit controls and a single-choice list backed by names,
 * and initData fills names and ids from the category request. Submit sends the checked row's id
 * with newsId and closes the screen on success.
 */
package com.video.lizhi.future.video.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.aldano.library.base.BaseActivity;
import com.aldano.library.callback.ResponseCallback;
import com.video.lizhi.R;
import com.video.lizhi.server.api.API_Stting;
import com.video.lizhi.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reports a title: loads the report categories from the server, the user picks one and the
 * report of the title under that category is sent.
 */
public class ReportActivity extends BaseActivity {

    /**
     * Also passed as the request tag for both server calls.
     */
    private static final String TAG = "ReportActivity";
    /** Category set of title reports. */
    private static final int REPORT_TYPE = 1;

    private String newsId;
    private ListView categoryList;
    /**
     * Parallel to ids: row i of the list shows names[i] and reports ids[i], and both are always
     * appended together so they stay aligned.
     */
    private final ArrayList<String> names = new ArrayList<>();
    private final ArrayList<Integer> ids = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static void startActivity(Context context, String newsId) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("news_id", newsId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public void initView() {
        newsId = getIntent().getStringExtra("news_id");
        findViewById(R.id.tv_report_back).setOnClickListener(this);
        findViewById(R.id.tv_report_submit).setOnClickListener(this);
        categoryList = findViewById(R.id.lv_report_category);
        categoryList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Backed by names itself, so filling that list and calling notifyDataSetChanged is enough
        // to show the categories.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names);
        categoryList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        API_Stting.ins().getJuBaoList(TAG, REPORT_TYPE, new ResponseCallback() {
            @Override
            public boolean onJsonArrayResponse(JSONArray response, int code, String msg, int id, boolean fromCache) {
                // On failure the server message is shown and the categories loaded before are left
                // unchanged.
                if (code != 200 || response == null) {
                    ToastUtil.showToast(msg);
                    return false;
                }
                names.clear();
                ids.clear();
                for (int i = 0; i < response.length(); i++) {
                    JSONObject item = response.optJSONObject(i);
                    // Skipping null entries keeps names and ids the same length; a missing id
                    // reads as 0 and a missing name as an empty string.
                    if (item != null) {
                        ids.add(item.optInt("id"));
                        names.add(item.optString("name"));
                    }
                }
                adapter.notifyDataSetChanged();
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_report_back) {
            finish();
        } else if (v.getId() == R.id.tv_report_submit) {
            int checked = categoryList.getCheckedItemPosition();
            // No checked row, or a checked row beyond the loaded ids, prompts the user to choose
            // and sends nothing; for example, with three categories, position 3 is refused.
            if (checked == ListView.INVALID_POSITION || checked >= ids.size()) {
                ToastUtil.showToast("请选择举报类型");
                return;
            }
            API_Stting.ins().jubaoUploading(TAG, "", newsId, ids.get(checked), new ResponseCallback() {
                @Override
                public boolean onStringResponse(String response, int code, String msg, int id, boolean fromCache) {
                    // Only a 200 reply closes the screen; any other code keeps it open with the
                    // server message so the user can send again.
                    if (code == 200) {
                        ToastUtil.showToast("举报成功");
                        finish();
                    } else {
                        ToastUtil.showToast(msg);
                    }
                    return false;
                }
            });
        }
    }
}
