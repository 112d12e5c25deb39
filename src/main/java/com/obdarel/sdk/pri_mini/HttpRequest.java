/*
 * An immutable description of an HTTP request, taken from a Builder that parses the URL and adds a
 * JSON Content-Type header by default. The method is fixed to GET whatever the builder holds.
 */
package com.obdarel.sdk.pri_mini;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class HttpRequest {
    public final String rawUrl;
    public final URL url;
    public final String method;
    public final Map<String, String> headers;

    public final int connectTimeout;
    public final int readTimeout;
    public final boolean followRedirects;

    public HttpRequest(Builder builder) {
        this.rawUrl = builder.rawUrl;
        this.url = builder.url;
        this.method = "GET";
        // The builder's map is assigned rather than copied, so the request and the builder share
        // it.
        this.headers = builder.headers;

        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.followRedirects = builder.followRedirects;
    }

    public static class Builder {
        private final String rawUrl;
        private final URL url;

        private final HashMap<String, String> headers = new HashMap<>();

        private int connectTimeout = 10_000;
        private int readTimeout = 10_000;
        private boolean followRedirects = true;

        /**
         * Throws MalformedURLException for a string that URL can't parse. Both timeouts start at
         * 10,000 and redirects are followed by default.
         */
        public Builder(String rawUrl) throws MalformedURLException {
            this.rawUrl = rawUrl;
            this.url = new URL(rawUrl);

            headers.put("Content-Type", "application/json; charset=utf-8");
        }

    }
}
