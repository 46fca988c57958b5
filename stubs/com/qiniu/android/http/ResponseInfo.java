// Stand-in for the Qiniu Android SDK (com.qiniu.android), served only in a version whose API does not fit: only the members this app calls.
package com.qiniu.android.http;

import org.json.JSONObject;

/** Outcome of an upload: the reply body as JSON when it succeeded, else null with error set. */
public final class ResponseInfo {
    public final JSONObject response;
    public final String error;
    /** The request id the upload host sent (header X-Reqid), or null. */
    public final String id;

    public ResponseInfo(JSONObject response, String error, String id) {
        this.response = response;
        this.error = error;
        this.id = id;
    }
}
