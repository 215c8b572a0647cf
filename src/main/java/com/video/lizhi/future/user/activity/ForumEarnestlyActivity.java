/*
 * Screen where the user requests a video by title, an optional person name and a type picked from
 * a grid. initView wires the views and an EarnestlyAdapter over the shared names list, and the
 * adapter's selection callback writes the chosen type into et_type. Each time the screen resumes,
 * onResume empties that list and refills it from the ask types in the newstReplyCount response.
 * Submitting sends the title, person name and et_type text through askSubmit. Only a 200 status
 * closes the screen; any other status shows the server message and restores the button label.
 */
package com.video.lizhi.future.user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.aldano.library.callback.StringResponseCallback;
import com.aldano.library.core.event.EventManager;
import com.aldano.library.util.ClickUtil;
import com.aldano.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.R;
import com.video.lizhi.future.user.adpater.EarnestlyAdapter;
import com.video.lizhi.server.api.API_SeekVideo;
import com.video.lizhi.server.entry.VideoStyleInfo;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;

import java.util.ArrayList;
import java.util.HashMap;

public class ForumEarnestlyActivity extends BaseActivity {

    private EditText video_name, video_person_name;
    private TextView et_type, remind;
    private WrapRecyclerView rl_type_select;
    private EarnestlyAdapter earnestlyAdapter;
    /**
     * Backs the type grid. The adapter gets this same list, so the clear and addAll in onResume
     * change what the grid shows once notifyDataSetChanged runs.
     */
    private ArrayList<String> names = new ArrayList<>();
    private TextView commit;

    public static void statrt(Context context) {
        Intent intent = new Intent(context, ForumEarnestlyActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the request page with the video title filled in.
     */
    public static void statrt(Context context, String title) {
        Intent intent = new Intent(context, ForumEarnestlyActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_qpjl).setOnClickListener(this);
        video_name = (EditText) findViewById(R.id.video_name);
        video_person_name = (EditText) findViewById(R.id.video_person_name);
        remind = (TextView) findViewById(R.id.remind);

        // The title extra is read only here, and an empty or absent title leaves the field blank.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            video_name.setText(getIntent().getStringExtra("title"));
        }


        rl_type_select = (WrapRecyclerView) findViewById(R.id.rl_type_select);
        // Lays the type choices out three per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        rl_type_select.setLayoutManager(mLayoutManager);
        commit = (TextView) findViewById(R.id.commit);
        commit.setOnClickListener(this);
        et_type = (TextView) findViewById(R.id.et_type);

        earnestlyAdapter = new EarnestlyAdapter(this, names, new EarnestlyAdapter.OnTypeSelectListener() {
            @Override
            public void onTypeSelect(String name) {
                // An empty selection clears the type, so the request is then sent with an empty
                // type string.
                if (TextUtils.isEmpty(name)) {
                    et_type.setText("");
                } else {
                    et_type.setText(name);
                }

            }
        });
        rl_type_select.setAdapter(earnestlyAdapter);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped here; the base class's own check would count this tap as
        // the first of two and drop it.
        if (ClickUtil.isFastClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.iv_back) {
            if (!isFinishing()) {
                finish();
            }
        } else if (i == R.id.commit) {

            // Only the title is required. The person name and the type may be sent empty.
            if (TextUtils.isEmpty(video_name.getText().toString())) {
                ToastUtil.showBottomToast("片名不能为空");
                return;
            }
            // The label shows progress. It goes back to the submit label only on failure, because
            // success finishes the activity.
            commit.setText("提交中...");
            API_SeekVideo.ins().askSubmit("", video_name.getText().toString(),
                    video_person_name.getText().toString(), et_type.getText().toString(), new StringResponseCallback() {
                        @Override
                        public boolean onStringResponse(String s, int i, String s1, int i1, boolean b) {
                            if (i == 200) {
                                ToastUtil.showBottomToast("提交成功");
                                if (!isFinishing()) {
                                    finish();
                                }
                                EventManager.getInstance().sendMessage(10351, 0, 0, null);
                            } else {
                                // Appending "" turns a null message into the text "null" instead
                                // of passing null to the toast.
                                ToastUtil.showBottomToast(s1 + "");
                                commit.setText("提交");
                            }
                            return false;
                        }
                    });

        } else if (i == R.id.tv_qpjl) {
            HashMap<String, String> selectMap = new HashMap<>();
            selectMap.put("type", "我要求片");
            UMUpLog.upLog(this, "enter_qiupianjilu", selectMap);
            ForumRecordActivity.statrt(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before the request stops types from being added twice when onResume runs again,
        // such as after coming back from ForumRecordActivity. The grid stays empty until the
        // response arrives.
        names.clear();
        earnestlyAdapter.notifyDataSetChanged();
        API_SeekVideo.ins().newstReplyCount("", "0", new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String s, int statusCode, String error_msg, int results, boolean isCache) {
                if (statusCode == 200) {
                    // A non-200 status or an empty body leaves the grid empty.
                    if (!TextUtils.isEmpty(s)) {
                        Gson gson = new Gson();
                        VideoStyleInfo videoStyleInfo = gson.fromJson(s, VideoStyleInfo.class);
                        names.addAll(videoStyleInfo.getAsk_type());
                        earnestlyAdapter.notifyDataSetChanged();
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.earnestyle_layout;
    }
}
