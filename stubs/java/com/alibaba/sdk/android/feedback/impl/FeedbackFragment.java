// Stand-in for the Alibaba feedback SDK's feedback page: the user types feedback and sends it; what
// was sent is kept in the app's SharedPreferences ("feedback", a JSON list under "sent") and listed
// above the box, as there is no feedback service to send it to.
package com.alibaba.sdk.android.feedback.impl;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONException;

public class FeedbackFragment extends Fragment {

    private TextView sent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        sent = new TextView(inflater.getContext());
        EditText box = new EditText(inflater.getContext());
        box.setHint("请输入您的问题或建议");
        Button send = new Button(inflater.getContext());
        send.setText("提交");
        send.setOnClickListener(v -> {
            String text = box.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                JSONArray list = read();
                list.put(text);
                prefs().edit().putString("sent", list.toString()).apply();
                box.setText("");
                show();
            }
        });
        page.addView(sent);
        page.addView(box);
        page.addView(send);
        show();
        return page;
    }

    private SharedPreferences prefs() {
        return requireContext().getSharedPreferences("feedback", 0);
    }

    private JSONArray read() {
        try {
            return new JSONArray(prefs().getString("sent", "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private void show() {
        JSONArray list = read();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.length(); i++) {
            text.append(i == 0 ? "" : "\n").append(list.optString(i));
        }
        sent.setText(text);
    }
}
