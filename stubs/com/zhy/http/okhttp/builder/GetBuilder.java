// Stand-in for okhttputils (com.zhy.http.okhttp): a GET request, params sent as the query.
package com.zhy.http.okhttp.builder;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
  @Override
  protected Request buildRequest(Request.Builder request) {
    HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
    for (Map.Entry<String, String> param : params.entrySet()) {
      query.addQueryParameter(param.getKey(), param.getValue());
    }
    return request.url(query.build()).get().build();
  }
}
