/*
 * Holds the single Retrofit client used for every RetrofitService call, plus the helpers that run
 * those calls. The OkHttp client gets an interceptor that adds the token to each request. Because
 * that interceptor captures the token when the instance is built, setToken replaces the whole
 * singleton. request() moves the call onto the io scheduler, unwraps BaseEntity through
 * HttpResultFunc so that a non-200 code becomes an ApiException for the observer's onError, and
 * drops repeat emissions within 500 ms.
 */
package teacher.xmblx.com.startedu.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import teacher.xmblx.com.startedu.mode.BaseEntity;
import teacher.xmblx.com.startedu.mode.User;

public class HttpMethods {
    private static final int DEFAULT_TIMEOUT = 5;
    //user_token
    private static String token = "";
    private final String tokenStr = "token";
    /**
     * Read from the startedu.base system property when it is set, otherwise from the built-in
     * default; every endpoint path in RetrofitService is relative to BASE_URL.
     */
    public static final String BASE = System.getProperty("startedu.base", "https://server.example/");
    public static final String BASE_URL = BASE + "Home/";

    public static final boolean DEBUG = true;
    private Retrofit retrofit;
    private RetrofitService retrofitService;

    private static class SingletonHolder {
        private static HttpMethods INSTANCE = new HttpMethods();

        //token改变的时候刷新
        public static void refreshToken() {
            // Rebuilding makes a new token take effect, because the constructor creates a new
            // interceptor holding the current static token. A RetrofitService fetched earlier from
            // getApi() keeps sending the old token.
            INSTANCE = null;
            INSTANCE = new HttpMethods();
        }
    }

    public static HttpMethods getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private HttpMethods() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        //设置token
        builder.addInterceptor(creatInterceptor(token));
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(
                new SafeTypeAdapterFactory<User>()).create();
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();
        retrofitService = retrofit.create(RetrofitService.class);
    }

    private Interceptor creatInterceptor(final String token) {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder requestBuilder = request.newBuilder();
                // Form-encoded bodies are rebuilt with each existing pair copied, still encoded,
                // and the token appended, so tel=..&password=.. becomes
                // tel=..&password=..&token=<token>. Any other request, including GET and multipart
                // uploads, gets the token as a URL query parameter instead.
                if (request.body() instanceof FormBody) {
                    FormBody.Builder formBuilder = new FormBody.Builder();
                    FormBody oidFormBody = (FormBody) request.body();
                    for (int i = 0; i < oidFormBody.size(); i++) {
                        formBuilder.addEncoded(oidFormBody.encodedName(i), oidFormBody.encodedValue(i));
                    }
                    formBuilder.add(tokenStr, token);
                    requestBuilder.method(request.method(), formBuilder.build());
                } else {
                    requestBuilder.url(request.url().newBuilder().addQueryParameter(tokenStr, token).build());
                }
                return chain.proceed(requestBuilder.build());
            }
        };
    }

    public static RetrofitService getApi() {
        return HttpMethods.getInstance().retrofitService;
    }

    public static <T> void request(Observable<BaseEntity<T>> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .map(new HttpResultFunc<T>())
                .observeOn(AndroidSchedulers.mainThread())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(observer);
    }

    /**
     * Unlike the two-argument form, this one does not switch to the main thread, so results arrive
     * on an io thread unless the subscriber adds observeOn itself.
     */
    public static <T> Observable request(Observable<BaseEntity<T>> observable) {
        return observable.subscribeOn(Schedulers.io())
                .map(new HttpResultFunc<T>())
                .throttleFirst(500, TimeUnit.MILLISECONDS);
    }


    private static class HttpResultFunc<T> implements Function<BaseEntity<T>, T> {

        @Override
        public T apply(BaseEntity<T> httpResult) throws Exception {
            // Only code 200 counts as success. Anything else throws with the server's detail text,
            // which BaseObserver.onError then shows as a toast.
            if (httpResult.getCode() != 200) {
                //一般来说Exception的处理在observer中
                throw new ApiException(httpResult.getDetail());
            }
            return httpResult.getData();
        }
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        // Assigns the static token through this and then rebuilds the singleton; this instance
        // keeps its old interceptor.
        this.token = token;
        //刷新token
        SingletonHolder.refreshToken();
    }

}
