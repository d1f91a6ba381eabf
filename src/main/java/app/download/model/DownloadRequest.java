/*
 * Collects what is needed to fetch a download: the URL, user agent, referer and cookie strings,
 * plus an extra string. Values are set on the Builder in any order and copied once when build
 * runs; the resulting fields are public and can still be reassigned afterwards.
 */
package app.download.model;

public class DownloadRequest {
    public String url;
    public String userAgent;
    public String extra;
    public String referer;
    public String cookie;

    /**
     * Any value not set on the builder is copied as null.
     */
    public DownloadRequest(Builder builder) {
        this.url = builder.url;
        this.userAgent = builder.userAgent;
        this.extra = builder.extra;
        this.referer = builder.referer;
        this.cookie = builder.cookie;
    }

    public static class Builder {
        private String userAgent;
        private String url;
        private String referer;
        private String extra;
        private String cookie;

        public Builder setReferer(String referer) {
            this.referer = referer;
            return this;
        }

        public Builder setCookie(String cookie) {
            this.cookie = cookie;
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Returns a new request on each call, so setters called afterwards affect only requests
         * built later.
         */
        public DownloadRequest build() {
            return new DownloadRequest(this);
        }
    }
}
