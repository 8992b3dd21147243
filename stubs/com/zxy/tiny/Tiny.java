// Stand-in for Tiny (com.zxy.tiny), an image compressor that no registry here serves: the
// directory where compressed images go, and clearing it.
package com.zxy.tiny;

import android.app.Application;

import java.io.File;

public class Tiny {
  private static final Tiny INSTANCE = new Tiny();

  private File compressDirectory;

  private Tiny() {
  }

  public static Tiny getInstance() {
    return INSTANCE;
  }

  public void init(Application application) {
    compressDirectory = new File(application.getCacheDir(), "tiny");
  }

  /** Deletes the compressed images. */
  public void clearCompressDirectory() {
    File[] files = compressDirectory == null ? null : compressDirectory.listFiles();
    if (files == null) return;
    for (File file : files) file.delete();
  }
}
