package com.cynorix.examonline.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cynorix.examonline.interfaces.ApiInterface;
import com.cynorix.examonline.interfaces.OnResponse;
import com.cynorix.examonline.utils.PrefManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts a multipart form to the school server (stored AppLink + endpoint) and hands the reply to
 * OnResponse. The reply is the envelope {"status","message","result"}: status "200" gives the
 * result array to onSuccess, "209" gives the message to on209. A reply that is not HTTP 200 or
 * carries another status goes to on400 with its body, a body that is not the envelope to
 * onExceptionFired, an empty body to onNullResponse, and a request that could not be made or
 * sent to onFailure.
 */
public class ApiUtilWithoutProgressDialog {
    protected Context context;
    private String endPoint;
    private Map<String, RequestBody> partMap;
    private MultipartBody.Part file;
    private OnResponse onResponse;

    public ApiUtilWithoutProgressDialog(Context context, String endPoint, Map<String, RequestBody> partMap, MultipartBody.Part file, OnResponse onResponse) {
        this.context = context;
        this.endPoint = endPoint;
        this.partMap = partMap;
        this.file = file;
        this.onResponse = onResponse;
    }

    public void request() {
        Call<ResponseBody> call;
        try {
            String appLink = new PrefManager(context).getAppLink();
            ApiInterface apiInterface = APIClient.getClient(appLink).create(ApiInterface.class);
            if ((partMap == null || partMap.isEmpty()) && file == null) {
                // A multipart body needs at least one part, so a request with nothing to send
                // goes out as a GET.
                call = apiInterface.getUrlMap(appLink + endPoint);
            } else {
                call = apiInterface.getUrlMap(appLink + endPoint, partMap == null ? new HashMap<>() : partMap, file);
            }
        } catch (RuntimeException e) {
            onDone();
            onResponse.onFailure(e);
            return;
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                onDone();
                String result = "";
                try {
                    if (response.code() != 200) {
                        ResponseBody errorBody = response.errorBody();
                        onResponse.on400(errorBody != null ? errorBody.string() : "");
                        return;
                    }
                    if (response.body() != null) {
                        result = response.body().string();
                    }
                    if (TextUtils.isEmpty(result)) {
                        onResponse.onNullResponse();
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result);
                    switch (jsonObject.getString("status")) {
                        case "200":
                            onResponse.onSuccess(jsonObject.getJSONArray("result"));
                            break;
                        case "209":
                            onResponse.on209(jsonObject.getString("message"));
                            break;
                        default:
                            onResponse.on400(result);
                            break;
                    }
                } catch (IOException | JSONException e) {
                    onResponse.onExceptionFired(e.getLocalizedMessage() + ":~:" + result);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                onDone();
                onResponse.onFailure(t);
            }
        });
    }

    /**
     * Runs once the request has ended, before the reply is handed on.
     */
    protected void onDone() {
    }
}
