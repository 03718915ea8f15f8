/*
 * Builds one shared Retrofit client for the saved-search API calls against the configured market
 * URL. The first call to getRetrofitClient creates an OkHttp client with 60-second connect, write
 * and read timeouts, an interceptor that puts auth, user-agent, language, content-type and
 * optional catId headers on every request, and Gson conversion. Later calls return that same
 * instance.
 */
package ca.zalbezo.userapp.savesearch.network;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.network.marketplace_api.common.providers.PrivateCatIdProvider;
import ca.zalbezo.userapp.modules.build_config.Config;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.utils.CommonNetworkConst;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Class used to create Retrofit client to be used with Save Search api calls.
 */

/*
 * Instrument this class so that we can record all relative HTTP transactions
 */
@Instrumented
public class SaveSearchRetrofitClient {
	private static final long TIMEOUT_SECONDS = 60;
	/**
	 * Read once when the class is initialised, so a later change to the configured market URL does
	 * not reach a client that is already built.
	 */
	private static final String BASE_URL = Config.Endpoints.INSTANCE.getMarketUrl();
	private static Retrofit retrofitInstance = null;

	private static Response interceptWithHeaders(PrivateCatIdProvider provider, Interceptor.Chain chain) throws IOException {
		Request.Builder builder = chain.request().newBuilder()
				.addHeader("Authorization", ATApp.getAuthorization())
				.addHeader("User-Agent", CommonNetworkConst.getWebServiceUserAgent(ATApp.getApp()))
				.addHeader("Accept-Language", TraderApplication.getLocaleLanguage())
				.addHeader("Content-Type", "application/json; charset=utf-8");

		// The provider is asked again on every request, and the catId header is sent only when it
		// returns non-null.
		String catId = provider.get();
		if (catId != null) {
			builder.addHeader("catId", catId);
		}
		// Building through the instrumentation wrapper rather than builder.build() lets the
		// request be recorded as an HTTP transaction.
		Request request = OkHttp3Instrumentation.build(builder);
		return chain.proceed(request);
	}

	/**
	 * Only the provider passed on the first call is captured by the interceptor; providers passed
	 * later are ignored because the cached instance is returned as is.
	 */
	public static Retrofit getRetrofitClient(PrivateCatIdProvider provider) {
		if (retrofitInstance == null) {
			OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
			httpClient.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
			httpClient.writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
			httpClient.readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);

			httpClient.addInterceptor(chain -> interceptWithHeaders(provider, chain));
			retrofitInstance = new Retrofit.Builder().baseUrl(BASE_URL)
					.client(httpClient.build())
					.addConverterFactory(GsonConverterFactory.create())
					.build();
		}
		return retrofitInstance;
	}
}
