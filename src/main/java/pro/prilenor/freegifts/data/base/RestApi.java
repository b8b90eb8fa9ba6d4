/*
 * Builds one Retrofit client for the backend on the first call to rest() and caches it for every
 * later caller. Each request passes through OkHttp, which logs it and then adds an Accept header
 * and, once AuthManager reports a session, a bearer token. Gson turns the JSON responses into the
 * types the Api interface declares.
 */
package pro.prilenor.freegifts.data.base;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import pro.prilenor.freegifts.BuildConfig;
import pro.prilenor.freegifts.data.CategoryDto;
import pro.prilenor.freegifts.data.GiftDto;
import pro.prilenor.freegifts.data.auth.AuthDto;
import pro.prilenor.freegifts.data.auth.AuthManager;
import pro.prilenor.freegifts.data.auth.DeviceDto;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public class RestApi {
    /**
     * Created on the first rest() call and then shared, along with its OkHttp client.
     */
    private static Api sApi;

    public static Api rest() {
        if (sApi == null) sApi = provideApi();
        return sApi;
    }

    private static Api provideApi() {

        // Runs on every request, so a token set after the client is built still reaches later
        // calls.
        Interceptor tokenInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder newRequestBuilder = request.newBuilder()
                    .addHeader("Accept", "application/vnd.appcent.api+json");
                if (AuthManager.isAuth()) {
                    newRequestBuilder.addHeader("Authorization", "Bearer " + AuthManager.getToken());
                }
                return chain.proceed(newRequestBuilder.build());
            }
        };

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Bodies carry auth tokens, so they are only logged in debug builds
        logging.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // OkHttp runs application interceptors in the order they are added, so the logger sees
        // each request before the token interceptor adds its headers.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .addInterceptor(logging)
            .addInterceptor(tokenInterceptor)
            .build();
        // Relative paths in Api resolve against HOST, which Retrofit requires to end with a slash.
        Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(BuildConfig.HOST)
            .client(okHttpClient)
            .addConverterFactory(buildGsonConverter())
            .build();
        return retrofit.create(Api.class);
    }

    private static GsonConverterFactory buildGsonConverter() {
        // A default Gson matches JSON keys to DTO field names unless those fields are annotated.
        return GsonConverterFactory.create(new GsonBuilder().create());
    }

    public interface Api {
        @POST("token")
        Call<Res<AuthDto>> auth(@Body HashMap<String,Object> data);

        @PUT("device")
        Call<Res<DeviceDto>> device(@Body HashMap<String,Object> data);

        @GET("category")
        Call<Res<List<CategoryDto>>> categories();

        @POST("notice_install")
        Call<Res<Object>> myapps(@Body HashMap<String,Object> data);

        @PUT("device_category")
        Call<Res<Object>> setCategories(@Body HashMap<String,Object> data);

        /**
         * For example, offer(20, 40) requests offer?limit=20&offset=40.
         */
        @GET("offer")
        Call<Res<List<GiftDto>>> offer(@Query("limit") int limit,@Query("offset") int offset);

        /**
         * Retrofit leaves out the id parameter when id is null.
         */
        @GET("offer")
        Call<Res<List<GiftDto>>> offerById(@Query("id") Long id);

        @GET("offer_history")
        Call<Res<List<GiftDto>>> history(@Query("limit") int limit,@Query("offset") int offset);

        @PUT("device_offer")
        Call<Res<Object>> apply(@Body HashMap<String,Object> data);
    }
}
