/*
 * HTTP POST task for the init request. SdkInitializer.createInitTask supplies the app id and an
 * already encrypted body. The URL carries the app id, SDK version, app version and AdReporter's
 * splash id as query pairs, and the body is sent with a JSON content type.
 */
package sdk.init;

import android.text.TextUtils;

import com.ralvedor.core.base.HttpMethod;
import com.ralvedor.core.base.TaskMode;
import com.ralvedor.core.base.http.HttpTask;
import com.ralvedor.core.base.util.DeviceInfo;
import com.ralvedor.core.common.utils.Config;
import com.ralvedor.core.common.utils.ScreenUtils;
import com.ralvedor.core.common.utils.UrlUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;

public class InitDataTask extends HttpTask {
    private String requestBody;
    private String appId;

    public InitDataTask(String appid, String body) {
        super(ScreenUtils.getContext(), false);
        this.requestBody = body;
        this.appId = appid;
    }

    @Override
    protected void writeBody(OutputStream outputStream_) {
        try {
            // buildRequestBody returns an empty body when device reads or encryption fail; in that
            // case nothing is written and the POST goes out empty. Write errors are only printed.
            if (outputStream_ != null && !TextUtils.isEmpty(requestBody)) {
                outputStream_.write(requestBody.getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public TaskMode getTaskMode() {
        return TaskMode.addnew;
    }

    @Override
    protected HttpMethod getMethod() {
        return HttpMethod.Post;
    }

    @Override
    public String getUrl() {
        // The pairs follow getInitUrl() with no separator added and no URL encoding, so an app id
        // containing "&" or spaces reaches the server as is.
        return UrlUtils.getInitUrl()
                + "appid=" + appId + "&sdk=" + Config.sdkVersion
                + "&versionCode=" + DeviceInfo.getAppVersion()
                + "&adid=" + AdReporter.getInstance().getSplashId();
    }

    @Override
    public String getName() {
        return "InitDataTask";
    }

    @Override
    protected void setupConnection(HttpURLConnection conn) {
        conn.setRequestProperty("Content-Type", "application/json");
    }
}
