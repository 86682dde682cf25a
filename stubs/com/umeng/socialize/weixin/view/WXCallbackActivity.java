/*
 * Plain stand-in for Umeng's WeChat sign-in callback screen (the sign-in service is not served to
 * this build): an Activity that closes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
