/*
 * Wires SplashActivity's views for ButterKnife. The constructor finds each bound id under a root
 * view and casts it into the matching field. It also attaches a debounced click listener to the
 * splash image, which forwards to onViewClicked. unbind undoes this by clearing the fields and
 * detaching the listener, and it may run only once.
 */
package cn.bellera.ui.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bellera.R;

import com.stx.xhb.xbanner.XBanner;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View layoutSplashImgView;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description text names the field and method
    // for that error.
    view = Utils.findRequiredView(source, R.id.layout_splash_img, "field 'mLayoutSplashImg' and method 'onViewClicked'");
    target.mLayoutSplashImg = Utils.castView(view, R.id.layout_splash_img, "field 'mLayoutSplashImg'", ImageView.class);
    // Kept only so unbind can remove the click listener later.
    layoutSplashImgView = view;
    // The debounced listener drops a repeat click that arrives too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLayoutSplashImgTxt = Utils.findRequiredViewAsType(source, R.id.layout_splash_img_txt, "field 'mLayoutSplashImgTxt'", ImageView.class);
    target.mLayoutSplashBtnSkip = Utils.findRequiredViewAsType(source, R.id.layout_splash_btn_skip, "field 'mLayoutSplashBtnSkip'", RelativeLayout.class);
    target.mLayoutSplashBtnSkipImg = Utils.findRequiredViewAsType(source, R.id.layout_splash_btn_skip_img, "field 'mLayoutSplashBtnSkipImg'", ImageView.class);
    target.mLayoutSplashBtnSkipTv = Utils.findRequiredViewAsType(source, R.id.layout_splash_btn_skip_tv, "field 'mLayoutSplashBtnSkipTv'", TextView.class);
    target.mXBanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'mXBanner'", XBanner.class);
    target.mLayoutSplashContent = Utils.findRequiredViewAsType(source, R.id.layout_splash_content, "field 'mLayoutSplashContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutSplashImg = null;
    target.mLayoutSplashImgTxt = null;
    target.mLayoutSplashBtnSkip = null;
    target.mLayoutSplashBtnSkipImg = null;
    target.mLayoutSplashBtnSkipTv = null;
    target.mXBanner = null;
    target.mLayoutSplashContent = null;

    layoutSplashImgView.setOnClickListener(null);
    layoutSplashImgView = null;
  }
}
