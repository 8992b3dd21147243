// Stand-in for the JPush SDK (cn.jpush): told the outcome of a token registration.
package cn.jpush.android.ups;

public interface UPSRegisterCallBack {
  void onResult(TokenResult tokenResult);
}
