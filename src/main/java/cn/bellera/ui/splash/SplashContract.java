/*
 * Pairs the splash presenter and view: the view calls getSplashImg, and the presenter answers with
 * showSplashImg or getSplashImgError.
 */
package cn.bellera.ui.splash;

import cn.bellera.base.BasePresenter;
import cn.bellera.base.BaseView;

public class SplashContract {

    interface Presenter extends BasePresenter<View> {
        void getSplashImg();
    }

    interface View extends BaseView {
        /**
         * Description：显示splash图片
         */
        void showSplashImg(SplashEntity.ListsEntity entity);

        /**
         * Description：获取splash信息失败
         */
        void getSplashImgError();
    }
}
