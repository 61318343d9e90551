package tai.oneday.reader.helper;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import tai.oneday.reader.App;

/**
 * Opens the prepacked maome.db, copying it from assets on first use.
 */
public class DatabaseOpener {
    public SQLiteDatabase openDatabase() {

        // The folder is the one the platform gives for the app's databases, where LitePal looks.
        String DATABASE_FILENAME = "maome.db";
        String DATABASE_PATH = App.getInstance().getDatabasePath(DATABASE_FILENAME).getParent();
        String databaseFilename = DATABASE_PATH + "/" + DATABASE_FILENAME;
        SQLiteDatabase database = null;
        File dir = new File(DATABASE_PATH);
        // 数据库文件是否创建成功
        boolean isFileCreateSuccess = false;

        // An existing file is always opened as it is, so a newer asset copy is never picked up
        // after the first install.
        if (new File(databaseFilename).exists()) {
            database = SQLiteDatabase.openOrCreateDatabase(new File(databaseFilename), null);

            return database;
        } else {
            dir.mkdir();
        }
        // The streams are closed on the failure path too.
        try (InputStream is = App.getInstance().getAssets().open(DATABASE_FILENAME);
             FileOutputStream fos = new FileOutputStream(databaseFilename)) {
            byte[] buffer = new byte[1024];
            int count;

            // Copies in 1 KB chunks until read() returns 0 or -1.
            while ((count = is.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }

            fos.flush();

            isFileCreateSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            // A partial copy is removed, so the next call copies again instead of opening it.
            new File(databaseFilename).delete();
        }

        if (isFileCreateSuccess) {
            // This recurses once. The file now exists, so the call takes the open branch above.
            return openDatabase();
        }

        return null;

    }
}
