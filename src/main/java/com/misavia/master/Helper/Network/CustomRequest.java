/*
 * Volley request that sends a string map as form fields and turns the reply body into a
 * JSONObject. Volley calls getParams when it builds the body and parseNetworkResponse on a worker
 * thread. It then calls deliverResponse with the parsed object, which passes it to the stored
 * listener. Bad charsets or non-JSON bodies become a ParseError, which goes to the error listener
 * instead.
 */
package com.misavia.master.Helper.Network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends params as a form body and delivers the answer as a JSONObject.
 */
public class CustomRequest extends Request<JSONObject> {
    private Listener<JSONObject> mListener;
    private Map<String, String> mParams;

    public CustomRequest(int pMethod, String pUrl, Map<String, String> pParams,
                         Listener<JSONObject> pListener, ErrorListener pErrorListener) {
        super(pMethod, pUrl, pErrorListener);
        mListener = pListener;
        mParams = pParams;
    }

    @Override
    protected Map<String, String> getParams() {
        // The map is returned as given; Volley's default body encoding writes each entry
        // URL-encoded, so "a day" goes out as a+day.
        return mParams;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse pResponse) {
        try {
            String json = new String(pResponse.data, HttpHeaderParser.parseCharset(pResponse.headers));
            // Cache headers come from the same response, so Volley's cache can keep the parsed
            // reply.
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(pResponse));
        } catch (UnsupportedEncodingException | JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject pResponse) {
        mListener.onResponse(pResponse);
    }
}
