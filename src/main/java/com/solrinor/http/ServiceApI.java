/*
 * Sends HTTP requests to the app's server off the main thread and reports each result to a
 * RequestListener on the main thread. Each request method wraps its body-building step in a Call
 * whose send writes through post; start files the Call under its tag and runs it on a pool of
 * daemon threads. Call.run connects, sends, reads the reply's status and posts the outcome to the
 * main looper, where finished drops the Call from the tag map. cancelRequest removes a tag's Calls
 * and disconnects them so their listeners are skipped, and getKey needs initRSA to have set the
 * private key first.
 */
package com.solrinor.http;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.camera.BaseApplication;
import com.camera.log.Log;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.camera.sdk.R;
import com.solrinor.constants.SpConstants;
import com.solrinor.http.okhttp.response.RequestListener;
import com.solrinor.utils.SpUtil;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.crypto.Cipher;

/**
 * HTTP facade to the app's server. Requests run on a worker thread; replies come back to the
 * RequestListener on the main thread. The server address is the pref SpConstants.serverAdressSharedName,
 * or R.string.server_address when that is empty.
 */
public class ServiceApI {
    private static final String TAG = "ServiceApI";
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int READ_TIMEOUT = 20000;

    /** Client RSA public key of the current session (sent to security.do). */
    public static RSAPublicKey pubKey;
    /**
     * Set only by initRSA and read by decryptKey. While it is still null, getKey's decryption
     * throws and the call is reported as a failure.
     */
    private static RSAPrivateKey priKey;

    private static ServiceApI instance;

    /**
     * A cached pool makes a new thread whenever none is idle, so requests do not wait for each
     * other. The threads are daemon threads named after TAG.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, TAG);
            t.setDaemon(true);
            return t;
        }
    });
    /** Calls not yet answered, by tag. */
    private final Map<String, List<Call>> calls = new HashMap<>();

    private ServiceApI() {
    }

    public static synchronized ServiceApI getInstance() {
        if (instance == null) {
            instance = new ServiceApI();
        }
        return instance;
    }

