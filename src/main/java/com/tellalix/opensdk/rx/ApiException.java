/*
 * Error type for request failures, built either from a server message and code or from a thrown
 * cause.
 */
package com.tellalix.opensdk.rx;

import com.tellalix.opensdk.ex.HFException;

/**
 * 接口请求异常：服务端返回的错误码，或请求过程中的异常
 */
public class ApiException extends HFException {

    public ApiException(String msg, int code) {
        super(msg, code);
    }

    public ApiException(Throwable t) {
        super(t);
    }

    /**
     * Returns an ApiException unchanged, so repeated conversion never nests it; any other
     * throwable becomes the cause of a new one.
     */
    public static ApiException from(Throwable throwable) {
        if (throwable instanceof ApiException) {
            return (ApiException) throwable;
        }
        return new ApiException(throwable);
    }
}
