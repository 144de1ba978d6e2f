// Stand-in for the cocos2d-x engine's surface view (host code, not rebuilt): a plain GLSurfaceView
// without a renderer that holds the keyboard settings the game sets.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    private static Cocos2dxGLSurfaceView sInstance = null;
    public int keyBoardInputType;
    public int keyBoardImeOptions;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        sInstance = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return sInstance;
    }
}
