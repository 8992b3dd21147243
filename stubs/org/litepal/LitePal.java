// Stand-in for LitePal (org.litepal), which no registry here serves: the app's local SQLite
// database, with a model class stored in the table of its name (one column per field).
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;

public class LitePal {
  private static SQLiteOpenHelper helper;

  private LitePal() {
  }

  public static void initialize(Context context) {
    // The database name and version are fixed here, whereas LitePal reads both from the app's
    // litepal.xml.
    helper = new SQLiteOpenHelper(context.getApplicationContext(), "litepal.db", null, 1) {
      @Override
      public void onCreate(SQLiteDatabase db) {
      }

      @Override
      public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      }
    };
  }

  /**
   * Deletes the rows of modelClass's table that match conditions: a WHERE clause, then the values
   * of its ? placeholders. No conditions delete every row. Returns how many rows went.
   */
  public static int deleteAll(Class<?> modelClass, String... conditions) {
    SQLiteDatabase db = helper.getWritableDatabase();
    String table = createTable(db, modelClass);
    if (conditions == null || conditions.length == 0) return db.delete(table, null, null);
    return db.delete(table, conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
  }

  /** The model's table, made on first use from its fields. */
  private static String createTable(SQLiteDatabase db, Class<?> modelClass) {
    String table = modelClass.getSimpleName().toLowerCase();
    StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
        .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
    for (Field field : modelClass.getDeclaredFields()) {
      int modifiers = field.getModifiers();
      if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.getName().equals("id")) continue;
      Class<?> type = field.getType();
      String column = type == int.class || type == long.class || type == boolean.class
          || type == Integer.class || type == Long.class || type == Boolean.class ? "INTEGER"
          : type == float.class || type == double.class || type == Float.class || type == Double.class ? "REAL"
          : "TEXT";
      sql.append(", ").append(field.getName()).append(' ').append(column);
    }
    db.execSQL(sql.append(')').toString());
    return table;
  }
}
