/*
 * Shows a captcha row: an InputLayout text field beside an image fetched over HTTP, kept hidden
 * until show is called. show and refresh each start a new CaptchaAsyncTask with a URL that carries
 * the app id. The task downloads the image off the main thread and stores the key from the
 * response header in mCaptchaKey. It then sets the bitmap on the image view on the UI thread.
 * refresh sends the last stored key back, so it depends on an earlier response having supplied
 * one.
 */
package com.elvano.sdk.gtarcade.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvano.android.framework.util.LogUtils;
import com.elvano.sdk.gtarcade.SdkManager;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.common.util.ToastUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.constant.H;

import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;

public class CaptchaLayout extends LinearLayout {
    /**
     * This name is used both as the response header that carries the key and as the query
     * parameter in the refresh URL.
     */
    private static final String KEY_CAPTCHA = "captcha_key";
    private ImageView mImageView;
    private InputLayout mInputLayout;
    /**
     * The background task writes this field and the UI thread reads it. It stays null until a
     * response carries the header.
     */
    private String mCaptchaKey;
    private int mLayoutWidth;

    public CaptchaLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mLayoutWidth = LayoutUtils.getLayoutWidth(context);

        LayoutParams parentParams = new LayoutParams(LayoutParams.MATCH_PARENT, 94 * mLayoutWidth / 600);
        parentParams.topMargin = 20 * mLayoutWidth / 600;
        setLayoutParams(parentParams);

        mImageView = createCaptcha(context);
        mInputLayout = new InputLayout(context);

        mInputLayout.setTextSize(30 * mLayoutWidth / 600);
        // The field takes whatever width is left after the fixed 175/600 image and a 20/600 gap.
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        params.rightMargin = 20 * mLayoutWidth / 600;
        mInputLayout.setLayoutParams(params);
        mInputLayout.setHint(Tools.getString(context, "gta_input_verification_code"));
        addView(mInputLayout);
        addView(mImageView);
        // The row starts hidden, and isCorrect only checks the field while the row is shown, so a
        // hidden captcha never fails validation.
        setVisibility(View.GONE);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    private ImageView createCaptcha(Context context) {
        LayoutParams params = new LayoutParams(175 * mLayoutWidth / 600, LayoutParams.MATCH_PARENT);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // tapping the image loads a new captcha
        imageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        return imageView;
    }

    public void show(String captchaKey) {
        // isShown is also false when an ancestor is hidden. Setting this view VISIBLE does not
        // change its ancestors.
        if (!isShown())
            setVisibility(View.VISIBLE);
        CaptchaAsyncTask captchaAsyncTask = new CaptchaAsyncTask();
        // The first request sends the app id and device id. The key for later refreshes comes back
        // in the response header.
        String url = H.SHOW_CAPTCHA() + "?app_id=" + SdkManager.getInstance().getConfig().getAppId() + "&device_id=" + Tools.getDeviceId(getContext());
        captchaAsyncTask.execute(url);
    }

    public void refresh() {
        // The typed code is cleared so an answer for the old image is not carried over.
        mInputLayout.setEditText("");
        CaptchaAsyncTask captchaAsyncTask = new CaptchaAsyncTask();
        String url = H.REFRESH_CAPTCHA() +
                "?app_id=" + SdkManager.getInstance().getConfig().getAppId()
                + "&" + KEY_CAPTCHA + "=" + mCaptchaKey;
        captchaAsyncTask.execute(url);
    }

    public String getCaptchaKey() {
        return mCaptchaKey;
    }

    public boolean isCorrect() {
        boolean result = true;
        // This fails, and shows a toast, only when the row is visible and the field is empty. A
        // hidden row always counts as correct.
        if (isShown() && mInputLayout.getText().length() <= 0) {
            ToastUtils.show(getContext(), Tools.getString(getContext(), "gta_input_verification_code"));
            result = false;
        }
        return result;
    }

    public String getText() {
        return mInputLayout.getText();
    }

    public void setInputType(int type) {
        mInputLayout.setInputType(type);
    }


    /**
     * doInBackground runs on a worker thread. onPostExecute runs on the UI thread, which is the
     * only place the image view is touched.
     */
    private class CaptchaAsyncTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            String path = params[0];
            LogUtils.e(path);
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(path);

            try {
                HttpParams httpParams = httpClient.getParams();
                // Only the connection timeout is set here: 5 * 1000 = 5000 ms.
                httpParams.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5 * 1000);
                HttpResponse httpResponse = httpClient.execute(httpGet);

                // A response other than 200 falls through to return null, so the previous image
                // stays in place.
                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    // the server returns the captcha key in a response header
                    Header[] hs = httpResponse.getHeaders(KEY_CAPTCHA);
                    HttpEntity httpentity = httpResponse.getEntity();
                    InputStream inputStream = httpentity.getContent();
                    // The key is replaced only when the header is present. Otherwise the previous
                    // key is kept.
                    if (hs != null && hs.length > 0) {
                        mCaptchaKey = hs[0].getValue();
                    }

                    // BitmapFactory returns null for data it cannot decode, which ends the same
                    // way as a failed request.
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

                    inputStream.close();

                    return bitmap;
                }
            } catch (Exception e) {
                // Any failure is logged and the method goes on to return null.
                LogUtils.v(e.getMessage(), e);
            } finally {
                // Each task creates its own client, and this shuts it down on every path,
                // including success, failure and exceptions.
                httpClient.getConnectionManager().shutdown();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // A null result leaves the current image unchanged.
            if (result != null)
                mImageView.setImageBitmap(result);
        }
    }
}
