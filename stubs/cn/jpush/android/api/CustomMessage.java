// Stand-in for the JPush SDK (cn.jpush): a custom (pass-through) message as the push service
// hands it to the app: title, text and the sender's extra fields as a JSON text.
package cn.jpush.android.api;

public class CustomMessage {
  public String title;
  public String message;
  public String extra;
}
