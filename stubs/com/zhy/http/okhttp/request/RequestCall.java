// Stand-in for okhttputils (com.zhy.http.okhttp): one built request, sent with OkHttp either at
// once (execute()) or in the background with its callback steps on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
  private final Request request;
  private final int id;

  public RequestCall(Request request, int id) {
    this.request = request;
    this.id = id;
  }

  public Response execute() throws IOException {
    return OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute();
  }

  public <T> void execute(final Callback<T> callback) {
    final OkHttpUtils utils = OkHttpUtils.getInstance();
    // A null callback throws here, whereas okhttputils substitutes an empty default callback.
    utils.runOnMain(() -> callback.onBefore(request, id));
    utils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        // A request cancelled by its tag belongs to a screen that is gone: nothing is delivered.
        if (!call.isCanceled()) fail(utils, call, e, callback);
      }

      @Override
      public void onResponse(Call call, Response response) {
        try (Response r = response) {
          // A call cancelled by its tag ends here and runs no step, whereas okhttputils reports it
          // to onError as a failure.
          if (call.isCanceled()) return;
          if (!r.isSuccessful()) {
            fail(utils, call, new IOException("HTTP " + r.code() + " for " + request.url()), callback);
            return;
          }
          final T result = callback.parseNetworkResponse(r, id);
          utils.runOnMain(() -> {
            callback.onResponse(result, id);
            callback.onAfter(id);
          });
        } catch (Exception e) {
          fail(utils, call, e, callback);
        }
      }
    });
  }

  private void fail(OkHttpUtils utils, Call call, Exception e, Callback<?> callback) {
    utils.runOnMain(() -> {
      callback.onError(call, e, id);
      callback.onAfter(id);
    });
  }
}
