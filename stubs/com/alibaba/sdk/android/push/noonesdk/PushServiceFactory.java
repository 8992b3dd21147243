// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push): hands out its one service.
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {
  private static final CloudPushService SERVICE = new CloudPushService();

  private PushServiceFactory() {
  }

  public static CloudPushService getCloudPushService() {
    return SERVICE;
  }
}
