package com.bradeno.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's back end: the data it keeps, in memory only. Tables of rows, each row a
 * map of field names to values. Rows come from the calls the app makes (login sessions,
 * statistics, ...) and from seeding by a run or a test (accounts, versions).
 */
public class DataStore {

    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();

    public synchronized List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        table(table).add(row);
        return row;
    }

    /**
     * First row whose field equals value, or null.
     */
    public synchronized Map<String, Object> find(String table, String field, Object value) {
        for (Map<String, Object> row : table(table)) {
            if (value != null && value.toString().equals(String.valueOf(row.get(field)))) {
                return row;
            }
        }
        return null;
    }

    public synchronized List<Map<String, Object>> findAll(String table, String field, Object value) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (value != null && value.toString().equals(String.valueOf(row.get(field)))) {
                result.add(row);
            }
        }
        return result;
    }

    public synchronized void delete(String table, String field, Object value) {
        List<Map<String, Object>> rows = table(table);
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (value != null && value.toString().equals(String.valueOf(rows.get(i).get(field)))) {
                rows.remove(i);
            }
        }
    }

    public static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            row.put(String.valueOf(keyValues[i]), keyValues[i + 1]);
        }
        return row;
    }
}
