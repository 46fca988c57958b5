// Stand-in for the Qiniu Android SDK (com.qiniu.android), served only in a version whose API does not fit: only the members this app calls.
package com.qiniu.android.storage;

/** Upload settings (this stand-in uploads one file in one request, so it keeps them without using them). */
public final class Configuration {
    final int concurrentTaskCount;
    final boolean useConcurrentResumeUpload;
    final boolean useHttps;

    private Configuration(Builder builder) {
        concurrentTaskCount = builder.concurrentTaskCount;
        useConcurrentResumeUpload = builder.useConcurrentResumeUpload;
        useHttps = builder.useHttps;
    }

    public static class Builder {
        private int concurrentTaskCount = 3;
        private boolean useConcurrentResumeUpload;
        private boolean useHttps = true;

        public Builder concurrentTaskCount(int count) {
            concurrentTaskCount = count;
            return this;
        }

        public Builder useConcurrentResumeUpload(boolean use) {
            useConcurrentResumeUpload = use;
            return this;
        }

        public Builder useHttps(boolean use) {
            useHttps = use;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
