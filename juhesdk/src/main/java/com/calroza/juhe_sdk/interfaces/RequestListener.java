/*
 * Receives the outcome of a request: an AdRation, else an error message.
 */
package com.calroza.juhe_sdk.interfaces;

import com.calroza.juhe_sdk.model.AdRation;

public interface RequestListener {
    public void onSuccess(AdRation adresponse);

    public void onError(String message);
}
