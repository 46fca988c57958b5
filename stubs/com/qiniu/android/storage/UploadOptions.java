// Stand-in for the Qiniu Android SDK (com.qiniu.android), served only in a version whose API does not fit: only the members this app calls.
package com.qiniu.android.storage;

/** Per-upload options; the app passes none. */
public final class UploadOptions {
}
