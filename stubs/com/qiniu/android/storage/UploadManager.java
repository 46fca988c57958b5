// Stand-in for the Qiniu Android SDK (com.qiniu.android), served only in a version whose API does not fit: only the members this app calls.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Form upload: posts the file as multipart (fields token, key when given, file) to the upload host, named by the
 * system property "qiniu.upload.host" (default http://upload.example), and returns its JSON reply.
 */
public final class UploadManager {
    public static final String UPLOAD_HOST_PROPERTY = "qiniu.upload.host";
    private final OkHttpClient client;

    public UploadManager(Configuration configuration) {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /** Uploads on the calling thread. */
    public ResponseInfo syncPut(String filePath, String key, String token, UploadOptions options) {
        File file = new File(filePath);
        if (!file.isFile()) return new ResponseInfo(null, "file not found: " + filePath, null);
        if (token == null || token.isEmpty()) return new ResponseInfo(null, "no upload token", null);
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("token", token);
        if (key != null) body.addFormDataPart("key", key);
        body.addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("application/octet-stream")));
        Request request = new Request.Builder().url(System.getProperty(UPLOAD_HOST_PROPERTY, "http://upload.example"))
                .post(body.build()).build();
        try (Response response = client.newCall(request).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            String id = response.header("X-Reqid");
            if (!response.isSuccessful()) {
                String error = "HTTP " + response.code();
                try {
                    error = new JSONObject(text).optString("error", error);
                } catch (JSONException ignored) {
                    // not JSON: keep the status
                }
                return new ResponseInfo(null, error, id);
            }
            return new ResponseInfo(new JSONObject(text), null, id);
        } catch (IOException | JSONException | IllegalArgumentException e) {
            return new ResponseInfo(null, e.toString(), null);
        }
    }
}
