/*
 * Splash-screen presenter. getSplashImg requests the splash data and hands the view either the
 * first list entry or an error signal. An empty body, null data or an empty list falls back to
 * getSplashImgError, the same as a failed request.
 */
package cn.bellera.ui.splash;

import cn.bellera.net.JsonCallback;
import cn.bellera.net.LazyResponse;
import cn.bellera.net.OkGoRequest;
import cn.bellera.net.UrlUtils;

import com.lzy.okgo.model.Response;

public class SplashPresenter implements SplashContract.Presenter {

    private final SplashContract.View view;

    public SplashPresenter(SplashContract.View view) {
        this.view = view;
    }

    /**
     * 获取splash图片，有数据时显示第一张，否则显示默认图
     */
    @Override
    public void getSplashImg() {
        OkGoRequest.get(UrlUtils.getSplashData, this, new JsonCallback<LazyResponse<SplashEntity>>() {
            @Override
            public void onSuccess(Response<LazyResponse<SplashEntity>> response) {
                super.onSuccess(response);
                // body() may be null, so data is read only when a body is present.
                SplashEntity entity = response.body() == null ? null : response.body().getData();
                // With several entries, only index 0 is shown.
                if (entity != null && entity.getLists() != null && !entity.getLists().isEmpty()) {
                    view.showSplashImg(entity.getLists().get(0));
                } else {
                    view.getSplashImgError();
                }
            }

            @Override
            public void onError(Response<LazyResponse<SplashEntity>> response) {
                super.onError(response);
                view.getSplashImgError();
            }
        });
    }
}
