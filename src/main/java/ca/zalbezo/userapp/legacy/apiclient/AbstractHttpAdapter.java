/*
 * Builds and sends HTTP requests through HttpURLConnection. Subclasses supply the base URL, query
 * parameters from getCGI, the method and the content type. getFullUrl joins the base URL with the
 * encoded query string, and getHeaderHash builds the header map. The static sendRequest methods
 * open the connection, apply timeouts and headers, stream the body for POST and PUT, and return
 * the status code with either the normal or the error stream. The failed flag and the response
 * code are only recorded here, and stay at their defaults until a subclass or caller sets them
 * after a call.
 */
package ca.zalbezo.userapp.legacy.apiclient;

import android.util.Pair;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.legacy.util.IOHelper;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.CommonNetworkConst;
import ca.zalbezo.utils.StringHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

@Instrumented
public abstract class AbstractHttpAdapter {

  /**
   * Timeout in milliseconds, 20 seconds, used for both connecting and reading unless
   * getConnectionTimeout or getReadTimeout is overridden.
   */
  public static final int HTTP_TIME_OUT = 20000;
  
  /**
   * Protocol, I/O, illegal-state and malformed-URL exceptions count as network failures. Any other
   * runtime exception counts only when its class name contains ASN1Exception, a check made on the
   * name rather than on the type.
   */
  public static boolean isNetworkException(Exception e) {
    boolean networkException = false;
    
    if (e instanceof ProtocolException
        || e instanceof IOException
        || e instanceof IllegalStateException
        || e instanceof MalformedURLException) {
      networkException = true;
    } else if (e instanceof RuntimeException) {
      if (e.getClass().getName().contains("ASN1Exception"))
        networkException = true;
    }
    return networkException;
  }

  /**
   * Starts true, so an adapter reports failure until setFailed(false) is called after a good
   * result.
   */
  private boolean requestFailed = true;
  /**
   * Stays -1 until setHttpResponseCode records the status of a completed call.
   */
  private int httpResponseCode = -1;

  /**
   * Joins the pairs as name=value separated by &, with each part URL-encoded in UTF-8. For
   * example, (q, "a b") and (n, "1") give q=a+b&n=1. A null or empty list gives an empty string.
   */
  public static String buildQueryString(ArrayList<Pair<String, String>> cgi) throws UnsupportedEncodingException {
    String queryString = "";
    if (cgi != null && cgi.size() > 0) {
      StringBuilder builder = new StringBuilder(64);
      for (Pair<String, String> item : cgi) {
        // The separator goes before every pair but the first, which is detected by the builder
        // still being empty.
        if (builder.length() > 0)
          builder.append('&');
        builder.append(URLEncoder.encode(item.first, "UTF-8"));
        builder.append('=');
        builder.append(URLEncoder.encode(item.second, "UTF-8"));
      }
      queryString = builder.toString();
    }
    return queryString;
  }

  abstract public String getBaseUrl();

  public int getConnectionTimeout() {
    return HTTP_TIME_OUT;
  }

  public abstract ArrayList<Pair<String, String>> getCGI();

  public boolean failed() {
    return requestFailed;
  }

  public String getErrorMessageForLog() {
    return "";
  }

  /**
   * Appends ? and the query string only when getCGI returns a list that encodes to non-empty text,
   * so adapters without parameters get the base URL unchanged.
   */
  public String getFullUrl() throws UnsupportedEncodingException {
    String url = getBaseUrl();
    ArrayList<Pair<String, String>> cgi = getCGI();
    if (cgi != null) {
      String queryString = buildQueryString(cgi);
      if (!StringHelper.isEmpty(queryString)) {
        url += "?" + queryString;
      }
    }
    return url;
  }

  /**
   * Content-Type and User-Agent are set before fillHeaderHash runs, so an override can replace
   * either of them as well as add headers. A new map is built on each call.
   */
  public HashMap<String, String> getHeaderHash() {
    HashMap<String, String> headers = new HashMap<String, String>();
    headers.put("Content-Type", getRequestContentType());
    
    headers.put("User-Agent", getUserAgent());
    fillHeaderHash(headers);
    return headers;
  }

  public String getUserAgent() {
    return CommonNetworkConst.getWebServiceUserAgent(ATApp.getApp());
  }

  public void fillHeaderHash(HashMap<String, String> headers) {
    //override this method to provide/override more headers 
  }
  
  public int getHttpResponseCode() {
    return httpResponseCode;
  }

  public abstract HttpMethod getMethod();

  public int getReadTimeout() {
    return HTTP_TIME_OUT;
  }

  public abstract String getRequestContentType();

  public boolean notFailed() {
    return !requestFailed;
  }

  public void setFailed(boolean val) {
    requestFailed = val;
  }

  public void setHttpResponseCode(int responseCode) {
    httpResponseCode = responseCode;
  }

  /**
   * Each constant carries the verb string passed to HttpURLConnection.setRequestMethod.
   */
  static public enum HttpMethod {
    POST("POST"), GET("GET"), DELETE("DELETE"), PUT("PUT");
    private String methodString;

