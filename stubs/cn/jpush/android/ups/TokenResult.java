// Stand-in for the JPush SDK (cn.jpush): the outcome of a token registration.
package cn.jpush.android.ups;

public class TokenResult {
  /** The return code when no push service answered. */
  public static final int NO_SERVICE = -1;

  private final String token;
  private final int returnCode;

  public TokenResult(String token, int returnCode) {
    this.token = token;
    this.returnCode = returnCode;
  }

  @Override
  public String toString() {
    return "TokenResult{token=" + token + ", returnCode=" + returnCode + "}";
  }
}
