/*
 * Hosts one web page in a WebView under a title bar with a back button. Callers build the launch
 * intent through start or intent, which carry the title and address as extras. initView wires the
 * views, the WebView settings and the title listener, and initData then loads the address. The
 * back key walks the page history before it leaves the screen, and the WebView is destroyed with
 * the activity.
 */
package com.video.lizhi.rest.Acticity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.video.lizhi.R;
import com.video.lizhi.utils.BaseActivity;

/**
 * Shows a web page (a push link, a banner, the promo link) under a title bar; without a given
 * title the page's own title is shown. Back steps back in the page's history first.
 */
public class GeneralWebActivity extends BaseActivity {
    /**
     * Extra keys written by intent and read in initView and initData; a subclass that reuses
     * intent must read the same keys.
     */
    protected static final String EXTRA_TITLE = "title";
    protected static final String EXTRA_URL = "url";

    private WebView webView;
    private TextView titleView;

    public static void start(Context context, String title, String url) {
        context.startActivity(intent(context, GeneralWebActivity.class, title, url));
    }

    /**
     * From a banner: the banner's picture and share flag come along, but this page shows the link
     * alone.
     */
    public static void start(Context context, String title, String url, String img, boolean share) {
        start(context, title, url);
    }

    /**
     * Takes the target class so a subclass screen can be launched with the same two extras.
     * Android refuses to start an activity from a non-activity context, such as an application or
     * service context, unless the new-task flag is set, hence the check.
     */
    protected static Intent intent(Context context, Class<?> cls, String title, String url) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_general_web;
    }

    @Override
    public void initView() {
        super.initView();
        titleView = findViewById(R.id.general_web_title);
        findViewById(R.id.general_web_back).setOnClickListener(this);
        webView = findViewById(R.id.general_web_view);
        // Final so the title listener can test it later. A missing or empty title lets each loaded
        // page's title replace the bar text; a given title stays fixed.
        final String title = getIntent().getStringExtra(EXTRA_TITLE);
        titleView.setText(title);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (TextUtils.isEmpty(title)) {
                    titleView.setText(pageTitle);
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // A missing or empty address leaves the page blank. webView is assigned in initView, so
        // that must run before this.
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.general_web_back) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the page has history, the key goes back one page and is consumed. Only on the first
        // page does the default handling close the screen, while the on-screen back button always
        // finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Released before the superclass teardown so the page stops loading and frees its
        // resources along with the screen.
        webView.destroy();
        super.onDestroy();
    }
}
