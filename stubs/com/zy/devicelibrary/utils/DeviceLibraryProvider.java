// Stand-in for devicelibrary (com.zy.devicelibrary): the app context that its static calls read,
// taken at start by a provider in the manifest (how a library gets it without an init call).
package com.zy.devicelibrary.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class DeviceLibraryProvider extends ContentProvider {
  static Context context;

  @Override
  public boolean onCreate() {
    context = getContext().getApplicationContext();
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
    return null;
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] args) {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] args) {
    return 0;
  }
}
