package com.cynorix.examonline.api;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Builds the Retrofit client for a base URL. Replies come back as raw ResponseBody, so no
 * converter is added. Callbacks run on the main thread because they touch views and dialogs.
 */
public class APIClient {

    /**
     * The two central servers named in the code (user check and the list of students). When the
     * system property "examonline.server" is set, both are sent to that address instead; the
     * school servers (the stored AppLink) are always used as given.
     */
    private static final String VALID_USER_URL = "https://exam-api.example/API/";
    private static final String USER_LIST_URL = "https://exam-portal.example/API/";

    private static final OkHttpClient okHttpClient = new OkHttpClient();

    public static Retrofit getClient(String baseUrl) {
        String server = System.getProperty("examonline.server");
        if (server != null && (baseUrl.equals(VALID_USER_URL) || baseUrl.equals(USER_LIST_URL))) {
            baseUrl = server;
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
