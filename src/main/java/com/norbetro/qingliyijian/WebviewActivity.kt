/*
 * Shows a title and loads a web page, both taken from the extras that start puts in the intent. No
 * generated binding class is used. createBinding inflates activity_webview itself and wraps its
 * root in a ViewBinding lambda, so initView finds views by id.
 */
package com.norbetro.qingliyijian

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.norbetro.qingliyijian.core.common.base.BaseActivity
import com.tigeryear.tigerfastdiuduiiclean.R

class WebviewActivity : BaseActivity<ViewBinding>() {

    companion object {
        fun start(context: Context, title: String, url: String) {
            val starter = Intent(context, WebviewActivity::class.java)
            starter.putExtra("title", title)
            starter.putExtra("url", url)
            context.startActivity(starter)
        }
    }

    override fun createBinding(): ViewBinding {
        val root: View = layoutInflater.inflate(R.layout.activity_webview, null)
        // ViewBinding has the single method getRoot, so this lambda returning root implements it.
        return ViewBinding { root }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupBaseViews()
        findViewById<TextView>(R.id.title)!!.text = intent.getStringExtra("title")
        // A missing url extra loads an empty string instead of passing null.
        findViewById<WebView>(R.id.web_view)!!.loadUrl(intent.getStringExtra("url").orEmpty())
    }
}
