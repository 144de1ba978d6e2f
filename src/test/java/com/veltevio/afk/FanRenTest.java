/*
 * Checks, through JNIDelegateProxy's JNIProxy_ entry points on a started FanRen activity, that the
 * loaded channel answers agent config, version and package name. It also checks that keyboard
 * settings reach the GL surface view, while the voice calls finish without any native callback.
 */
package com.veltevio.afk;

import static com.veltevio.flplatform.jnihelper.JNIDelegateProxy.*;
import static org.junit.Assert.*;

import android.text.InputType;
import android.view.inputmethod.EditorInfo;

import com.veltevio.flplatform.jnihelper.GameTestBase;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;
import org.junit.Test;

/** The program's start: Robolectric starts FanRen as the host does. */
public class FanRenTest extends GameTestBase {
    @Test
    public void startLoadsUserSystemAndAnswersAppFacts() throws Exception {
        // The agent config comes back as JSON; its platform field matches Config.PLATFORM.
        JSONObject agent = new JSONObject(JNIProxy_getAgentConfig());
        assertEquals("androidqianxunen", agent.getString("agentCode"));
        assertEquals("android", agent.getString("platform"));
        assertEquals("1.4.1", JNIProxy_getVersion());
        assertEquals("com.veltevio.afk.qianxunen", JNIProxy_getPackageName());
    }

    @Test
    public void keyboardReachesSurfaceViewAndVoiceDoesNothing() {
        // Code 1 for each setting is expected to give a numeric keyboard and a Done action.
        JNIProxy_setInputType(1);
        JNIProxy_setImeOptions(1);
        assertEquals(InputType.TYPE_CLASS_NUMBER, Cocos2dxGLSurfaceView.getInstance().keyBoardInputType);
        assertEquals(EditorInfo.IME_ACTION_DONE, Cocos2dxGLSurfaceView.getInstance().keyBoardImeOptions);
        JNIProxy_voiceRecord("a.amr");
        JNIProxy_voiceRecordEnd();
        JNIProxy_voicePlay("a.amr");
        JNIProxy_voicePlayEnd();
        JNIProxy_setRecordParam("{}");
        // An empty sCalls shows that none of the voice calls reached a recorded native callback.
        assertTrue(sCalls.isEmpty());
    }
}
