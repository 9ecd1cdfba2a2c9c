// Plain stand-in for the AWS SDK's AmazonWebServiceClient (com.amazonaws): the cloud video service can't be had here.
package com.amazonaws;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Calls an operation as an HTTP POST of JSON to endpoint + "/" + operation, the way the cloud
 * video service takes them. The endpoint is the one set, else the system property
 * "kinesisvideo.endpoint" (set by a run to the backend stand-in). The request is signed with
 * header Authorization: "HMAC-SHA256 Credential=ACCESS_KEY, Signature=hex(HMAC-SHA256(secret, body))".
 */
public abstract class AmazonWebServiceClient {

    public static final String ENDPOINT_PROPERTY = "kinesisvideo.endpoint";

    private final BasicAWSCredentials credentials;
    private final ClientConfiguration configuration;
    private String endpoint;
    private Region region;

    protected AmazonWebServiceClient(BasicAWSCredentials credentials, ClientConfiguration configuration) {
        this.credentials = credentials;
        this.configuration = configuration;
    }

    /** A host, or a URL with its scheme; a bare host gets https. */
    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint.contains("://") ? endpoint : "https://" + endpoint;
    }

    public void setRegion(Region region) {
        // This stub only adds an X-Amz-Region header to later calls, whereas the SDK's setRegion
        // also points the client at that region's service endpoint.
        this.region = region;
    }

    protected JSONObject invoke(String operation, JSONObject request) {
        String base = endpoint != null ? endpoint : System.getProperty(ENDPOINT_PROPERTY);
        if (base == null || base.isEmpty()) {
            throw new IllegalStateException("No endpoint: set " + ENDPOINT_PROPERTY);
        }
        byte[] body = request.toString().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(base.replaceAll("/+$", "") + "/" + operation).openConnection();
            conn.setConnectTimeout(configuration.getConnectionTimeout());
            conn.setReadTimeout(configuration.getSocketTimeout());
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json");
            // This signature is a single HMAC-SHA256 over the body alone, unlike the SDK's
            // Signature Version 4, which also covers the method, path, headers, date and region.
            conn.setRequestProperty("Authorization", "HMAC-SHA256 Credential=" + credentials.getAWSAccessKeyId()
                    + ", Signature=" + sign(credentials.getAWSSecretKey(), body));
            if (region != null) {
                conn.setRequestProperty("X-Amz-Region", region.getName());
            }
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            int code = conn.getResponseCode();
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            String text = in == null ? "" : read(in);
            if (code < 200 || code >= 300) {
                // Failures come out here as a plain RuntimeException, where the SDK throws
                // AmazonServiceException or AmazonClientException.
                throw new RuntimeException(operation + " failed: HTTP " + code + " " + text);
            }
            return new JSONObject(text);
        } catch (IOException | JSONException e) {
            throw new RuntimeException(operation + " failed", e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = stream.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    private static String sign(String secret, byte[] body) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec((secret == null ? "" : secret).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(body)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
