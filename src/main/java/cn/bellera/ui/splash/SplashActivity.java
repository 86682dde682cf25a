/*
 * Runs the launch screen. It first compares the stored version code with the installed one. A
 * first install or an upgrade gets a three-page local guide. Otherwise it asks the presenter for a
 * remote splash image and counts down four seconds before opening the main web page. go2NextPage
 * is the common exit: it clears the first-install flag, records the version code and finishes.
 * Until the user agrees, a privacy dialog sits on top; agreeing is saved and broadcast. Presenter
 * callbacks post their UI work through runOnUiThread.
 */
package cn.bellera.ui.splash;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bellera.R;
import cn.bellera.base.BaseActivity;
import cn.bellera.net.UrlUtils;
import cn.bellera.ui.agreement.AgreementActivity;
import cn.bellera.ui.entities.BannerBeans;
import cn.bellera.ui.web.MyWebActivity;
import cn.bellera.utils.LocalVersionUtils;
import cn.bellera.utils.MmkvUtil;

import com.bumptech.glide.Glide;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;

public class SplashActivity extends BaseActivity implements SplashContract.View {

    @BindView(R.id.layout_splash_img)
    ImageView mLayoutSplashImg;
    @BindView(R.id.layout_splash_img_txt)
    ImageView mLayoutSplashImgTxt;
    @BindView(R.id.layout_splash_btn_skip)
    RelativeLayout mLayoutSplashBtnSkip;
    @BindView(R.id.layout_splash_btn_skip_img)
    ImageView mLayoutSplashBtnSkipImg;
    @BindView(R.id.layout_splash_btn_skip_tv)
    TextView mLayoutSplashBtnSkipTv;
    @BindView(R.id.xbanner)
    XBanner mXBanner;
    @BindView(R.id.layout_splash_content)
    RelativeLayout mLayoutSplashContent;
    /**
     * Created only on the non-guide path; it stays null while the guide banner is shown.
     */
    SplashContract.Presenter presenter;
    /**
     * Set when the remote image arrives; its link is what makes a tap on the image navigate.
     */
    SplashEntity.ListsEntity splashEntity;
    /**
     * Null until startCountDown runs, which is why the skip handler and onDestroy check it first.
     */
    CountDownTimer timer;
    ArrayList<BannerBeans> listBanner;

    @Override
    protected int getContentViewId() {
        return R.layout.layout_splash;
    }

