/*
 * Base class of the report tasks. A subclass constructor calls setBody, and send queues the task
 * on ReportTask's shared pool. When the request runs, the HttpTask base asks this class for the
 * method, the header and the body.
 */
package sdk.init;

import com.ralvedor.core.base.HttpMethod;
import com.ralvedor.core.base.TaskMode;
import com.ralvedor.core.base.http.HttpTask;
import com.ralvedor.core.common.utils.ScreenUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/**
 * A report POSTed as a JSON body, each one a new task on the report pool.
 */
abstract class JsonPostTask extends HttpTask {

    private String body;

    JsonPostTask() {
        super(ScreenUtils.getContext(), false);
    }

    /**
     * Must be called before send. A body left null throws inside writeBody, where the exception is
     * caught and printed and nothing is written.
     */
    void setBody(String body) {
        this.body = body;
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
    protected HttpMethod getMethod() {
        return HttpMethod.Post;
    }

    @Override
    public TaskMode getTaskMode() {
        return TaskMode.addnew;
    }
}
