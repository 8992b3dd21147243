// Stand-in for the AMap search SDK (com.amap.api.services): a search that can't be made, and the
// result codes that searches report (1000 for success).
package com.amap.api.services.core;

public class AMapException extends Exception {
  public static final int CODE_SUCCESS = 1000;
  public static final int CODE_NO_RESULT = 1001;
  public static final int CODE_SERVICE_UNAVAILABLE = 1002;

  public AMapException(String message) {
    super(message);
  }
}
