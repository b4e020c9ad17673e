package com.cynorix.examonline.utils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds the form parts of the multipart requests.
 */
public class NetworkUtils {

    /**
     * A plain text part. A null value is sent as an empty field.
     */
    public static RequestBody createPartFromString(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }
}
