/*
 * Reads address records from the tb_address table, which forms a tree: rows with
 * address_belong_code '0' are top level, and other rows point to a parent's address_code. Each
 * query opens the database through the AddressDatabase singleton and maps the rows to Address
 * objects. In a finally block it closes the cursor and then the database, so no handle outlives a
 * call.
 */
package tf56.wallet.address;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import tf56.wallet.entity.Address;

public class AddressDataLoader {
    /**
     * Shared singleton, which copies the bundled database file on first open.
     */
    AddressDatabase addressDatabase = AddressDatabase.getInstance();

    /**
     * Set by each query and cleared by closeDatabase, so it holds a handle only during a call.
     */
    private SQLiteDatabase db;
    Context context;

    public AddressDataLoader(Context context) {
        this.context = context;

    }

    /**
     * Setting db to null after closing means a second call does not close the same handle again.
     */
    private void closeDatabase() {

        if (db != null) {
            db.close();
            db = null;
        }
    }

    public List<Address> getProvinces() {
        List<Address> provinceList = null;
        Cursor cursor = null;
        db = addressDatabase.openDatabase(context);
        provinceList = new ArrayList<Address>();
        try {
            // Rows come back in ascending address_code order. When no row matches, the result is
            // an empty list, not null.
            cursor = db.rawQuery("SELECT * FROM tb_address WHERE address_belong_code='0' ORDER BY address_code ASC", null);
            while (cursor.moveToNext()) {
                Address province = new Address();
                province.addressName = cursor.getString(cursor.getColumnIndex("address_name"));
                province.addressCode = cursor.getString(cursor.getColumnIndex("address_code"));
                // Taken from the query condition instead of being read from the column.
                province.addressBelongCode = "0";
                provinceList.add(province);
            }
        } finally {
            if (cursor != null)
                cursor.close();
            closeDatabase();
        }

        return provinceList;
    }

    /**
     * Returns null when no row has the code. Only the first row is used, and addressCode is left
     * unset on the result.
     */
    public Address getAddressByCode(String code) {
        Address address = null;
        db = addressDatabase.openDatabase(context);
        Cursor cursor = null;
        try {
            // The bound parameter passes the code as a value, not as SQL text.
            cursor = db.rawQuery("SELECT * FROM tb_address WHERE address_code= ?", new String[]{code});
            if (cursor.moveToNext()) {
                address = new Address();
                address.addressName = cursor.getString(cursor.getColumnIndex("address_name"));
                address.addressBelongCode = cursor.getString(cursor.getColumnIndex("address_belong_code"));
            }
        } finally {
            if (cursor != null)
                cursor.close();
            closeDatabase();
        }

        return address;
    }


    /**
     * 根据指定条件查询（addressBelongCode）
     */
    public List<Address> getCities(String addressBelongCode) {
        // Returns the children of addressBelongCode. For example, passing a top-level row's
        // address_code gives the rows whose address_belong_code equals that code.
        db = addressDatabase.openDatabase(context);
        Cursor cursor = null;
        List<Address> provinceList = new ArrayList<Address>();
        try {
            cursor = db.rawQuery("SELECT * FROM tb_address WHERE address_belong_code= ? ORDER BY address_code ASC", new String[]{addressBelongCode});
            while (cursor.moveToNext()) {
                Address province = new Address();
                province.addressName = cursor.getString(cursor.getColumnIndex("address_name"));
                province.addressCode = cursor.getString(cursor.getColumnIndex("address_code"));
                province.addressBelongCode = addressBelongCode;
                provinceList.add(province);
            }
        } finally {
            if (cursor != null)
                cursor.close();
            closeDatabase();
        }
        return provinceList;
    }

    /**
     * Runs the same query as getCities; the two methods differ only in name.
     */
    public List<Address> getCounties(String addressBelongCode) {
        db = addressDatabase.openDatabase(context);
        Cursor cursor = null;
        List<Address> provinceList = new ArrayList<Address>();
        try {
            cursor = db.rawQuery("SELECT * FROM tb_address WHERE address_belong_code= ?  ORDER BY address_code ASC", new String[]{addressBelongCode});
            while (cursor.moveToNext()) {
                Address province = new Address();
                province.addressName = cursor.getString(cursor.getColumnIndex("address_name"));
                province.addressCode = cursor.getString(cursor.getColumnIndex("address_code"));
                province.addressBelongCode = addressBelongCode;
                provinceList.add(province);
            }
        } finally {
            if (cursor != null)
                cursor.close();
            closeDatabase();
        }
        return provinceList;
    }
}
