/*
 * Posts a URL-encoded form over HttpURLConnection and fills the callback's type parameter from the
 * answer by reflection. send runs onStart on the UI thread, then request and fromJson on a
 * background thread, then onSuccess or onFailure back on the UI thread. The background step
 * returns either the parsed value or an HttpException through one Object, so onPostExecute can
 * tell them apart. fromJson recurses through nested objects and lists.
 */
package com.elvano.sdk.gtarcade.common.util;

import android.os.AsyncTask;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.gtarcade.callback.ProgressRequestCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Sends a form to the account server off the UI thread and hands its JSON answer, parsed into the
 * callback's type, back on the UI thread. Each JSON key fills the field of the same name; a
 * String callback gets the answer's text as it came.
 */
public class GtarcadeHttp {
    /**
     * Milliseconds, used for both the connect and the read timeout, so a stalled step fails after
     * 15 seconds.
     */
    private static final int TIMEOUT = 15 * 1000;

    public GtarcadeHttp() {
    }

    /**
     * AsyncTask.execute must be called on the UI thread. onPreExecute and onPostExecute, which
     * drive the callback's dialog, then run there.
     */
    public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
            final ProgressRequestCallback<T> callback) {
        new AsyncTask<Void, Void, Object>() {

            @Override
            protected void onPreExecute() {
                callback.onStart();
            }

            @Override
            protected Object doInBackground(Void... voids) {
                try {
                    String body = request(method, url, params);
                    // T is read from the callback's direct superclass, so the callback must be a
                    // subclass naming a concrete class, as in new
                    // ProgressRequestCallback<User>(context) {...}. Otherwise this cast throws and
                    // the request is reported as a failure.
                    Class<?> type = (Class<?>) ((ParameterizedType) callback.getClass()
                            .getGenericSuperclass()).getActualTypeArguments()[0];
                    // Only String skips parsing. Any other T needs the body to be a JSON object,
                    // so an array or plain text fails here.
                    return type == String.class ? body : fromJson(new JSONObject(body), type);
                } catch (Exception e) {
                    // Every failure is wrapped so it can be routed to onFailure: the network, a
                    // non-200 status, the JSON or reflection.
                    return new HttpException(e);
                }
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void onPostExecute(Object result) {
                if (result instanceof HttpException) {
                    HttpException error = (HttpException) result;
                    // The message passed on is the cause's toString, for a bad status the
                    // IOException text with its code and URL.
                    callback.onFailure(error, error.getCause().toString());
                } else {
                    callback.onSuccess((T) result);
                }
            }
        }.execute();
    }

    private static String request(HttpRequest.HttpMethod method, String url, RequestParams params) throws Exception {
        StringBuilder form = new StringBuilder();
        // Joins name=value pairs with '&' in the map's iteration order, both sides UTF-8
        // URL-encoded. For {a=1, b=x y} this gives a=1&b=x+y. A null value becomes the text null.
        for (Map.Entry<String, String> param : params.getBodyParams().entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod(method.name());
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // Only 200 counts as success. Any other code, including other 2xx codes, throws with
            // the code and URL.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode() + " " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0;) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            // Runs on success and failure alike, so the connection is always released.
            connection.disconnect();
        }
    }

    /**
     * Makes an instance through the no-argument constructor, whatever its visibility. It then
     * fills each non-static declared field whose key is present and not null; other fields keep
     * their defaults. Inherited fields are not visited.
     */
    private static Object fromJson(JSONObject json, Class<?> type) throws Exception {
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object result = constructor.newInstance();
        for (Field field : type.getDeclaredFields()) {
            String name = field.getName();
            if (Modifier.isStatic(field.getModifiers()) || !json.has(name) || json.isNull(name)) {
                continue;
            }
            field.setAccessible(true);
            Class<?> fieldType = field.getType();
            // int, long, boolean and String are read directly, and any other type is read as a
            // nested JSON object. Example: {"status":1,"msg":"ok"} into a class with int status
            // and String msg sets 1 and "ok".
            if (fieldType == int.class) {
                field.setInt(result, json.getInt(name));
            } else if (fieldType == long.class) {
                field.setLong(result, json.getLong(name));
            } else if (fieldType == boolean.class) {
                field.setBoolean(result, json.getBoolean(name));
            } else if (fieldType == String.class) {
                field.set(result, json.getString(name));
            } else if (fieldType == List.class) {
                // The field must be declared with a type argument, such as List<User>, for this
                // cast to work. Each array element must be a JSON object.
                Class<?> itemType = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                JSONArray array = json.getJSONArray(name);
                List<Object> list = new ArrayList<Object>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(fromJson(array.getJSONObject(i), itemType));
                }
                field.set(result, list);
            } else {
                field.set(result, fromJson(json.getJSONObject(name), fieldType));
            }
        }
        return result;
    }
}
