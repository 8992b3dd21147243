// Stand-in for LitePal's R class (org.litepal.R): its app_name string is the app's own, which
// overrides a library's string of the same name when resources are merged.
package org.litepal;

public final class R {
  private R() {
  }

  public static final class string {
    private string() {
    }

    public static final int app_name = com.example.runfastpeisong.R.string.app_name;
  }
}
