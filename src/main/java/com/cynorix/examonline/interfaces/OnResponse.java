/*
 * Six result hooks: onSuccess gets a JSONArray, on400 and on209 get a string, and onFailure gets a
 * Throwable.
 */
package com.cynorix.examonline.interfaces;

import org.json.JSONArray;

public interface OnResponse {
    void onSuccess(JSONArray response);
    void on400(String s);
    void on209(String errorMessage);
    void onExceptionFired(String errorMessage);
    void onNullResponse();
    void onFailure(Throwable t);
}
