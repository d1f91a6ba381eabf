/*
 * Loads wallpaper records from a SQLite database shipped in the assets. The first open copies the
 * asset into the app's database directory, and later opens reuse that copy. getBiZhiModels reads
 * only the img column of each bzmodel row into model objects, then closes the cursor and the
 * database. If the database cannot be opened, it returns an empty list.
 */
package tai.mengzhu.circle.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.entity.BiZhiModel;

public class BiZhiDatabase {
    public static List<BiZhiModel> getBiZhiModels() {
        BiZhiDatabase biZhiDatabase = new BiZhiDatabase();
        SQLiteDatabase openDatabase = biZhiDatabase.openDatabase(App.getContext());
        if (openDatabase == null) {
            return new ArrayList<>();
        }
        Cursor rawQuery = openDatabase.rawQuery("select * from bzmodel ", null);
        List<BiZhiModel> biZhiModels = new ArrayList<>();

        if (rawQuery.moveToFirst()) {
            do {
                BiZhiModel biZhiModel = new BiZhiModel();
                String cursorString = rawQuery.getString(rawQuery.getColumnIndex("img"));
                biZhiModel.setImg(cursorString);
                biZhiModels.add(biZhiModel);
            }while (rawQuery.moveToNext());
        }
        rawQuery.close();
        openDatabase.close();
        return biZhiModels;
    }

    /**
     * Returns an open handle, or null if the copy fails. After a successful copy it calls itself,
     * and because the file now exists, that second call takes the open branch.
     */
    public SQLiteDatabase openDatabase(Context context) {
        String cacheRoot = context.getDatabasePath("bizhi.db").getParent();
        String forder = cacheRoot + "/bizhi.db";
        File file = new File(forder);
        if (file.exists()) {
            Log.i("test", "存在数据库");
            return SQLiteDatabase.openOrCreateDatabase(file, null);
        } else {
            File path = new File(cacheRoot);
            Log.i("test", "pathStr=" + path);
            // mkdir creates only the last directory level. Its result is only logged, so a failure
            // shows up as an IOException from the copy below.
            boolean makdir = path.mkdir();
            Log.i("test", makdir ? "创建成功" : "创建失败");

        }

        // copy the bundled database from assets, then open the copy
        try (InputStream is = context.getAssets().open("bizhi.db");
             FileOutputStream fos = new FileOutputStream(file)) {
            Log.i("test", is + "");
            byte[] buffer = new byte[1024];
            int count = 0;
            // Copies 1 KB at a time; a read count of 0 or -1 ends the loop.
            while ((count = is.read(buffer)) > 0) {

                fos.write(buffer, 0, count);
            }
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // Removes a partial copy so the next call does not treat it as a complete database.
            file.delete();
            return null;
        }
        return openDatabase(context);
    }
}
