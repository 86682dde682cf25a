/*
 * Shows the page named by the "url" intent extra in a WebView, with a close button that finishes
 * the activity. SplashActivity's agreement dialog starts it when a policy link is tapped.
 */
package cn.bellera.ui.agreement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import cn.bellera.R;

public class AgreementActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);

        ImageButton btn_close = findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        // JavaScript and file access are turned on before the page loads, so they apply to its
        // first render.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webView.setWebChromeClient(new MyWebClient());

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        // The address comes only from the caller's "url" extra, which SplashActivity.MyClickSpan
        // fills with the tapped link.
        webView.loadUrl(url);
    }


    /**
     * Passes progress to the default WebChromeClient and adds nothing of its own.
     */
    class MyWebClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

}
