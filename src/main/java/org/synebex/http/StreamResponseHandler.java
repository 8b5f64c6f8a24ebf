/*
 * Adapts ResponseCallback to TextResponse. Subclasses implement the TextResponse overloads, while
 * the final generic overloads wrap an InputStream body or pass null.
 */
package org.synebex.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

public abstract class StreamResponseHandler implements ResponseCallback {
    public abstract void onSuccess(int statusCode, TextResponse response, String message);

    public abstract void onFailure(int statusCode, TextResponse response, String message);

    @Override
    public final void onSuccess(int statusCode, ResponseBody2 response, String message) {
        try {
            // The body must be an InputStream. An IOException from building or handling the
            // TextResponse becomes onFailure with status 0, a null response and the stack trace as
            // the message.
            onSuccess(statusCode, new TextResponse((InputStream) response.getBody()), message);
        } catch (IOException e) {
            e.printStackTrace();
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            onFailure(0, (TextResponse) null, sw.toString());
        }
    }

    @Override
    public final void onFailure(int statusCode, ResponseBody2 response, String message) {
        onFailure(statusCode, (TextResponse) null, message);
    }
}
