/*
 * A single no-argument hook: it carries neither data nor error, only the fact of completion.
 */
package com.ge81.openfoundation.net;

/**
 * Told on the main thread when a request has finished, whatever its outcome.
 */
public interface NetCallback {
    void onFinish();
}
