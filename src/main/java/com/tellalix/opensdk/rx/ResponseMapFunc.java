/*
 * Unwraps a ResponseBean to its data, treating code 200 or 0 as success. Any other code throws an
 * ApiException whose message is msg followed by the code in brackets, so code 500 with msg fail
 * gives fail(500), which RxJava delivers to onError.
 */
package com.tellalix.opensdk.rx;

import com.tellalix.opensdk.entity.ResponseBean;
import com.tellalix.opensdk.util.Logger;

import java.net.HttpURLConnection;

import rx.functions.Func1;

public class ResponseMapFunc<F> implements Func1<ResponseBean<F>, F> {
    @Override
    public F call(ResponseBean<F> fResponseBean) {
        return mapResponse(fResponseBean);
    }
    public F mapResponse(ResponseBean<F> response) {

        Logger.infoWithTag("tag_api_exception", "RxMapFunc " + Logger.hideIfImportant(response));
        if (response.getCode() != HttpURLConnection.HTTP_OK && response.getCode() != 0) {
            throw new ApiException(response.getMsg() + "(" + response.getCode() + ")",response.getCode());
        }
        return response.getData();
    }

}
