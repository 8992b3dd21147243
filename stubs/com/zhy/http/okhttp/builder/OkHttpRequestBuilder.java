// Stand-in for okhttputils (com.zhy.http.okhttp): what the GET and POST builders share.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

@SuppressWarnings("unchecked")
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
  protected String url;
  protected Object tag;
  protected int id;
  protected final Map<String, String> headers = new LinkedHashMap<>();
  protected final Map<String, String> params = new LinkedHashMap<>();

  public T url(String url) {
    this.url = url;
    return (T) this;
  }

  public T tag(Object tag) {
    this.tag = tag;
    return (T) this;
  }

  /** The id handed back to every callback step of this request. */
  public T id(int id) {
    this.id = id;
    return (T) this;
  }

  /**
   * Merges the map into the headers already set, and params below does the same, while okhttputils
   * replaces its map with the one given and drops earlier entries.
   */
  public T headers(Map<String, String> headers) {
    if (headers != null) this.headers.putAll(headers);
    return (T) this;
  }

  public T addHeader(String name, String value) {
    headers.put(name, value);
    return (T) this;
  }

  public T params(Map<String, String> params) {
    if (params != null) this.params.putAll(params);
    return (T) this;
  }

  public T addParams(String name, String value) {
    params.put(name, value);
    return (T) this;
  }

  public RequestCall build() {
    Request.Builder request = new Request.Builder().tag(tag);
    for (Map.Entry<String, String> header : headers.entrySet()) {
      request.header(header.getKey(), header.getValue());
    }
    return new RequestCall(buildRequest(request), id);
  }

  protected abstract Request buildRequest(Request.Builder request);
}
