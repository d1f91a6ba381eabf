/*
 * save() writes the img value as one row of the record table. Each call opens the helper through
 * App.getContext(), and try-with-resources closes the database after the insert.
 */
package tai.mengzhu.circle.entity;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import tai.mengzhu.circle.App;

// a record of a saved picture, kept in the app's own database
public class RecordModel {
    private String img;

    public void setImg(String img) {
        this.img = img;
    }

    public boolean save() {
        ContentValues values = new ContentValues();
        values.put("img", img);
        try (SQLiteDatabase db = new RecordDatabase(App.getContext()).getWritableDatabase()) {
            // insert returns the new row id, or -1 on failure, so true means the row was written.
            return db.insert("record", null, values) != -1;
        }
    }

    static final class RecordDatabase extends SQLiteOpenHelper {
        RecordDatabase(Context context) {
            // Version 1 with an empty onUpgrade. onCreate runs only when record.db does not exist
            // yet.
            super(context, "record.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // id autoincrements, so every save adds a new row, even for an img value already
            // stored.
            db.execSQL("create table record (id integer primary key autoincrement, img text)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
