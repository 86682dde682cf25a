/*
 * Binds the views of the web screen's layout to fields of a MyWebActivity and sends clicks on its
 * close and share views to the activity's onViewClicked method. The constructor looks up each view
 * by id under the given root and stores it on the activity. It also keeps the two clickable views
 * so that unbind can later remove their listeners and clear every field. unbind may be called only
 * once per binding.
 */
package cn.bellera.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bellera.R;

public class MyWebActivity_ViewBinding implements Unbinder {
  private MyWebActivity target;

  private View tvCloseView;

  private View tvShareView;

  /**
   * With no root given, lookups start from the activity window's decor view, so the activity's
   * content must already be set when this runs.
   */
  public MyWebActivity_ViewBinding(MyWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWebActivity_ViewBinding(final MyWebActivity target, View source) {
    this.target = target;

    target.rll_title = Utils.findRequiredViewAsType(source, R.id.rll_title, "field 'rll_title'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pb_loading'", ProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // One view reference serves as the typed field, the kept reference and the listener owner;
    // both clickable views share one handler, which tells them apart by the view it is passed.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'onViewClicked'");
    target.tv_close = Utils.castView(view, R.id.tv_close, "field 'tv_close'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onViewClicked'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyWebActivity target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rll_title = null;
    target.webView = null;
    target.pb_loading = null;
    target.tvTitle = null;
    target.tv_close = null;
    target.tv_share = null;

    // The listeners are removed through the kept references because the activity's own fields were
    // nulled just above.
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
