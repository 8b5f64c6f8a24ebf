package com.bradeno.standin;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the plug-in framework's cloud (no real server can be had): the plug-in list
 * (plug/list), the version check (plug/checkVersion), the download (plug/download) and the
 * download report (plug/downloadInfo) that the framework stand-in (com.zenlavia.trust.net.PlugCloud)
 * posts to under the app's base address.
 * <p>
 * Table plugs: one row per cloud plug-in, added by a run or a test with {@link #addPlug}:
 * plug_id, plug_name, version, keywords, app_id, container_id, weight, info, icon, para,
 * identification and file (the bundle file, base64); a new version published with {@link #addPatch}
 * adds patch_from (the version the patch applies to) and patch (base64). Table plugDownloads: one row per download
 * outcome the framework reports (plug/downloadInfo).
 */
public class PlugRoutes implements Routes {

    @Override
    public void register(StandInServer server) {
        server.on("plug/list", PlugRoutes::list);
        server.on("plug/checkVersion", PlugRoutes::checkVersion);
        server.on("plug/download", PlugRoutes::download);
        server.on("plug/downloadInfo", PlugRoutes::downloadInfo);
    }

    public static Map<String, Object> addPlug(DataStore store, String plugId, String plugName, String version,
                                              byte[] bundleFile) {
        return store.insert("plugs", DataStore.row(
                "plug_id", plugId,
                "plug_name", plugName,
                "version", version,
                "keywords", plugName,
                "app_id", "",
                "container_id", "",
                "weight", 0,
                "info", "",
                "icon", "",
                "para", new LinkedHashMap<String, String>(),
                "identification", new ArrayList<String>(),
                "file", Base64.getEncoder().encodeToString(bundleFile)));
    }

    /**
     * Publishes a new version of the cloud plug-in: its bundle file for new installs and the patch
     * (bsdiff) that makes it from the file of the version published so far.
     */
    public static void addPatch(DataStore store, String plugId, String version, byte[] bundleFile, byte[] patch) {
        Map<String, Object> row = store.find("plugs", "plug_id", plugId);
        row.put("patch_from", row.get("version"));
        row.put("patch", Base64.getEncoder().encodeToString(patch));
        row.put("version", version);
        row.put("file", Base64.getEncoder().encodeToString(bundleFile));
    }

    /** The row as the list shows it: no file; para, info and icon only when asked for. */
    private static Map<String, Object> listed(Map<String, Object> row, Request request) {
        Map<String, Object> plug = new LinkedHashMap<>(row);
        plug.remove("file");
        plug.remove("patch");
        plug.remove("patch_from");
        for (String field : new String[]{"para", "info", "icon"}) {
            if (!"true".equals(request.param("need_" + field))) {
                plug.remove(field);
            }
        }
        return plug;
    }

    /** params: need_para, need_info, need_icon, limit; plug_name narrows the list to that name. */
    private static String list(Request request) {
        String name = request.param("plug_name");
        int limit = request.param("limit").isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(request.param("limit"));
        List<Map<String, Object>> plugs = new ArrayList<>();
        for (Map<String, Object> row : request.store.table("plugs")) {
            if (plugs.size() < limit && (name.isEmpty() || name.equals(row.get("plug_name")))) {
                plugs.add(listed(row, request));
            }
        }
        return StandInServer.success(plugs);
    }

    /** params: plug id = installed version; answers the plug-ins with a newer version. */
    private static String checkVersion(Request request) {
        List<Map<String, Object>> plugs = new ArrayList<>();
        for (Map<String, Object> row : request.store.table("plugs")) {
            String installed = request.params.get(String.valueOf(row.get("plug_id")));
            if (installed != null && compareVersions(String.valueOf(row.get("version")), installed) > 0) {
                plugs.add(listed(row, request));
            }
        }
        return StandInServer.success(plugs);
    }

    /**
     * params: plug_id, prior_version (installed, if any); answers {patch: base64} when there is a
     * patch from prior_version, else {file: the bundle file, base64}.
     */
    private static String download(Request request) {
        Map<String, Object> row = request.store.find("plugs", "plug_id", request.param("plug_id"));
        if (row == null) {
            return StandInServer.fail("404", "no such plug-in: " + request.param("plug_id"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        if (row.get("patch") != null && !request.param("prior_version").isEmpty()
                && compareVersions(String.valueOf(row.get("patch_from")), request.param("prior_version")) == 0) {
            data.put("patch", row.get("patch"));
        } else {
            data.put("file", row.get("file"));
        }
        return StandInServer.success(data);
    }

    /** params: url, result (SUCCESS/FAIL), plug_id, version, downloaded, error_code, prior_version. */
    private static String downloadInfo(Request request) {
        Map<String, Object> row = new LinkedHashMap<>(request.params);
        row.remove("appKey");
        return StandInServer.success(request.store.insert("plugDownloads", row));
    }

    /** Dotted numbers, part by part; a missing part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].trim()) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
