/**
 * Stand-in for a ShareSDK share platform. share() reports to the listener as a share would: an
 * empty text is an error, anything else completes, with the text and image in the result.
 */
package cn.sharesdk.framework;

import android.util.Log;

import java.util.HashMap;

public class Platform {
    private static final int ACTION_SHARE = 1;
    private final String mName;
    private PlatformActionListener mListener;

    Platform(String name) {
        mName = name;
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        mListener = l;
    }

    public void share(Platform.ShareParams params) {
        if (params.mText == null || params.mText.length() == 0) {
            mListener.onError(this, ACTION_SHARE, new IllegalArgumentException(mName + ": empty share text"));
            return;
        }
        Log.i("ShareSDK", mName + " share: " + params.mText + " " + params.mImageUrl);
        HashMap<String, Object> res = new HashMap<String, Object>();
        res.put("text", params.mText);
        res.put("imageUrl", params.mImageUrl);
        mListener.onComplete(this, ACTION_SHARE, res);
    }

    public static class ShareParams {
        private String mText;
        private String mImageUrl;

        public ShareParams() {
        }

        public void setText(String text) {
            mText = text;
        }

        public void setImageUrl(String imageUrl) {
            mImageUrl = imageUrl;
        }
    }
}
