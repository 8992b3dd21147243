// Stand-in for okhttputils (com.zhy.http.okhttp), which no registry here serves: the request
// builders and callbacks that the app calls, handed on to the real OkHttp 4.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkHttpUtils {
  private static volatile OkHttpUtils instance;

  private final OkHttpClient client;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  private OkHttpUtils(OkHttpClient client) {
    this.client = client == null ? new OkHttpClient() : client;
  }

  /**
   * Each call replaces the existing instance, whereas okhttputils keeps the first instance it made
   * and ignores later clients.
   */
  public static OkHttpUtils initClient(OkHttpClient client) {
    synchronized (OkHttpUtils.class) {
      instance = new OkHttpUtils(client);
    }
    return instance;
  }

  public static OkHttpUtils getInstance() {
    if (instance == null) {
      synchronized (OkHttpUtils.class) {
        if (instance == null) instance = new OkHttpUtils(null);
      }
    }
    return instance;
  }

  public static GetBuilder get() {
    return new GetBuilder();
  }

  public static PostFormBuilder post() {
    return new PostFormBuilder();
  }

  public OkHttpClient getOkHttpClient() {
    return client;
  }

  /** Runs the callback step on the main thread (at once when already there). */
  public void runOnMain(Runnable step) {
    if (Looper.myLooper() == Looper.getMainLooper()) step.run();
    else mainHandler.post(step);
  }

  /** Cancels every queued or running request built with this tag. */
  public void cancelTag(Object tag) {
    if (tag == null) return;
    for (Call call : client.dispatcher().queuedCalls()) {
      if (tag.equals(call.request().tag())) call.cancel();
    }
    for (Call call : client.dispatcher().runningCalls()) {
      if (tag.equals(call.request().tag())) call.cancel();
    }
  }
}
