/*
 * Shows a web page in a WebView, taking the page address and the action bar title from the "url"
 * and "title" arguments. BaseFragment's initViews hook runs the action bar setup, then the WebView
 * setup, then the load. That order installs the client before loadUrl, so the first page already
 * hides the progress bar when it finishes and has its links intercepted. The progress bar is shown
 * when a load starts and hidden in onPageFinished.
 */
package com.telnelia.whitelabelblank.contactus

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.telnelia.whitelabelblank.base.BaseFragment
import com.telnelia.whitelabelblank.view.actionbar.ActionBarBackTitle
import ua.com.evos.taxi312.R

class WebViewFragment : BaseFragment() {

    private var url: String? = null
    private var title: String? = null

    private fun loadPage() {
        // The local copy lets the null check smart-cast; with no url, nothing loads and the
        // progress bar keeps its layout state.
        val url = url
        if (url != null) {
            val progressBar = view?.findViewById<ProgressBar>(R.id.progressBar)
            progressBar?.visibility = View.VISIBLE
            requireView().findViewById<WebView>(R.id.wvTaxiInfo)!!.loadUrl(url)
        }
    }

    private fun setupActionBar() {
        // Without a title argument the action bar keeps whatever title the layout gives it.
        if (title != null) {
            requireView().findViewById<ActionBarBackTitle>(R.id.action_bar)!!.setTitle(title)

        }
        requireView().findViewById<ActionBarBackTitle>(R.id.action_bar)!!
                .setOnBackButtonClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        clearBackStack()
                    }
                })
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        val webView = requireView().findViewById<WebView>(R.id.wvTaxiInfo)!!
        // JavaScript and DOM storage are on; file access, databases and the app cache are off;
        // scripts cannot open windows on their own.
        webView.settings.run {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = false
            setAppCacheEnabled(false)
            domStorageEnabled = true
            loadsImagesAutomatically = true
            allowFileAccess = false
            databaseEnabled = false
        }
        // Every link is opened inside this WebView.
        webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Goes through the fragment's view, which is null once that view is gone, so the
                // safe calls then do nothing.
                val progressBar = this@WebViewFragment.view?.findViewById<ProgressBar>(R.id.progressBar)
                progressBar?.visibility = View.GONE
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Loading the URL here and returning true keeps the navigation inside this WebView
                // instead of handing it to another app.
                view?.loadUrl(request?.url.toString())
                return true
            }

            // Older overload of the same callback, handled the same way; a null url throws at the
            // !!.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view?.loadUrl(url!!)
                return true
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_web_view, container, false)
    }

    override fun initViews(view: View) {
        super.initViews(view)
        // Both are read from the fragment arguments and stay null when absent.
        url = arguments?.getString("url")
        title = arguments?.getString("title")
        setupActionBar()
        setupWebView()
        loadPage()
    }
}
