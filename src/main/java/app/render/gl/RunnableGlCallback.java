/*
 * Adapts a Runnable to the GL callback interface, where a runs the action and ignores its GL10
 * argument.
 */
package app.render.gl;

import com.tencent.mapsdk.internal.ne_2;

import javax.microedition.khronos.opengles.GL10;

public final class RunnableGlCallback implements ne_2.a_2 {
    public final Runnable action;

    public RunnableGlCallback(Runnable action) {
        this.action = action;
    }

    @Override
    public final void a(GL10 gl10) {
        this.action.run();
    }
}
