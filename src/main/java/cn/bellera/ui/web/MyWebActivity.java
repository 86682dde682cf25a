/*
 * Hosts a WebView. Its url, title, share text and type come from the launch intent. Type 1 hides
 * the title row and starts an XUpdate check after loading. Closing a type 2 page opens the main
 * domain as type 1. When the page asks for a file, the callback is stored and the base class
 * camera permission flow runs. The chosen Uri is then sent back once through onFileChosen, or null
 * if permission is refused or the picker is cancelled.
 */
package cn.bellera.ui.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bellera.R;
import cn.bellera.base.BaseFileSubmitActivity;
import cn.bellera.net.UrlUtils;

import com.xuexiang.xupdate.XUpdate;

/**
 * 网页容器：type 1 首页（无标题栏，检查更新），type 2 启动页广告
 */
public class MyWebActivity extends BaseFileSubmitActivity {

    /**
     * Request code that links onActivityResult back to the file picker started in initPermission.
     */
    private static final int REQUEST_FILE_CHOOSER = 1001;

    @BindView(R.id.rll_title)
    LinearLayout rll_title;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.pb_loading)
    ProgressBar pb_loading;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.tv_share)
    TextView tv_share;

    private String url;
    private String title;
    private String shareText;
    private int type;
    /**
     * Pending WebView file-chooser callback. onFileChosen clears it after answering, so one
     * callback is never answered twice.
     */
    private ValueCallback<Uri[]> filePathCallback;

    public static void startActivity(Context context, String url, String title, String shareText, int type) {
        Intent intent = new Intent(context, MyWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("shareText", shareText);
        intent.putExtra("type", type);
        // A context that is not an Activity, such as the Application, needs FLAG_ACTIVITY_NEW_TASK
        // to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String url) {
        // Short form opens as type 2, the splash-ad mode, with an empty title and share text.
        startActivity(context, url, "", "", 2);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_web;
    }

    @Override
    protected void initTitleBar() {
        // Views are bound here because this is the first hook after setContentView, and initViews
        // depends on them.
        ButterKnife.bind(this);
        immersionBar.statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void initViews() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        shareText = getIntent().getStringExtra("shareText");
        // A missing type defaults to 0, which matches neither the type 1 nor the type 2 branches.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            rll_title.setVisibility(View.GONE);
        }
        tvTitle.setText(title);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pb_loading.setProgress(newProgress);
                // Progress 40 shows the bar; progress 100 hides it.
                pb_loading.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The page title is used only when the intent gave no title, so an explicit title
                // always wins.
                if (TextUtils.isEmpty(title)) {
                    tvTitle.setText(pageTitle);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                filePathCallback = callback;
                initPermission();
                // Returning true means this activity now owns the callback and must answer it,
                // even if only with null.
                return true;
            }
        });
    }

    @Override
    protected void processLogic() {
        webView.loadUrl(url);
        if (type == 1) {
            // Only the type 1 home page checks for updates.
            XUpdate.get().update(this, UrlUtils.getUpdateInfo);
        }
    }

    @Override
    protected int getImmersionBackId() {
        return 0;
    }

    /**
     * 选择文件前申请相机与存储权限，拒绝时告知网页未选择文件
     */
    @Override
    protected void initPermission() {
        // The first lambda runs on refusal and answers the page with null. The second opens a
        // chooser for any openable file type.
        setListener(() -> onFileChosen(null), () -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(Intent.createChooser(intent, "选择文件"), REQUEST_FILE_CHOOSER);
        });
        // Starts the base class camera permission request. The listeners set above decide what
        // happens next.
        permissionCarmera();
    }

    private void onFileChosen(Uri[] result) {
        if (filePathCallback != null) {
            // The WebView treats null as "nothing chosen".
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILE_CHOOSER) {
            // A cancelled result, missing data or a missing Uri all become null. A single Uri
            // becomes a one-element array.
            Uri uri = resultCode == RESULT_OK && data != null ? data.getData() : null;
            onFileChosen(uri == null ? null : new Uri[]{uri});
        }
    }

    @OnClick({R.id.tv_close, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                if (type == 2) {
                    // The splash-ad page opens the home page before finishing itself.
                    startActivity(this, UrlUtils.mainDomain, "", "", 1);
                }
                finish();
                break;
            case R.id.tv_share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // Falls back to the shown title when no share text was given. The url is appended
                // after a space, so title "A" and url "u" give "A u".
                String text = TextUtils.isEmpty(shareText) ? tvTitle.getText().toString() : shareText;
                share.putExtra(Intent.EXTRA_TEXT, text + " " + url);
                startActivity(Intent.createChooser(share, "分享"));
                break;
        }
    }
}
