/*
 * Wraps the Tencent smtt WebView with JavaScript, DOM storage, database and app cache turned on,
 * and reports page events to one OnOpenUrlListener and load progress to one OnUrlProgressListener.
 * Every navigation passes through shouldOverrideUrlLoading: .apk links go to the system, links
 * containing "informationwh" carry a page size back to the listener, and all other links are
 * reloaded in this view through the overridden loadUrl. The listener hears onOpenUrl from loadUrl,
 * onPageStarted and onPageFinished, so one navigation can report the same address several times.
 * Back presses walk page history unless setInterceptBack(false) is called, and the view is exposed
 * to page scripts as "App".
 */
package com.video.lizhi.utils.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.aldano.library.log.Logger;
import com.aldano.library.util.CountFormatter;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.video.lizhi.ScreenUtil;

public class LSWebView extends WebView {

    /**
     * 文件存放目录
     */
    private static final String APP_CACAHE_DIRNAME = "/webcache";
    private OnUrlProgressListener progressListener;
    private OnOpenUrlListener mOnOpenUrlListener;
    public LSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In a layout editor preview, return before settings, clients or the script bridge are set
        // up, so the preview shows a bare view.
        if( isInEditMode()){
            return;
        }

        // WebSettings
        WebSettings webSetting = getSettings();

        webSetting.setAppCacheEnabled( true );
        getSettings().setDomStorageEnabled( true );
        webSetting.setDatabaseEnabled( true );
        webSetting.setCacheMode( WebSettings.LOAD_DEFAULT);
        // A wide view port with overview mode fits the page to the view width on load, and
        // SINGLE_COLUMN reflows content to that width.
        webSetting.setUseWideViewPort( true );
        webSetting.setJavaScriptEnabled( true );
        webSetting.setLoadWithOverviewMode( true);
        webSetting.setLayoutAlgorithm( WebSettings.LayoutAlgorithm.SINGLE_COLUMN );
        webSetting.setSupportZoom( true );

        getSettings().getUserAgentString();

        setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A finished page hides the loading layout using the view's current width and
                // height as the content size.
                if (mOnOpenUrlListener != null) {
                    mOnOpenUrlListener.onOpenUrl(url);
                    mOnOpenUrlListener.hideLoadingLayout(view.getView().getWidth(), view.getView().getHeight());
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Logger.log("webview","url:"+url);
                // Each page start reports the address and shows the loading layout again, so a
                // redirect shows it once more until its page finishes.
                if(mOnOpenUrlListener!=null)
                {
                    mOnOpenUrlListener.onOpenUrl(url);
                    mOnOpenUrlListener.showLoadingLayout();
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                Logger.debug("错误111111"+s);
                // The listener hears of the failure before the default error handling runs.
                if(mOnOpenUrlListener!=null)
                {
                    mOnOpenUrlListener.onReceivedError();
                }
                super.onReceivedError(webView, i, s, s1);

            }

            @Override
            public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String s, String s1) {
                super.onReceivedHttpAuthRequest(webView, httpAuthHandler, s, s1);
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                Logger.debug("错误22222");
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                Logger.debug("错误333333");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.log("webView","loading:"+url);
                // Links ending in ".apk", in any letter case, are handed to whichever app handles
                // ACTION_VIEW instead of being loaded here.
                if(!CountFormatter.isEmpty(url)&&url.toLowerCase().endsWith(".apk")){
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        // A failed start, such as when no app can open the link, is swallowed;
                        // either way true is returned, so the view never loads the package itself.
                        getContext().startActivity(intent);
                    }catch (Exception ex){

                    }
                    Logger.error("webviewtest","设置宽高时间1="+System.currentTimeMillis());
                    return true;

                } else if(!CountFormatter.isEmpty(url)&&url.toLowerCase().contains("informationwh")) {// 页面通过链接回传宽高
                    // The size is read from the text after the first "=", split at "#": for a link
                    // ending "?v=375#640", str is ["375", "640"] and hideLoadingLayout gets 375
                    // and 640. A link with no "=" or "#" throws ArrayIndexOutOfBoundsException,
                    // and non-numeric parts throw NumberFormatException.
                    String str[]= url.toString().split("=")[1].split("#");
                    Log.e("screen","screen = "+ ScreenUtil.getScreenWidth()+":"+ ScreenUtil.getScreenHeight()+":"+LSWebView.this.getResources().getDisplayMetrics().density);
                    Log.e("wh","wh="+str[0]+"*"+str[1]);
                    Logger.error("webviewtest","设置宽高时间2="+System.currentTimeMillis());
                    if (mOnOpenUrlListener != null) {
                        mOnOpenUrlListener.hideLoadingLayout(Integer.valueOf(str[0]),Integer.valueOf(str[1]));
                    }
                    return true;
                }else{
                    // Any other link hides the loading layout at the current view size and is then
                    // loaded through the overridden loadUrl, which reports onOpenUrl before the
                    // page starts.
                    if (mOnOpenUrlListener != null) {
                        mOnOpenUrlListener.hideLoadingLayout(getWidth(), getHeight());
                    }
                    int height = view.getView().getHeight();
                    int width = view.getView().getWidth();
                    loadUrl(url);
                    return true;//自己处理，不交给WebView
                }

            }
        });
        setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100 and is forwarded unchanged.
                if(progressListener!=null)
                {
                    progressListener.progress(newProgress);
                }
            }
        });
        //设置按钮返回
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only ACTION_DOWN is handled; with interceptBack false every key falls through to
                // the host.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!interceptBack){
                        return false;
                    }
                        // A repeat count of 0 means holding back steps back once, and with no
                        // history the key is left to the host, so the activity can close.
                        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0 && canGoBack()) {
                        goBack();
                        return true;
                    }
                }
                return false;
            }
        });
        // Page scripts can call this view's @JavascriptInterface methods, such as resize, through
        // the global name "App".
        addJavascriptInterface(this,"App");
    }

    /**
     * 是否打断后退键
     */
    private boolean interceptBack = true;

    public void setInterceptBack(boolean interceptBack) {
        this.interceptBack = interceptBack;
    }

    public void scrollToSelf(int position){
        // Scrolls to the full vertical scroll range, which places the bottom of the content in
        // view.
        scrollTo(0,computeVerticalScrollRange());
    }
    public void openUrl(String url){
        // When CountFormatter.isEmpty reports the url empty, an empty HTML document replaces the
        // current page.
        if(CountFormatter.isEmpty(url)){
            loadData("","text/html","UTF-8");
        }else{
            loadUrl(url);
        }
    }

    @Override
    public void loadUrl(String url) {
        // Every direct load, including those from shouldOverrideUrlLoading, reports its address to
        // the listener after the load starts.
        super.loadUrl(url);
        Logger.log("webView","url:"+url);
        if(mOnOpenUrlListener!=null)
        {
            mOnOpenUrlListener.onOpenUrl(url);
        }
    }

    /**
     * 打开链接中的监听函数
     */
    public interface OnOpenUrlListener{
        void onOpenUrl(String url);
        void hideLoadingLayout(int W,int H);
        void showLoadingLayout();
        void onReceivedError();//失败。
    }

    /**
     * 加载链接的进度
     */
    public interface OnUrlProgressListener{
        void progress(int progress);
    }
    public void setProgressListener(OnUrlProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setOnOpenUrlListener(OnOpenUrlListener mOnOpenUrlListener) {
        this.mOnOpenUrlListener = mOnOpenUrlListener;
    }
    public interface onReceiveInfoListener
    {
        public void setShareInfo(String url,String icon,String desc);

        public void OnReceiveTitle(String title);

        public void onReceiveIcon(Bitmap bitmap);
    }
    private onReceiveInfoListener mOnReceiveListener;
    public void setOnReceiveInfoListener(onReceiveInfoListener listener)
    {
        mOnReceiveListener=listener;
    }

    /**
     * Called from page script on a script thread; the context must be an Activity or the cast
     * throws ClassCastException, and the posted task logs the reported height on the UI thread.
     */
    @JavascriptInterface
    public void resize(float height) {
        ((Activity)this.getContext()).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Log.e("height","height="+height);
            }
        });
    }
}
