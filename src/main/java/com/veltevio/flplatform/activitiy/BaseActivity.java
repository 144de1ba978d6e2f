/*
 * Base game activity. After the Cocos2d-x activity is created, it sends uncaught exceptions from
 * threads without their own handler to CrashHandlerForJava, and it starts InfoService.
 */
package com.veltevio.flplatform.activitiy;

import android.content.Intent;
import android.os.Bundle;

import com.veltevio.flplatform.util.CrashHandlerForJava;
import com.veltevio.flplatform.util.InfoService;

import org.cocos2dx.lib.Cocos2dxActivity;

public class BaseActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(CrashHandlerForJava.getInstance());
        startService(new Intent(this, InfoService.class));
    }
}