    @Override
    protected void initTitleBar() {
        // Binds the annotated fields and the image click handler through the generated
        // SplashActivity_ViewBinding.
        ButterKnife.bind(this);
        immersionBar.reset()
                .flymeOSStatusBarFontColor(R.color.color_black)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.color_black)
                .init();
    }

    @Override
    public void hideAll() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void initViews() {
        // Order matters: the version check may set the first-install flag, and initView reads that
        // flag right after to choose guide or splash. The agreement dialog is shown on either
        // path.
        checkIsUpdateVersion();
        initView();
        agreementDialog();
    }

    @Override
    protected int getImmersionBackId() {
        return 0;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onEmpty() {

    }

    /**
     * 检查版本是否更新，更新后按第一次安装处理
     */
    private void checkIsUpdateVersion() {
        int nowVersionCode = MmkvUtil.getNowVersionCode();
        int localCode = LocalVersionUtils.getLocalVersion(this);
        // For example, stored 5 and installed 6 mark an upgrade, so the guide shows again; equal
        // codes leave the flag as it is.
        if (localCode > nowVersionCode) {
            MmkvUtil.setIsFirstInstall();
        }
    }

    /**
     * Description：初始化view
     */
    private void initView() {
        //判断是否是第一次安装APP
        if (MmkvUtil.getIsFirstInstall()) {
            //第一次安装显示向导页
            mLayoutSplashContent.setVisibility(View.GONE);
            mXBanner.setVisibility(View.VISIBLE);
            initBanner();
            // Returning here skips the presenter, the skip handler and the countdown; the guide is
            // left only through its last page.
            return;
        } else {
            //不是第一次安装获取splash图片
            presenter = new SplashPresenter(this);
        }

        //点击跳过直接跳转到下一页
        mLayoutSplashBtnSkipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timer != null) {
                    timer.cancel();
                }
                // On this path the flag was false when initView ran, so this first branch applies
                // only if the flag has changed since.
                if (MmkvUtil.getIsFirstInstall()) {
                    //第一次安装显示向导页
                    mLayoutSplashContent.setVisibility(View.GONE);
                    mXBanner.setVisibility(View.VISIBLE);
                } else {
                    go2NextPage();
                }
            }
        });

        // presenter is non-null here because the guide path returned above.
        checkSplashImg();
    }

    private void initBanner() {
        listBanner = new ArrayList<BannerBeans>();
        listBanner.add(new BannerBeans(R.mipmap.splash_1, ""));
        listBanner.add(new BannerBeans(R.mipmap.splash_2, ""));
        listBanner.add(new BannerBeans(R.mipmap.splash_3, ""));
        mXBanner.setBannerData(R.layout.item_banner_list, listBanner);
        //加载向导页图片
        mXBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                BannerBeans bannerBeans = (BannerBeans) model;
                //加载本地图片资源
                ((ImageView) view.findViewById(R.id.item_banner_list_img)).setImageResource(bannerBeans.getUrl());
            }
        });

        mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // With three pages, only a tap at position 2 (the last) ends the guide; taps on
                // earlier pages do nothing.
                if (position == listBanner.size() - 1) {
                    go2NextPage();
                }
            }
        });
    }

    /**
     * Description：请求splash图片信息
     */
    private void checkSplashImg() {
        presenter.getSplashImg();
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // 4秒倒计时 间隔一秒
        timer = new CountDownTimer(4 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The skip control appears on the first tick, so it shows only after an image
                // (remote or fallback) has been set.
                if (mLayoutSplashBtnSkip.getVisibility() == View.GONE) {
                    mLayoutSplashBtnSkip.setVisibility(View.VISIBLE);
                }
                mLayoutSplashBtnSkipTv.setText("跳过 " + millisUntilFinished / 1000 + " s");
                if (millisUntilFinished / 1000 == 0) {
                    mLayoutSplashBtnSkipTv.setText("加载中..");
                }
            }

            @Override
            public void onFinish() {
                // Reaching the end is the normal exit when the user neither skips nor taps the
                // image.
                go2NextPage();
            }
        }.start();
    }

    private void go2NextPage() {
        // Both values are saved here, so later launches skip the guide until the installed version
        // code rises again.
        MmkvUtil.setNotFirstInstall();//标记为非第一次安装
        MmkvUtil.saveNowVersionCode(LocalVersionUtils.getLocalVersion(this));  // 存储当前版本号
        MyWebActivity.startActivity(this, UrlUtils.mainDomain, "", "", 1);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消倒计时
        if (timer != null) {
            // Cancelling stops onFinish from opening the web page after this activity is
            // destroyed.
            timer.cancel();
        }
    }

    @Override
    public void showSplashImg(SplashEntity.ListsEntity data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Glide.with(SplashActivity.this)
                        .asBitmap()
                        .load(data.getTpdz())
                        .into(mLayoutSplashImg);
                // Stored before the countdown starts, so a tap on the image during the countdown
                // can use its link.
                splashEntity = data;
                startCountDown();
            }
        });
    }

    @Override
    public void getSplashImgError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When the fetch fails, the bundled image is shown and the same countdown runs, so
                // startup still moves on.
                mLayoutSplashImg.setImageResource(R.mipmap.back_splash);
                startCountDown();
            }
        });
    }

    @OnClick(R.id.layout_splash_img)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_splash_img:
                // In guide mode a tap is ignored; otherwise the image navigates only if a
                // non-empty link was received.
                if (!MmkvUtil.getIsFirstInstall()) {
                    //只有当不是第一次安装的情况下才允许进行页面跳转
                    if (splashEntity != null && !TextUtils.isEmpty(splashEntity.getTplj())) {
                        // timer is non-null here, because splashEntity is set in the same runnable
                        // just before startCountDown creates it.
                        timer.cancel();
                        MyWebActivity.startActivity(this, splashEntity.getTplj(), "", "", 2);
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * Description：协议
     */
    private void agreementDialog() {
        // The saved agreement makes later launches return here without showing the dialog.
        if (MmkvUtil.getIsHasAgree())
            return;
        Spanned spanned = Html.fromHtml("<font size=\"5\" color=\"#000000\" >" + "欢迎使用“示例App”！我们非常重视您的个人信息和隐私保护。在您使用\"示例App\"服务之前，请仔细阅读 " + "</font>" + "<a href=\"http://app.example/ysxy.html\" >" + "《示例App隐私政策》" + "</a>"
                + " 和 " + "<a href=\"http://app.example/yhxy.html\">" + "《示例App用户协议》" + "</a>" + "，" + "<font size=\"5\", color=\"#000000\" >" + "我们将严格按照经您同意的各项条款使用您的个人信息以便为您提供更好的服务请您同意此政策和协议。" + "\n "
                + "<br> " + "请点击“同意“开始使用我们的产品和服务，我们将尽全力保护您的个人信息安全。" + "</font>"
                + "");
        View dialogView = View.inflate(this, R.layout.dialog_agreement, null);

        TextView tv_content = dialogView.findViewById(R.id.tv_content);
        tv_content.setText(spanned);
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());

        //去掉下划线
        Spannable sp = (Spannable) tv_content.getText();
        // Collects the link spans that Html.fromHtml created, so their ranges can be reused on the
        // copy below.
        URLSpan[] urls = sp.getSpans(0, sp.length(), URLSpan.class);
        SpannableStringBuilder style = new SpannableStringBuilder(sp);
        // clearSpans removes every span on the copy, including the original URLSpans and font
        // spans, so only the replacement spans added below remain.
        style.clearSpans();// should clear old spans
        for (URLSpan url : urls) {
            MyClickSpan myURLSpan = new MyClickSpan(url.getURL());
            // Each replacement covers exactly the original link's start and end, since style holds
            // the same text as sp.
            style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_content.setText(style);

        final AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogView).create();
        // Back presses and outside taps cannot dismiss it, so the user has to choose one of the
        // two buttons.
        dialog.setCancelable(false);
        dialog.show();
        Button btn_cancel = dialogView.findViewById(R.id.btn_cancel);
        Button btn_ok = dialogView.findViewById(R.id.btn_ok);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Declining also closes the splash screen.
                finish();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MmkvUtil.setIsHasAgree(true);
                // Announces the agreement under the action "PrivacyAgreement" with isAgree true,
                // for any receiver registered for that action.
                Intent intent=new Intent("PrivacyAgreement");
                intent.putExtra("isAgree",true);
                sendBroadcast(intent);
                dialog.dismiss();
            }
        });
    }

    /**
     * Replaces URLSpan so that links keep a color, lose the underline, and open in
     * AgreementActivity instead of the default view intent.
     */
    class MyClickSpan extends ClickableSpan {

        private String url;

        public MyClickSpan(String url) {
            this.url = url;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // linkColor is set before calling super, because the base class paints the text with
            // it and turns the underline on; the underline is then turned off below.
            ds.linkColor = ContextCompat.getColor(getApplicationContext(), android.R.color.holo_blue_dark);
            super.updateDrawState(ds);
            // 设置超链接无下划线
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(SplashActivity.this, AgreementActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }
}
