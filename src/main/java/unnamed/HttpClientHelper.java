/*
 * Sends HTTP requests through one static client whose context holds a cookie store, so cookies
 * from one response go out with later requests until clearCookies is called. Callers build a
 * request with createGetRequest or createPostRequest and pass it to one of three execute methods.
 * The execute methods differ in what they return: a success flag, the body bytes, or the body
 * text. Each one clears the Logger, logs the URL and status code, and releases the response entity
 * before returning. Only 2xx counts as success, and the flag and text paths throw
 * AuthenticationException on 401.
 */
package unnamed;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * Shared HTTP client and cookie store; the execute calls are synchronized, so requests run one at a
 * time.
 */
public final class HttpClientHelper {
	private static final String HEADER_CONTENT_TYPE = "content-type";
	private static final String CONTENT_TYPE_JSON = "application/json";
	private static final String HEADER_CONNECTION = "connection";
	private static final String CONNECTION_CLOSE = "close";
	private static final String CHARSET = "UTF-8";
	
	private static final int TIMEOUT_MS = 20000;
	private static final CookieStore cookieStore;
	private static final DefaultHttpClient httpClient;
	private static final HttpContext httpContext;
	
	static {
		cookieStore = new BasicCookieStore();
		
		// Uses the UTF-8 content charset and HTTP/1.1, sends no Expect: 100-continue, and allows
		// 20 s both to connect and to wait on socket reads.
		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setContentCharset(params, CHARSET);
		HttpProtocolParams.setUseExpectContinue(params, false);
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_MS);
	    HttpConnectionParams.setSoTimeout(params, TIMEOUT_MS);
	    
	    // The cookie store reaches the client only through this context, which is why every
	    // execute call passes httpContext.
	    httpContext = new BasicHttpContext();
		httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
		
		httpClient = new DefaultHttpClient(params);
	}

	private HttpClientHelper() {
	}
	
	/**
	 * Releases the connection; an answer without a body, such as 204 No Content, has no entity.
	 */
	private static void consumeContent(HttpResponse response) throws IOException {
		if (response.getEntity() != null) {
			response.getEntity().consumeContent();
		}
	}

	/**
	 * Accepts 200 through 299, so 204 passes while 301 and 404 fail.
	 */
	private static boolean isSuccessStatus(int statusCode) {
		return statusCode >= 200 && statusCode < 300;
	}

	/**
	 * Returns true only for 2xx. Any other status except 401, or an IOException, gives false. A
	 * 401 consumes the entity and then throws AuthenticationException.
	 */
	public synchronized static boolean executeForStatus(HttpUriRequest request) throws AuthenticationException {
		boolean result = false;
		try {
			Logger.clear();
			Logger.logInfo("request url: " + request.getURI().toString());
			
			final HttpResponse response = httpClient.execute(request, httpContext);
			final int statusCode = response.getStatusLine().getStatusCode();
			Logger.logInfo("status code: " + statusCode);
			
			if (statusCode == HttpStatus.SC_UNAUTHORIZED) {
				consumeContent(response);
				
				throw new AuthenticationException(request.getURI().toString());
			}
			
			result = isSuccessStatus(statusCode);
			
			consumeContent(response);
		} catch (IOException ex) {
			result = false;
		}
		
		return result;
	}

	/**
	 * Returns the body bytes on 2xx. A non-2xx status, a read failure or an IOException each give
	 * an empty array, so callers get the same empty array for a failure as for an empty body. A
	 * 401 gets no special treatment here.
	 */
	public synchronized static byte[] executeForBytes(HttpUriRequest request) {
		byte[] result = new byte[0];
		try {
			Logger.clear();
			Logger.logInfo("request url: " + request.getURI().toString());
			
			final HttpResponse response = httpClient.execute(request, httpContext);
			final int statusCode = response.getStatusLine().getStatusCode();
			Logger.logInfo("status code: " + statusCode);
			
			if (!isSuccessStatus(statusCode)) {				
				result = new byte[0];
			}
			else
			{
				try {
					// Any exception while reading is logged and turns into an empty array, not
					// only an IOException.
					result = EntityUtils.toByteArray(response.getEntity());
				} 
				catch(Exception ex) {
					Logger.logError(ex);
					
					result = new byte[0];
				}
			}			
			
			consumeContent(response);
		} catch (IOException ex) {
			Logger.logError(ex);

			result = new byte[0];
		}
		
		return result;
	}

	/**
	 * Synchronized like the execute methods, so clearing can't interleave with a request in
	 * flight.
	 */
	public static synchronized void clearCookies() {
		cookieStore.clear();
	}

	/**
	 * Returns the body as text on 2xx. A 401 throws AuthenticationException and any other non-2xx
	 * status throws HttpStatusException carrying the code, each after consuming the entity. A read
	 * error or an IOException returns an empty string instead of throwing.
	 */
	public synchronized static String executeForString(HttpUriRequest request)
			throws AuthenticationException, HttpStatusException {
		String result = "";
		try {
			Logger.clear();
			Logger.logInfo("request url: " + request.getURI().toString());
			
			final HttpResponse response = httpClient.execute(request, httpContext);
			final int statusCode = response.getStatusLine().getStatusCode();
			Logger.logInfo("status code: " + statusCode);
			
			if (statusCode == HttpStatus.SC_UNAUTHORIZED) {
				consumeContent(response);
				
				throw new AuthenticationException(request.getURI().toString());
			}
			
			if (!isSuccessStatus(statusCode)) {
				consumeContent(response);
				
				throw new HttpStatusException(statusCode);
			}
			
			try {
				// CHARSET is the fallback, used only when the response names no charset.
				result = EntityUtils.toString(response.getEntity(), CHARSET);
			} 
			catch(Exception ex) {
				Logger.logError(ex);
				
				result = "";
			}
			
			consumeContent(response);
		} catch (IOException ex) {
			Logger.logError(ex);

			result = "";
		}
		
		return result;
	}

	/**
	 * Sets a JSON content-type and Connection: close, so the connection is closed after each
	 * answer.
	 */
	public static HttpUriRequest createGetRequest(String url) {
		final HttpGet result = new HttpGet(url);
	    result.setHeader(HEADER_CONTENT_TYPE, CONTENT_TYPE_JSON);
	    result.setHeader(HEADER_CONNECTION, CONNECTION_CLOSE);
	    
	    return result;
	}

	/**
	 * Sets the same headers as the GET; the caller attaches any body.
	 */
	public static HttpUriRequest createPostRequest(String url) {
		final HttpPost result = new HttpPost(url);
	    result.setHeader(HEADER_CONTENT_TYPE, CONTENT_TYPE_JSON);
	    result.setHeader(HEADER_CONNECTION, CONNECTION_CLOSE);
	    
	    return result;
	}
}
