/*
 * Builds requests through NoHttp and queues them on the AXHttpReuqester singleton: string or JSON
 * requests from a URL, each with or without needEncrypt, a POST carrying a JSON body, and file
 * downloads. Every non-download request is queued with what 0. Downloads use the URL's hashCode
 * instead, which is the key AXDownloadManager relies on to match callbacks. getStringContent reads
 * a whole Reader into one string.
 */
package com.ax.ad.cpc.http;

import com.ax.ad.cpc.http.download.DownloadListener;
import com.ax.ad.cpc.http.download.DownloadRequest;
import com.ax.ad.cpc.http.rest.JsonObjectRequest;
import com.ax.ad.cpc.http.rest.Request;
import com.ax.ad.cpc.http.rest.Response;
import com.ax.ad.cpc.http.rest.StringRequest;
import com.ax.ad.cpc.util.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

import org.json.JSONObject;

public class AXHttpUtil {
    public static void requestWithoutEnc(String url, HttpListener<String> httpListener) {
        StringRequest stringRequest = NoHttp.createStringRequest(url);
        AXHttpReuqester.getInstance().addRequest(0, stringRequest, httpListener);
    }

    /**
     * 只上报url，不需要得到上报结果
     * @param url 上报url
     */
    public static void requestWithoutEnc(String url){
        // The listener has empty methods, so the response and any failure are dropped.
        requestWithoutEnc(url,  new HttpListener<String>() {
            @Override
            public void onSuccess(int what, Response<String> response) {

            }

            @Override
            public void onFailure(int what, Response<String> response) {

            }
        });
    }

    public static void requestWithEnc(String url) {
        requestWithEnc(url, new HttpListener<String>() {
            @Override
            public void onSuccess(int what, Response<String> response) {

            }

            @Override
            public void onFailure(int what, Response<String> response) {

            }
        });
    }

    public static void requestWithEnc(String url, HttpListener<String> httpListener) {
        StringRequest stringRequest = NoHttp.createStringRequest(url);
        // This flag is the only difference from requestWithoutEnc.
        stringRequest.needEncrypt(true);
        AXHttpReuqester.getInstance().addRequest(0, stringRequest, httpListener);
    }

    public static void requestForJsonWithEnc(String url, HttpListener<JSONObject> httpListener) {
        JsonObjectRequest jsonRequest = NoHttp.createJsonObjectRequest(url);
        jsonRequest.needEncrypt(true);
        AXHttpReuqester.getInstance().addRequest(0, jsonRequest, httpListener);
    }

    public static void requestForJson(String url, HttpListener<JSONObject> httpListener) {
        JsonObjectRequest jsonRequest = NoHttp.createJsonObjectRequest(url);
        AXHttpReuqester.getInstance().addRequest(0, jsonRequest, httpListener);
    }

    public static void requestPost(String url, String json, HttpListener<String> httpListener) {
        Request<String> request;
        request = NoHttp.createStringRequest(url, RequestMethod.POST);
        LogUtils.d("请求参数: ------ " + json);
        // The JSON text is sent as given; it is only logged, not checked.
        request.setDefineRequestBodyForJson(json);
        AXHttpReuqester.getInstance().addRequest(0, request, httpListener);
    }


    public static void downloadFile(String url, String fileFolder, String fileName, boolean isDeleteOld, DownloadListener downloadListener) {
        LogUtils.d("isDeleteOld " + isDeleteOld);
        LogUtils.d("fileFolder " + fileFolder);
        DownloadRequest request = NoHttp.createDownloadRequest(url, fileFolder, fileName, true, isDeleteOld);
        // Changing this key breaks AXDownloadManager's lookup of notification, title and bean for
        // the download.
        AXHttpReuqester.getInstance().addDownload(url.hashCode(), request, downloadListener);
    }

    /**
     * readLine drops line terminators and the lines are joined without separators, so "a\nb" comes
     * back as "ab". The method is synchronized on the class, so concurrent calls run one at a
     * time.
     */
    public static synchronized String getStringContent(Reader reader) throws IOException {
        BufferedReader bufReader = new BufferedReader(reader);
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = bufReader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            // A read that breaks off is the caller's failure, not a shorter answer.
            e.printStackTrace();
            throw e;
        } finally {
            // The reader is closed on both success and failure; a failed close is only printed and
            // does not replace the result or the rethrown read error.
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
}
