// Stand-in for EasyDialog (kale.ui.view.dialog), which no registry here serves: its builder, with
// the title, message, buttons and listeners the app sets, handed on to AppCompat's AlertDialog.
package kale.ui.view.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class EasyDialog {
  private EasyDialog() {
  }

  public static class Builder extends AlertDialog.Builder {
    public Builder(Context context) {
      super(context);
    }
  }
}
