// Stand-in for the missing core of the APM agent (com.albetor.sdk), outside code that can't be had.
package com.albetor.sdk.diagnosis;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** What a diagnosis found: for each host the addresses it resolved to, or the error. */
public final class DiagnosisResult {

    final JSONArray hosts = new JSONArray();
    String content = "{}";

    void add(String host, String addresses, String error) throws JSONException {
        JSONObject item = new JSONObject();
        item.put("host", host);
        item.put("addresses", addresses);
        item.put("error", error);
        hosts.put(item);
        content = toJson();
    }

    public String toJson() throws JSONException {
        return new JSONObject().put("dns", hosts).toString();
    }

    /** Only a diagnosis that has an id is uploaded. */
    public boolean shouldUpload(String diagnosisId) {
        return diagnosisId != null && diagnosisId.length() > 0;
    }
}
