/*
 * Provides the address SQLite database, copying the bundled asset common_address_v3.db into the
 * app's databases directory on first use. openDatabase builds the path from the package name and
 * removes an older city.db. It opens the file if it is present; otherwise it copies the asset and
 * calls itself again to open the copy. A single shared instance comes from getInstance.
 */
package tf56.wallet.address;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import tf56.wallet.api.TFWallet;

public class AddressDatabase {

    SQLiteDatabase db;
    String dbPath;
    String dbDir;

    public SQLiteDatabase openDatabase(Context context) {
        SQLiteDatabase sqLiteDatabase = null;
        String path = TFWallet.getInstance().getCompatConfig().getPackageName(context);
        // When a package name is found, dbPath is rebuilt and the old city.db is deleted on every
        // call; otherwise dbPath keeps its earlier value.
        if (path != null) {
            dbPath = "data/data" + File.separator + path + File.separator + "databases/common_address_v3.db";
            /***删除旧DB***/
            deleteCityDb(path);
        }

        dbDir = "data/data" + File.separator + path + File.separator + "databases";
        File dbFile = new File(dbPath);
        // An existing file is opened directly; the asset is copied only when the file is absent.
        if (dbFile.exists()) {
            sqLiteDatabase = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        } else {
            File dir = new File(dbDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                AssetManager assets = context.getAssets();
                is = assets.open("common_address_v3.db");
                fos = new FileOutputStream(dbFile);
                byte[] buffer = new byte[1024];
                int len;
                while ((len = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();
                fos.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                // Returns null after a failed copy, since sqLiteDatabase has not been assigned
                // yet.
                return sqLiteDatabase;
            } finally {
                // Covers the exception path, where the explicit closes were skipped. On success,
                // these calls close streams that are already closed.
                closeQuietly(fos);
                closeQuietly(is);
            }
            // The copied file now exists, so this call takes the open branch and recurses no
            // further.
            return openDatabase(context);

        }


        return sqLiteDatabase;

    }


    private static AddressDatabase instance = null;

    private AddressDatabase() {

    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized AddressDatabase getInstance() {

        if (instance == null) {
            instance = new AddressDatabase();
        }
        return instance;
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void deleteCityDb(String path) {
        /**删除旧数据库***/
        String filePath = "data/data" + File.separator + path + File.separator + "databases/city.db";
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

}
