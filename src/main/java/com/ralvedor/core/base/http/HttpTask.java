/*
 * Performs one blocking HTTP exchange inside run. Subclasses supply the URL and method, may adjust
 * the connection in setupConnection and, for POST only, stream a body in writeBody. Exactly one
 * outcome is reported per run, through deliver, which either posts it to the main looper or calls
 * it on the worker thread. The connection is disconnected in finally, whatever happened.
 */
package com.ralvedor.core.base.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralvedor.core.base.AbstractTask;
import com.ralvedor.core.base.HttpMethod;
import com.ralvedor.core.base.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An HTTP request run on a pool thread over HttpURLConnection. Subclasses give the URL, method,
 * headers and body; the status code and the body text go to the listener's onResponse, an I/O
 * failure to onError with code -2.
 */
public abstract class HttpTask extends AbstractTask {

    /**
     * Applies to both connecting and reading, so a stalled server ends the run with error -2 after
     * about ten seconds in either phase.
     */
    private static final int TIMEOUT_MS = 10000;

    /**
     * When true the outcome is delivered on the main thread, otherwise on the pool thread.
     */
    private final boolean callbackOnMainThread;

    /**
     * The context is the SDK's; the connection needs nothing from it.
     */
    public HttpTask(Context context, boolean callbackOnMainThread) {
        this.callbackOnMainThread = callbackOnMainThread;
    }

    public abstract String getUrl();

    protected abstract HttpMethod getMethod();

    /**
     * Runs after the method is set and before any body or response is touched, which is when
     * request headers can still be added.
     */
    protected void setupConnection(HttpURLConnection conn) {
    }

    protected void writeBody(OutputStream outputStream) {
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(getUrl()).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setUseCaches(false);
            // Any method other than Post is sent as GET.
            boolean post = getMethod() == HttpMethod.Post;
            conn.setRequestMethod(post ? "POST" : "GET");
            setupConnection(conn);
            // setDoOutput must come before getOutputStream. A GET never opens an output stream, so
            // writeBody is skipped for it.
            if (post) {
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                writeBody(out);
                out.flush();
                out.close();
            }
            final int code = conn.getResponseCode();
            // HttpURLConnection throws from getInputStream for statuses of 400 and above, so the
            // error stream is read instead. It can be null when the server sent no body, which
            // gives an empty string.
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            final String body = in == null ? "" : readAll(in);
            // Error statuses still arrive through onResponse with their code. Only exceptions
            // reach onError.
            deliver(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onResponse(code, body);
                }
            });
        } catch (final Exception e) {
            Logger.error(getName() + " request failed: " + e);
            deliver(new Runnable() {
                @Override
                public void run() {
                    // String.valueOf turns a null exception message into the text null rather than
                    // passing null.
                    if (listener != null) listener.onError(-2, String.valueOf(e.getMessage()));
                }
            });
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    private void deliver(Runnable r) {
        if (callbackOnMainThread) {
            // A Handler bound to the main looper posts the callback, so it runs later on the main
            // thread rather than inside run.
            new Handler(Looper.getMainLooper()).post(r);
        } else {
            r.run();
        }
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        // Reads 4 KB chunks until the end of the stream, then decodes the whole body as UTF-8 at
        // once, so multibyte characters split across chunks stay intact.
        while ((n = in.read(b)) != -1) {
            buf.write(b, 0, n);
        }
        in.close();
        return buf.toString("UTF-8");
    }
}
