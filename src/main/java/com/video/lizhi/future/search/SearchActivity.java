/*
 * initView wires up the box, the buttons and the keyboard search action, and reuses a
 * SearchHomFragment already in the manager. Every search goes through setSearchDate, which records
 * the keyword and sends the request. A reply is used only while keyword still equals the text it
 * was sent for, so an older reply arriving after a newer search is dropped. showResults rebuilds
 * the type row and opens the first type, and showType swaps in a new result fragment on each call.
 * The home area and the result area are shown one at a time.
 */
package com.video.lizhi.future.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldano.library.base.BaseActivity;
import com.aldano.library.callback.StringResponseCallback;
import com.aldano.library.util.DensityUtil;
import com.video.lizhi.R;
import com.video.lizhi.server.api.API_Search;
import com.video.lizhi.server.entry.SearchDateInfo;
import com.video.lizhi.server.entry.VideoThmeStyleModel;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.ToastUtil;

import java.util.ArrayList;

/**
 * Search screen: a search box over SearchHomFragment (history and hot words); a search stores
 * the keyword in the history, asks the server and shows the results by type, one
 * SearchDatePageFragment per type, picked from the type row.
 */
public class SearchActivity extends BaseActivity {

    private static final String TAG = "SearchActivity";

    private EditText searchEdit;
    private LinearLayout typeRow;
    private View resultRoot;
    private SearchHomFragment homFragment;
    /**
     * The result types of the last shown search, in server order; each tab's position in typeRow
     * is an index into this list.
     */
    private final ArrayList<VideoThmeStyleModel> types = new ArrayList<>();
    /**
     * The text of the latest search; replies for any other text are ignored.
     */
    private String keyword;
    private int selectedType;

    /**
     * A Context that is not an Activity, such as the application, needs the new-task flag to start
     * an activity.
     */
    public static void statrt(Context context, String hint) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("hint", hint);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        searchEdit = findViewById(R.id.et_search);
        typeRow = findViewById(R.id.ll_search_types);
        resultRoot = findViewById(R.id.ll_search_result);
        // A null hint extra leaves the box without a hint, so searching from an empty box then
        // only shows the prompt toast.
        searchEdit.setHint(getIntent().getStringExtra("hint"));
        findViewById(R.id.tv_search_cancel).setOnClickListener(this);
        findViewById(R.id.tv_search_go).setOnClickListener(this);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key searches; other actions return false and get the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchFromBox();
                    return true;
                }
                return false;
            }
        });
        // Looked up first, so after a restore the existing fragment and its history are kept
        // instead of being added twice.
        homFragment = (SearchHomFragment) getSupportFragmentManager().findFragmentById(R.id.fl_search_home);
        if (homFragment == null) {
            homFragment = new SearchHomFragment();
            // commitNow attaches the fragment at once, so it is ready before any search calls
            // addHistory.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_search_home, homFragment).commitNow();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search_cancel) {
            // From the results, cancel goes back to history and hot words; from there it leaves.
            if (resultRoot.getVisibility() == View.VISIBLE) {
                resultRoot.setVisibility(View.GONE);
                findViewById(R.id.fl_search_home).setVisibility(View.VISIBLE);
            } else {
                finish();
            }
        } else if (v.getId() == R.id.tv_search_go) {
            searchFromBox();
        }
    }

    /** Searches the typed words, or the hint when nothing is typed. */
    private void searchFromBox() {
        String key = searchEdit.getText().toString().trim();
        // The trimmed text wins. Only when it is empty is the hint searched, so an empty box with
        // hint "x" searches "x".
        if (TextUtils.isEmpty(key) && searchEdit.getHint() != null) {
            key = searchEdit.getHint().toString().trim();
        }
        if (TextUtils.isEmpty(key)) {
            ToastUtil.showToast("请输入搜索内容");
            return;
        }
        setSearchDate(key);
    }

    /** Searches key: puts it in the box and the history, then loads and shows the results. */
    public void setSearchDate(String key) {
        keyword = key;
        searchEdit.setText(key);
        searchEdit.setSelection(key.length());
        // An exception while adding to the history is printed, and the search still goes ahead.
        try {
            homFragment.addHistory(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always page 1; this screen never asks for later pages.
        API_Search.ins().getSearchList(TAG, key, 1, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int code, String msg, int id, boolean fromCache) {
                // key is the text this request was sent for. Comparing it with keyword drops
                // replies overtaken by a later search, and isFinishing drops replies that arrive
                // after leaving.
                if (isFinishing() || !TextUtils.equals(key, keyword)) {
                    return false;
                }
                // An empty body gives null without being parsed.
                SearchDateInfo info = TextUtils.isEmpty(response) ? null : GsonUtils.json2Bean(response, SearchDateInfo.class);
                if (code != 200 || info == null || info.getSearch_list() == null || info.getSearch_list().isEmpty()) {
                    // A success with no results, or a failure without a message, shows the
                    // no-result text, while a failure with a message shows that message. Either
                    // way, results already on screen stay.
                    ToastUtil.showToast(TextUtils.isEmpty(msg) || code == 200 ? "没有找到相关影片" : msg);
                    return false;
                }
                showResults(info.getSearch_list());
                return false;
            }
        });
    }

    private void showResults(ArrayList<VideoThmeStyleModel> list) {
        // The list is copied into types, so the tab indexes stay valid even if the caller's list
        // changes later.
        types.clear();
        types.addAll(list);
        typeRow.removeAllViews();
        for (int i = 0; i < types.size(); i++) {
            // A final copy of i, so each tab's listener keeps its own position.
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(types.get(i).getName());
            tab.setGravity(Gravity.CENTER);
            // 12dp of side padding, converted to pixels for this screen's density.
            int pad = DensityUtil.dip2px(this, 12);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showType(index);
                }
            });
            typeRow.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Hides history and hot words and shows the results; the cancel button reverses this.
        findViewById(R.id.fl_search_home).setVisibility(View.GONE);
        resultRoot.setVisibility(View.VISIBLE);
        // Index 0 always exists, because the reply check only lets a non-empty list through.
        showType(0);
    }

    private void showType(int index) {
        selectedType = index;
        for (int i = 0; i < typeRow.getChildCount(); i++) {
            ((TextView) typeRow.getChildAt(i)).setTextColor(i == selectedType ? Color.parseColor("#F33A33") : Color.parseColor("#666666"));
        }
        // A new page on each call, so nothing from an earlier page of the same type is kept.
        SearchDatePageFragment page = SearchDatePageFragment.newInstance(keyword, types.get(index));
        // Runs at once and does not throw if the state was already saved, which a late reply or
        // tap can meet; the page is attached before bindStyleModel runs below.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_search_result, page).commitNowAllowingStateLoss();
        page.bindStyleModel(types.get(index));
    }
}
