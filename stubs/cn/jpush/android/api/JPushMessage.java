// Stand-in for the JPush SDK (cn.jpush): the outcome of an alias or tag operation; error code 0
// is success.
package cn.jpush.android.api;

public class JPushMessage {
  private final String alias;
  private final int sequence;
  private final int errorCode;

  public JPushMessage(String alias, int sequence, int errorCode) {
    this.alias = alias;
    this.sequence = sequence;
    this.errorCode = errorCode;
  }

  public String getAlias() {
    return alias;
  }

  public int getSequence() {
    return sequence;
  }

  public int getErrorCode() {
    return errorCode;
  }
}
