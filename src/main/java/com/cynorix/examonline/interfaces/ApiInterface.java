/*
 * Declares the Retrofit endpoints the app calls on its server. Each method returns a Call whose
 * raw ResponseBody the caller must execute or enqueue and then parse itself. Most endpoints are
 * multipart POSTs to fixed relative paths resolved against the Retrofit base URL, with text fields
 * supplied as a PartMap whose keys become part names. Upload endpoints add one file part per
 * parameter, and two getUrlMap overloads let callers reach any URL passed in at call time.
 */
package com.cynorix.examonline.interfaces;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface ApiInterface {
    /**
     * Sends form fields only; each map key becomes a part name and its RequestBody becomes that
     * part's content.
     */
    @POST("API_ValidUser.aspx")
    @Multipart
    Call<ResponseBody> validateUser(@PartMap() Map<String, RequestBody> partMap);

    /**
     * Same shape as validateUser: a text-only multipart form posted to its own path.
     */
    @POST("API_MultipleUserList.aspx")
    @Multipart
    Call<ResponseBody> getUserList(@PartMap() Map<String, RequestBody> partMap);

    /**
     * Takes the form fields plus exactly 41 file parameters, q1 to q41, added in that order.
     * Retrofit omits any part passed as null, so a caller with fewer files passes null for the
     * rest. Each MultipartBody.Part carries its own form name and file name, which the caller sets
     * when building it.
     */
    @POST("API_insertExam.aspx")
    @Multipart
    Call<ResponseBody> insertImage(@PartMap() Map<String, RequestBody> partMap, @Part MultipartBody.Part q1,
                                   @Part MultipartBody.Part q2, @Part MultipartBody.Part q3, @Part MultipartBody.Part q4,
                                   @Part MultipartBody.Part q5, @Part MultipartBody.Part q6, @Part MultipartBody.Part q7,
                                   @Part MultipartBody.Part q8, @Part MultipartBody.Part q9, @Part MultipartBody.Part q10, @Part MultipartBody.Part q11,
                                   @Part MultipartBody.Part q12, @Part MultipartBody.Part q13, @Part MultipartBody.Part q14,
                                   @Part MultipartBody.Part q15, @Part MultipartBody.Part q16, @Part MultipartBody.Part q17,
                                   @Part MultipartBody.Part q18, @Part MultipartBody.Part q19, @Part MultipartBody.Part q20, @Part MultipartBody.Part q21,
                                   @Part MultipartBody.Part q22, @Part MultipartBody.Part q23, @Part MultipartBody.Part q24,
                                   @Part MultipartBody.Part q25, @Part MultipartBody.Part q26, @Part MultipartBody.Part q27,
                                   @Part MultipartBody.Part q28, @Part MultipartBody.Part q29, @Part MultipartBody.Part q30, @Part MultipartBody.Part q31,
                                   @Part MultipartBody.Part q32, @Part MultipartBody.Part q33, @Part MultipartBody.Part q34,
                                   @Part MultipartBody.Part q35, @Part MultipartBody.Part q36, @Part MultipartBody.Part q37,
                                   @Part MultipartBody.Part q38, @Part MultipartBody.Part q39, @Part MultipartBody.Part q40, @Part MultipartBody.Part q41

    );

    /**
     * Same as insertImage but with 40 file parameters, q1 to q40, so an argument list built for
     * insertImage cannot be reused here unchanged.
     */
    @POST("API_InsertPracticeTest.aspx")
    @Multipart
    Call<ResponseBody> insertImagePractice(@PartMap() Map<String, RequestBody> partMap, @Part MultipartBody.Part q1,
                                           @Part MultipartBody.Part q2, @Part MultipartBody.Part q3, @Part MultipartBody.Part q4,
                                           @Part MultipartBody.Part q5, @Part MultipartBody.Part q6, @Part MultipartBody.Part q7,
                                           @Part MultipartBody.Part q8, @Part MultipartBody.Part q9, @Part MultipartBody.Part q10, @Part MultipartBody.Part q11,
                                           @Part MultipartBody.Part q12, @Part MultipartBody.Part q13, @Part MultipartBody.Part q14,
                                           @Part MultipartBody.Part q15, @Part MultipartBody.Part q16, @Part MultipartBody.Part q17,
                                           @Part MultipartBody.Part q18, @Part MultipartBody.Part q19, @Part MultipartBody.Part q20, @Part MultipartBody.Part q21,
                                           @Part MultipartBody.Part q22, @Part MultipartBody.Part q23, @Part MultipartBody.Part q24,
                                           @Part MultipartBody.Part q25, @Part MultipartBody.Part q26, @Part MultipartBody.Part q27,
                                           @Part MultipartBody.Part q28, @Part MultipartBody.Part q29, @Part MultipartBody.Part q30, @Part MultipartBody.Part q31,
                                           @Part MultipartBody.Part q32, @Part MultipartBody.Part q33, @Part MultipartBody.Part q34,
                                           @Part MultipartBody.Part q35, @Part MultipartBody.Part q36, @Part MultipartBody.Part q37,
                                           @Part MultipartBody.Part q38, @Part MultipartBody.Part q39, @Part MultipartBody.Part q40

    );

    /**
     * Posts the form fields followed by two file parts, signature then selfie; either may be null
     * to leave that part out.
     */
    @POST("API_InsertSignAndLocation.aspx")
    @Multipart
    Call<ResponseBody> insertStartStopTest(@PartMap() Map<String, RequestBody> partMap, @Part MultipartBody.Part signature, @Part MultipartBody.Part selfie);

    /**
     * Forty file parameters, as in insertImagePractice, posted to the homework path.
     */
    @POST("API_InsertHomeWork.aspx")
    @Multipart
    Call<ResponseBody> insertImageHw(@PartMap() Map<String, RequestBody> partMap, @Part MultipartBody.Part q1,
                                     @Part MultipartBody.Part q2, @Part MultipartBody.Part q3, @Part MultipartBody.Part q4,
                                     @Part MultipartBody.Part q5, @Part MultipartBody.Part q6, @Part MultipartBody.Part q7,
                                     @Part MultipartBody.Part q8, @Part MultipartBody.Part q9, @Part MultipartBody.Part q10, @Part MultipartBody.Part q11,
                                     @Part MultipartBody.Part q12, @Part MultipartBody.Part q13, @Part MultipartBody.Part q14,
                                     @Part MultipartBody.Part q15, @Part MultipartBody.Part q16, @Part MultipartBody.Part q17,
                                     @Part MultipartBody.Part q18, @Part MultipartBody.Part q19, @Part MultipartBody.Part q20, @Part MultipartBody.Part q21,
                                     @Part MultipartBody.Part q22, @Part MultipartBody.Part q23, @Part MultipartBody.Part q24,
                                     @Part MultipartBody.Part q25, @Part MultipartBody.Part q26, @Part MultipartBody.Part q27,
                                     @Part MultipartBody.Part q28, @Part MultipartBody.Part q29, @Part MultipartBody.Part q30, @Part MultipartBody.Part q31,
                                     @Part MultipartBody.Part q32, @Part MultipartBody.Part q33, @Part MultipartBody.Part q34,
                                     @Part MultipartBody.Part q35, @Part MultipartBody.Part q36, @Part MultipartBody.Part q37,
                                     @Part MultipartBody.Part q38, @Part MultipartBody.Part q39, @Part MultipartBody.Part q40

    );

    @Multipart
    @POST
    Call<ResponseBody> getUrlMap(@Url String url, @PartMap() Map<String, RequestBody> partMap, @Part MultipartBody.Part file);

    /**
     * GET overload of getUrlMap with no request body; the response is returned unparsed.
     */
    @GET
    Call<ResponseBody> getUrlMap(@Url String url);

    /**
     * Text-only multipart POST to the final-submit path, with no file parts.
     */
    @Multipart
    @POST("API_FinalSubmit.aspx")
    Call<ResponseBody> insertJeeExam(@PartMap() Map<String, RequestBody> partMap);
}
