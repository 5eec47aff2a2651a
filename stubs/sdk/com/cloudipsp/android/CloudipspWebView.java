// Stand-in for the Fondy (Cloudipsp) Android SDK's CloudipspWebView, which no registry serves: the view that would show
// the bank's 3-D Secure page. The stand-in's payments need no 3-D Secure step, so it stays as laid out.
package com.cloudipsp.android;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CloudipspWebView extends WebView {
    public CloudipspWebView(Context context) {
        super(context);
    }

    public CloudipspWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
