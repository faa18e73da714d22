/*
 * Generic result callback: onSucceed receives the typed result and onError an HFException.
 */
package com.tellalix.opensdk;

import com.tellalix.opensdk.ex.HFException;

public interface RequestCallBack<T> {
    void onSucceed(T result);
    void onError(HFException ex);
}
