/*
 * Sends GET and POST requests through the RequestQueue obtained from VolleySingleton and reports
 * to one Presenter. prepare is called before each request is queued, then success is called with
 * the body or error with the VolleyError. Every request gets the same retry policy and the
 * caller's tag. The last tag is remembered so that cancelRequest can drop those requests, but one
 * instance issuing several tags only keeps the most recent.
 */
package com.misavia.master.Helper.Network;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

import org.json.JSONObject;

/**
 * Get and Post requests
 */
public class VolleyRequest {
    /**
     * Timeout in milliseconds for each attempt, plus one retry; under Volley's DefaultRetryPolicy
     * the retry's timeout is increased by the backoff multiplier.
     */
    private final int mSocketTimeOut = 3000;
    private final int mRetries = 1;

    /**
     * Overwritten on every call, so cancelRequest reaches only requests carrying the latest tag.
     */
    private String mTag;
    private RequestQueue mRequestQueue;
    private Presenter mPresenter;

    public VolleyRequest(Presenter pPresenter) {
        mRequestQueue = VolleySingleton.getInstance().getRequestQueue();
        mPresenter = pPresenter;
    }


    /**
     * Post
     *
     * @param pTag         the tag for cancel request
     * @param pEndPointAPI the url
     * @param pParams      params
     */
    public void postRequest(String pTag, String pEndPointAPI, Map<String, String> pParams) {
        mTag = pTag;
        // prepare runs synchronously here; success or error arrives later through Volley's
        // delivery, which uses the main thread by default.
        mPresenter.prepare();
        // Built with the params map and a JSONObject listener, so success receives a JSONObject on
        // this path.
        CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.POST,
                pEndPointAPI,
                pParams,
                new Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        mPresenter.success(response);
                    }
                },
                new ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mPresenter.error(error);
                    }
                });

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(mSocketTimeOut, mRetries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        //Add Tag
        jsonObjectRequest.setTag(pTag);
        mRequestQueue.add(jsonObjectRequest);
    }


    /**
     * Get
     *
     * @param pTag         the tag for cancel request
     * @param pEndPointAPI the url
     * @param pType        return type ("JSON", "XML")
     */
    public void getRequest(String pTag, String pEndPointAPI, String pType) {
        mTag = pTag;

        // pType chooses the request class: "XML" delivers the raw body as a String and "JSON"
        // delivers a parsed JSONObject. Any other value queues nothing and never calls prepare,
        // and a null pType throws NullPointerException here.
        if (pType.equals("XML")) {
            mPresenter.prepare();
            // request string
            StringRequest stringRequest = new StringRequest(Request.Method.GET, pEndPointAPI,
                    new Listener<String>() {
                        @Override
                        public void onResponse(String pResponse) {
                            mPresenter.success(pResponse);
                        }
                    },
                    new ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            mPresenter.error(error);
                        }
                    }
            );
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(mSocketTimeOut, mRetries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            //Add Tag
            stringRequest.setTag(pTag);
            mRequestQueue.add(stringRequest);
        } else if (pType.equals("JSON")) {
            mPresenter.prepare();
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, pEndPointAPI,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            mPresenter.success(response);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            mPresenter.error(error);
                        }
                    }
            );

            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(mSocketTimeOut, mRetries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            //Add Tag
            jsonObjectRequest.setTag(pTag);
            mRequestQueue.add(jsonObjectRequest);
        }
    }


    /**
     * Cancel the Volley requests using the last used tag.
     */
    public void cancelRequest() {
        // Before any request mTag is null and nothing is cancelled; Volley delivers neither
        // success nor error for a cancelled request.
        if (mTag != null) {
            mRequestQueue.cancelAll(mTag);
        }
    }

    /**
     * Callback contract for every request made by one instance; success takes Object so it can
     * carry either a String or a JSONObject.
     */
    public interface Presenter {
        /**
         * Called before a request is sent
         */
        void prepare();

        /**
         * Success
         *
         * @param pResponse response
         */
        void success(Object pResponse);

        /**
         * Error
         *
         * @param pError error
         */
        void error(VolleyError pError);
    }


}