    private HttpMethod(String methodString) {
      this.methodString = methodString;
    }

    public String getMethodString() {
      return methodString;
    }
  }

  /**
   * Holds the status code and the stream to read the body from. For any status other than 200 this
   * is the error stream, which may be null, and the caller is left to read and close it.
   */
  public static class HttpResponseData {
    public final InputStream mInputStream;
    public final int mResponseCode;

    public HttpResponseData(int responseCode, InputStream inputStream) {
      mInputStream = inputStream;
      mResponseCode = responseCode;
    }
  }

  /**
   * Encodes the text body as UTF-8 bytes and delegates to the stream overload; a null body sends
   * no content.
   */
  public static HttpResponseData sendRequest(String baseUrl, int readTimeout, int connTimeout, HashMap<String, String> httpHeaders,
      HttpMethod httpMethod, String requestContent) throws IOException {
    InputStream contentStream;
    if (requestContent == null) {
      contentStream = null;
    } else {
      contentStream = new ByteArrayInputStream(requestContent.getBytes("UTF-8"));
    }
    return sendRequest(baseUrl, readTimeout, connTimeout, httpHeaders, httpMethod, contentStream);
  }

  /**
   * Copies each map entry onto the connection as a request property; a null map sets nothing.
   */
  public static void setHttpHeaders(HttpURLConnection conn, HashMap<String, String> httpHeaders) {
    if (httpHeaders != null) {
      Set<String> headerKeys = httpHeaders.keySet();
      for (String headerKey : headerKeys) {
        conn.setRequestProperty(headerKey, httpHeaders.get(headerKey));
      }
    }
  }

  /**
   * Opens the connection, applies timeouts, method and headers, writes the body, then returns the
   * response. Only a status of exactly 200 yields the input stream; every other code, including
   * other 2xx codes, yields the error stream. The request stream is closed in the finally block on
   * every path.
   */
  public static HttpResponseData sendRequest(String baseUrl, int readTimeout, int connTimeout, HashMap<String, String> httpHeaders,
      HttpMethod httpMethod, InputStream requestContent) throws IOException {
    HttpURLConnection conn = null;
    DataOutputStream dos = null;

    try {
      URL url = new URL(baseUrl);
      if (ATLog.DEBUG_V_ON) {
        ATLog.v("at_api", "---- sendRequest openConnection " + url.toString());
      }
      
      // The connection passes through the instrumentation wrapper before use, and the cast expects
      // an HTTP or HTTPS URL.
      conn = (HttpURLConnection) URLConnectionInstrumentation.openConnection(url.openConnection());
      conn.setReadTimeout(readTimeout);
      conn.setConnectTimeout(connTimeout);
      conn.setRequestMethod(httpMethod.getMethodString());

      conn.setDoInput(true);

      // Only POST and PUT enable output, so a body given with GET or DELETE is never written.
      if (HttpMethod.POST.equals(httpMethod) || HttpMethod.PUT.equals(httpMethod)) {
        conn.setDoOutput(true);
      }

      // headers to the url
      if (httpHeaders != null) {
        Set<String> headerKeys = httpHeaders.keySet();
        for (String headerKey : headerKeys) {
          String headerVal = httpHeaders.get(headerKey);
          conn.setRequestProperty(headerKey, headerVal);
          if (ATLog.DEBUG_V_ON) {
            ATLog.v("http", "sendRequest header " + headerKey + " value:" + headerVal);
          }
        }
      }

      // writing out the contents
      if ((HttpMethod.POST.equals(httpMethod) || HttpMethod.PUT.equals(httpMethod)) && requestContent != null) {
        dos = null;
        try {
          dos = new DataOutputStream(conn.getOutputStream());
          if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_api", "----  write out contents ");
          }

          // Copies the body in 4 KB chunks until read returns -1, so a body of any length is
          // streamed rather than held whole.
          int bufferSize = 4 * 1024;
          byte[] buffer = new byte[bufferSize];
          int dataRead = -1;
          while (true) {
            dataRead = requestContent.read(buffer);
            if (dataRead == -1)
              break;
            dos.write(buffer, 0, dataRead);
          }
        } finally {
          // Flushing and closing here completes the request body before getResponseCode reads the
          // reply.
          if (dos != null) {
            dos.flush();
            dos.close();
          }
        }
      }

      int responseCode = conn.getResponseCode();
      if (responseCode != HttpURLConnection.HTTP_OK) {
        return new HttpResponseData(responseCode, conn.getErrorStream());
      } else {
        return new HttpResponseData(responseCode, conn.getInputStream());
      }
    } catch (IOException ioException) {
      // once a connection exists, report its status and error body instead of failing
      if (conn != null) {
        // If the server never answered, this getResponseCode call can throw its own IOException,
        // which then leaves the method in place of the first one.
        return new HttpResponseData(conn.getResponseCode(), conn.getErrorStream());
      }
      // With no connection yet, as when new URL rejects a malformed address, the original
      // exception propagates.
      throw ioException;
    } finally {
      IOHelper.closeInputStream(requestContent);
    }
  }
}
