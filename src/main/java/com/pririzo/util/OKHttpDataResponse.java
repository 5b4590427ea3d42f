/*
 * Callback for a request, receiving either the parsed reply data or the failure.
 */
package com.pririzo.util;

public interface OKHttpDataResponse<T> {
    void onSuccess(T data);

    void onError(Exception e);
}
