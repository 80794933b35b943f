// Stand-in for the script engine's JNI bridge: the engine is not rebuilt here, so each script
// call that reaches it is logged under the tag "ConchJNI" for a run or a test to read.
package eldetia.game.browser;

import android.util.Log;

public class ConchJNI {
    public static void RunJS(String js) {
        Log.i("ConchJNI", js);
    }
}
