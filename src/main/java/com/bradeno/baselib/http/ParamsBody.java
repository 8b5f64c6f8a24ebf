package com.bradeno.baselib.http;

import com.bradeno.baselib.img.Pair;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A url-encoded form body built from name/value pairs, with the Content-Type header it needs.
 */
final class ParamsBody {
    private final String body;

    ParamsBody(Iterable<NameValuePair> params) {
        List<String> names = new ArrayList<>();
        List<String> values = new ArrayList<>();
        for (NameValuePair pair : params) {
            names.add(pair.getName());
            values.add(pair.getValue() == null ? "" : pair.getValue());
        }
        body = HttpRunnable.encodeParams(names.toArray(new String[0]), values.toArray(new String[0]));
    }

    @SuppressWarnings("unchecked")
    Pair<String, String>[] getHeaders() {
        return new Pair[]{new Pair<>("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")};
    }

    void writeTo(OutputStream out) throws IOException {
        if (body != null) {
            out.write(body.getBytes("utf-8"));
        }
    }
}
