/*
 * Drives one ad through requesting, rendering, showing on an activity, then teardown.
 */
package com.ralvedor.sdk.listener;

import android.app.Activity;

public interface AdPresenter {

    //发起请求
    void load();

    //渲染
    void render();

    //展示
    void show(Activity activity);

    //关闭
    void destroy();

}
