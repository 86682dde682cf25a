/*
 * Receives WeChat pay results. The activity hands its launching intent, and any later one, to the
 * IWXAPI, which calls back onResp. Each pay response is broadcast through EventBusUtils. Then each
 * of the three known result codes shows a toast and closes the screen.
 */
package cn.bellera.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.bellera.R;
import cn.bellera.config.AppConfig;
import cn.bellera.utils.EventBusUtils;
import cn.bellera.utils.ToastHelper;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXPayEntryActivity";
    private IWXAPI api;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

        api = WXAPIFactory.createWXAPI(this, AppConfig.WXAPP_ID);

        // Must follow the api assignment; onNewIntent also relies on api being set here.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest delivery before it is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i(TAG, "onPayFinish, errCode = " + resp.errCode);
        // Responses of any other type are ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Posted for every pay response whatever its code, with errCode as payload; a
            // successful payment also posts 10001 below.
            EventBusUtils.post(new EventBusUtils.EventMessage<>(10003, resp.errCode));
            // Codes other than these three show no toast and leave the activity open.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    //  具体可以根据自己的业务进行相应的处理
                    ToastHelper.getInstance().showToast("支付成功！");
                    EventBusUtils.post(new EventBusUtils.EventMessage<>(10001));
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastHelper.getInstance().showToast("支付取消！");
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    ToastHelper.getInstance().showToast("支付失败！");
                    finish();
                    break;
            }
        }
    }
}
