package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the cocos2d-x engine's activity (its GL view and renderer), which is not part of
 * this project: a plain Activity, so that StwarmActivity compiles and runs under Robolectric.
 */
public class Cocos2dxActivity extends Activity {
}
