// Stand-in for the camera scanner (a device: no camera here): a plain view where the code the camera would read
// is typed in; "识别" hands it to the delegate while scanning is on, as a camera reading a code would.
package scanner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ScanView extends LinearLayout {

  public interface Delegate {
    void onScanQRCodeSuccess(String result);
  }

  private final EditText code;
  private final TextView state;
  private Delegate delegate;
  private boolean scanning;

  public ScanView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    setGravity(Gravity.CENTER);
    setBackgroundColor(0xFF2B2B2B);
    state = new TextView(context);
    state.setTextColor(Color.WHITE);
    addView(state);
    code = new EditText(context);
    code.setHint("订单码");
    code.setTextColor(Color.WHITE);
    code.setHintTextColor(Color.LTGRAY);
    code.setGravity(Gravity.CENTER);
    addView(code, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    Button read = new Button(context);
    read.setText("识别");
    read.setOnClickListener(v -> scan(code.getText().toString().trim()));
    addView(read);
    stopScan();
  }

  public void setDelegate(Delegate delegate) {
    this.delegate = delegate;
  }

  public void startScan() {
    scanning = true;
    state.setText("扫描中：将订单码对准取景框");
  }

  public void stopScan() {
    scanning = false;
    state.setText("扫描已暂停");
  }

  /** The camera read {@code text}: handed on while scanning. */
  public void scan(String text) {
    if (!scanning || text.isEmpty() || delegate == null) return;
    code.setText("");
    delegate.onScanQRCodeSuccess(text);
  }
}
