package com.elvano.sanguohero.tools;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * In-game browser: a full-screen dialog with a title above a web view. Links open inside the web
 * view; back closes the dialog.
 */
public class BrowerDialog extends Dialog {
    private TextView mTitleView;
    private WebView mWebView;

    @SuppressLint("SetJavaScriptEnabled")
    public BrowerDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        mTitleView = new TextView(context);
        mTitleView.setBackgroundColor(Color.DKGRAY);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setTextSize(18);
        mTitleView.setPadding(20, 10, 20, 10);

        mWebView = new WebView(context);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Without a client a link or a redirect is handed to another app.
        mWebView.setWebViewClient(new WebViewClient());

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(mTitleView);
        layout.addView(mWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setUrl(String url) {
        mWebView.loadUrl(url);
    }

    public void setDialogTitle(String title) {
        mTitleView.setText(title);
    }
}
