/*
 * Shows one web page in a WebView under the app's toolbar: the intent's model supplies the title
 * and URL, the client shows the progress bar around each page load, and the up arrow closes the
 * screen.
 */
package com.zenmevex.homegardeningapp.activities

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.databinding.WebPageBinding
import app.image.loader.AppPrefs
import app.model.WebPageModel

/** Shows the page of the WebPageModel given as "agr_web_model" (title and URL), with a progress bar while it loads. */
class WebPageActivity : AppCompatActivity() {

    lateinit var binding: WebPageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebPageBinding.inflate(layoutInflater)
        setContentView(binding.coordinatorRoot)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing extra, or an object of another type, makes this cast throw, so callers must
        // put a WebPageModel under this key.
        val model = intent.getSerializableExtra("agr_web_model") as WebPageModel
        title = model.title
        // With a client set and no URL override, links open inside this WebView rather than in a
        // browser.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                binding.progressBar.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String?) {
                binding.progressBar.visibility = View.GONE
            }
        }
        // Loaded after the client is set, so the first page already shows the progress bar.
        binding.webView.loadUrl(model.url)

        // Keep the screen awake if set in settings
        if (AppPrefs.companion.getString(this, "pref_awake", "awake_no") == "awake_yes") {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
