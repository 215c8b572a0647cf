package sdk.init;

import com.ralvedor.core.base.HttpMethod2;
import com.ralvedor.core.base.TaskMode;
import com.ralvedor.core.base.http.HttpTask;
import com.ralvedor.core.common.utils.Config;
import com.ralvedor.core.common.utils.ScreenUtils;
import com.ralvedor.core.common.utils.UrlUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/**
 * POSTs a bidding round's batch report (a JSON array with one entry per slot) under its request id.
 */
public class EventTask extends HttpTask {

    private final String body;

    public EventTask(String data, String reqId) {
        super(ScreenUtils.getContext(), false);
        JSONObject jo = new JSONObject();
        try {
            jo.put("appId", Config.appId);
            jo.put("reqId", reqId);
            try {
                jo.put("data", new JSONArray(data));
            } catch (JSONException notArray) {
                jo.put("data", data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.body = jo.toString();
    }

    public void send() {
        ReportTask.pool().submit(this);
    }

    @Override
    protected void writeBody(OutputStream outputStream) {
        try {
            outputStream.write(body.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setupConnection(HttpURLConnection conn) {
        conn.setRequestProperty("Content-Type", "application/json");
    }

    @Override
    public String getUrl() {
        return UrlUtils.getEventUrl();
    }

    @Override
    protected HttpMethod2 getMethod() {
        return HttpMethod2.Post;
    }

    @Override
    public TaskMode getTaskMode() {
        return TaskMode.addnew;
    }

    @Override
    public String getName() {
        return "EventTask";
    }
}