    /**
     * Creates a new client RSA key pair for the key exchange.
     */
    public void initRSA() {
        // Generates a 1024-bit key pair. Both keys are assigned only after generation succeeds, so
        // on failure the old pair, or null, stays in place and the error is only logged.
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            KeyPair pair = generator.generateKeyPair();
            pubKey = (RSAPublicKey) pair.getPublic();
            priKey = (RSAPrivateKey) pair.getPrivate();
        } catch (Exception e) {
            Log.e(TAG, e);
        }
    }

    /**
     * Form-encodes a map: k1=v1&k2=v2. Values go as String.valueOf (null as "null"), the text the
     * callers' tokens are computed over.
     */
    public static String mapToString(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        if (map == null) {
            return "";
        }
        try {
            // raw maps (MediaActivity) may hold other value types
            for (Map.Entry<?, ?> e : ((Map<?, ?>) map).entrySet()) {
                // Entries with a null key are skipped. A separator is written only before the
                // second and later pairs, so {a="1 2", b=null} gives "a=1+2&b=null", in the map's
                // iteration order.
                if (e.getKey() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                String value = String.valueOf(e.getValue());
                sb.append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (Exception e) {
            Log.e(TAG, e);
        }
        return sb.toString();
    }

    /**
     * Key exchange: posts the encrypted body to path (security.do). On "OK" the session key in
     * the reply's "sk" (RSA-encrypted with pubKey, hex) is stored in UserInfoBean.
     */
    public void getKey(Activity activity, String tag, final String path, String body, RequestListener listener) {
        final String url = baseUrl(activity) + path;
        start(new Call(activity, tag, path, url, null, listener) {
            @Override
            String send(HttpURLConnection conn) throws Exception {
                // The raw body is posted as text. The reply is parsed here, so the session key is
                // stored on the worker thread before the listener runs on the main thread. A
                // non-OK status leaves the stored key unchanged, and the reply is still returned.
                String json = post(conn, "text/plain; charset=UTF-8", body.getBytes("UTF-8"));
                JSONObject obj = new JSONObject(json);
                if ("OK".equals(obj.optString("status"))) {
                    UserInfoBean.getInstance().setKey(decryptKey(obj.getString("sk")));
                }
                return json;
            }
        });
    }

    public void doPostRequest(Activity activity, String tag, Map<String, String> params, String path, RequestListener listener) {
        doPostRequest(activity, tag, params, path, null, listener);
    }

    /**
     * Posts params form-encoded to the server address + path. extra comes back as the listener's
     * object.
     */
    public void doPostRequest(Activity activity, String tag, Map<String, String> params, String path, Object extra, RequestListener listener) {
        // The body is encoded once, before the Call starts, so later changes to params do not
        // affect the request.
        final String body = mapToString(params);
        start(new Call(activity, tag, path, baseUrl(activity) + path, extra, listener) {
            @Override
            String send(HttpURLConnection conn) throws Exception {
                return post(conn, "application/x-www-form-urlencoded; charset=UTF-8", body.getBytes("UTF-8"));
            }
        });
    }

    /**
     * Multipart upload to url (a full address, or a path on the server); File values are sent as
     * files. The url also serves as path and tag.
     */
    public void doPostLogRequest(Activity activity, String url, final Map<String, Object> params, RequestListener listener) {
        // A url starting with "http" is used as is; anything else is a path joined to the server
        // address. Because url is also the tag, cancelRequest(url) cancels it.
        String address = url.startsWith("http") ? url : baseUrl(activity) + url;
        start(new Call(activity, url, url, address, null, listener) {
            @Override
            String send(HttpURLConnection conn) throws Exception {
                String boundary = "----" + Long.toHexString(System.nanoTime());
                // The whole multipart body, file bytes included, is built in memory first, because
                // post needs its exact length for fixed-length streaming.
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    out.write(("--" + boundary + "\r\n").getBytes("UTF-8"));
                    Object value = e.getValue();
                    if (value instanceof File) {
                        File file = (File) value;
                        out.write(("Content-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\""
                                + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                        InputStream in = new FileInputStream(file);
                        try {
                            copy(in, out);
                        } finally {
                            in.close();
                        }
                    } else {
                        out.write(("Content-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
                                + (value == null ? "" : value)).getBytes("UTF-8"));
                    }
                    out.write("\r\n".getBytes("UTF-8"));
                }
                out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
                return post(conn, "multipart/form-data; boundary=" + boundary, out.toByteArray());
            }
        });
    }

    /**
     * GET address of a server page (e.g. getSimInfo.do) with params, for a WebView.
     */
    public String convertToUrl(Activity activity, String tag, Map<String, String> params, String path, RequestListener listener) {
        String query = mapToString(params);
        // Builds the address only: nothing is sent and the listener is not called. The "?" is
        // added only for a non-empty query, so path getSimInfo.do with {a=1} gives
        // <base>getSimInfo.do?a=1.
        return baseUrl(activity) + path + (query.length() > 0 ? "?" + query : "");
    }

    /**
     * Drops the pending calls of tag: their listeners are not called.
     */
    public void cancelRequest(String tag) {
        List<Call> list;
        synchronized (calls) {
            // The tag's list is removed under the lock, and each Call is cancelled outside it. A
            // later finished for these Calls finds no entry for them and changes nothing.
            list = calls.remove(tag);
        }
        if (list != null) {
            for (Call call : list) {
                call.cancel();
            }
        }
    }

    private String baseUrl(Context context) {
        // A non-empty pref wins. A null context falls back to the application for the resource
        // string. A missing trailing slash is added, so a value ending in "/api" becomes
        // ".../api/" and paths are appended directly.
        String address = SpUtil.getShareData(SpConstants.serverAdressSharedName);
        if (address == null || address.length() == 0) {
            Context c = context != null ? context : BaseApplication.getInstance();
            address = c.getString(R.string.server_address);
        }
        return address.endsWith("/") ? address : address + "/";
    }

    private static String decryptKey(String hex) throws Exception {
        // Each pair of hex digits becomes one byte, so "0aff" gives {0x0a, (byte) 0xff}. An odd
        // trailing digit is ignored, and a non-hex pair throws NumberFormatException.
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        // Decrypts with the private key from initRSA, so only replies encrypted with the pubKey of
        // that same pair can be read.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, priKey);
        return new String(cipher.doFinal(data), "UTF-8");
    }

    private static String post(HttpURLConnection conn, String contentType, byte[] body) throws Exception {
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", contentType);
        conn.setFixedLengthStreamingMode(body.length);
        OutputStream os = conn.getOutputStream();
        try {
            os.write(body);
        } finally {
            os.close();
        }
        int code = conn.getResponseCode();
        // Any status other than 200, including other 2xx codes, becomes an HttpError, which
        // Call.run reports with that status.
        if (code != HttpURLConnection.HTTP_OK) {
            throw new HttpError(code, conn.getResponseMessage());
        }
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            copy(in, out);
        } finally {
            in.close();
        }
        return new String(out.toByteArray(), "UTF-8");
    }

    private static void copy(InputStream in, OutputStream out) throws Exception {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }

    private void start(Call call) {
        // The Call is registered before it is handed to a thread, so cancelRequest can reach it
        // even before it starts running.
        synchronized (calls) {
            List<Call> list = calls.get(call.tag);
            if (list == null) {
                list = new ArrayList<>();
                calls.put(call.tag, list);
            }
            list.add(call);
        }
        executor.execute(call);
    }

    private void finished(Call call) {
        // Called on the main thread. An emptied list is dropped, so the map holds only tags with
        // pending calls.
        synchronized (calls) {
            List<Call> list = calls.get(call.tag);
            if (list != null) {
                list.remove(call);
                if (list.isEmpty()) {
                    calls.remove(call.tag);
                }
            }
        }
    }

    private static class HttpError extends Exception {
        final int code;

        HttpError(int code, String msg) {
            // The message is the code followed by the server's text, such as "404 Not Found", and
            // Call.run passes it to requestFail.
            super(code + " " + msg);
            this.code = code;
        }
    }

    /**
     * One request: sends, reads the JSON reply and hands it to the listener on the main thread.
     */
    private abstract class Call implements Runnable {
        final Context context;
        final String tag;
        final String path;
        final String url;
        final Object extra;
        final RequestListener listener;
        /**
         * Both fields are volatile because cancel runs on the caller's thread while run works on a
         * pool thread. conn lets cancel disconnect an ongoing send or read.
         */
        volatile boolean canceled;
        volatile HttpURLConnection conn;

        Call(Context context, String tag, String path, String url, Object extra, RequestListener listener) {
            this.context = context;
            this.tag = tag;
            this.path = path;
            this.url = url;
            this.extra = extra;
            this.listener = listener;
        }

        abstract String send(HttpURLConnection conn) throws Exception;

        void cancel() {
            canceled = true;
            HttpURLConnection c = conn;
            if (c != null) {
                c.disconnect();
            }
        }

        @Override
        public void run() {
            String json = null;
            String status = null;
            int errorCode = -1;
            String error = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(CONNECT_TIMEOUT);
                conn.setReadTimeout(READ_TIMEOUT);
                // A Call cancelled before sending returns here without posting anything; the
                // finally block still disconnects.
                if (canceled) {
                    return;
                }
                json = send(conn);
                // A reply that is not a JSON object throws here. Because json is already set, the
                // error text then becomes the exception message instead of net_error.
                status = new JSONObject(json).optString("status", "");
            } catch (HttpError e) {
                errorCode = e.code;
                error = e.getMessage();
            } catch (Exception e) {
                Log.e(TAG, path + ": " + e);
                // errorCode stays -1 for these failures. With no reply and a non-null context, the
                // message is the localized net_error string.
                error = json == null && context != null ? context.getString(R.string.net_error) : String.valueOf(e.getMessage());
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            final String fJson = json;
            final String fStatus = status;
            final int fCode = errorCode;
            final String fError = error;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                @SuppressWarnings("unchecked")
                public void run() {
                    finished(Call.this);
                    if (canceled || listener == null) {
                        return;
                    }
                    // Status is non-null only when the reply was parsed, so it decides between
                    // success and failure; an empty status still counts as success.
                    if (fStatus != null) {
                        listener.requestSuccess(path, fJson, fStatus, extra);
                    } else {
                        listener.requestFail(path, tag, fCode, fError);
                    }
                }
            });
        }
    }
}
