/*
 * Activity that loads the crash_reporter and afk native libraries when the class initializes,
 * loads the user system as it is created, and forwards every lifecycle event to QianxunUtils. The
 * SDK is told after the superclass on create, start and resume, and before it on pause, stop and
 * destroy.
 */
package com.veltevio.afk;

import android.content.Intent;
import android.os.Bundle;

import com.veltevio.flplatform.activitiy.BaseActivity;
import com.veltevio.flplatform.usersystem.UserSystemManager;
import com.qianxun.game.sdk.QianxunUtils;

public class FanRen extends BaseActivity {

    static {
        System.loadLibrary("crash_reporter");
        System.loadLibrary("afk");
    }
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A failure here is printed and swallowed, so QianxunUtils.onCreate below still runs.
            UserSystemManager.sharedInstance().load(this,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        QianxunUtils.onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        QianxunUtils.onStart(this);
    }

    @Override
    protected void onDestroy() {
        QianxunUtils.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        QianxunUtils.onResume(this);
    }

    @Override
    protected void onPause() {
        QianxunUtils.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        QianxunUtils.onStop(this);
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
