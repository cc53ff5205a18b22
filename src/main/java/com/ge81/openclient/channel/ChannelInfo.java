/*
 * Fixed channel constants, plus a small request builder that sends one request to a URL, discards
 * the response and always reports completion through NetCallback.
 */
package com.ge81.openclient.channel;

import com.ge81.openfoundation.net.NetCallback;
import com.ge81.openfoundation.task.TaskCallback;
import com.ge81.openfoundation.task.TaskScheduler;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The distribution channel this build is published on.
 */
public final class ChannelInfo {
    public static String getChannel() {
        return "google";
    }

    public static String getChannelName() {
        return "Google Play";
    }

    /**
     * A request to a URL (POST unless useGet). Executed async, it runs on a worker thread and the
     * callback's onFinish follows on the main thread, whatever the outcome.
     */
    public static final class BuilderNet {
        private String url;
        /**
         * POST unless useGet is called; the method is read only when the request runs.
         */
        private String method = "POST";
        private boolean async;
        private NetCallback callback;

        public BuilderNet setUrl(String url) {
            this.url = url;
            return this;
        }

        public BuilderNet useGet() {
            method = "GET";
            return this;
        }

        public BuilderNet async() {
            async = true;
            return this;
        }

        public BuilderNet setCallback(NetCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Returns the same object; the builder itself holds all the state, so a setter called
         * after build still changes the request.
         */
        public BuilderNet build() {
            return this;
        }

        /**
         * The callback must be set first, since onResult calls it without a null check.
         */
        public void execute() {
            TaskCallback request = new TaskCallback() {
                @Override
                public Object doInBackground(Object parameter) {
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                        connection.setRequestMethod(method);
                        // Asking for the response code sends the request and waits for the reply;
                        // the body is never read.
                        connection.getResponseCode();
                        // Disconnect is skipped when getResponseCode throws, because control jumps
                        // to the catch.
                        connection.disconnect();
                    } catch (IOException e) {
                        // a failed request finishes all the same
                    }
                    return null;
                }

                @Override
                public void onResult(Object result) {
                    // Called whether or not the request succeeded; the result passed in is always
                    // null.
                    callback.onFinish();
                }
            };
            if (async) {
                // On this path the worker thread runs doInBackground, and onResult follows as the
                // class comment describes.
                TaskScheduler.getInstance().execute(null, request);
            } else {
                // Without async, both steps run in order on the calling thread, so this call
                // blocks until the reply arrives.
                request.onResult(request.doInBackground(null));
            }
        }
    }
}
