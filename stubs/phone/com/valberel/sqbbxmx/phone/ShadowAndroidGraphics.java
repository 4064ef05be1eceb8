// Stand-in for the phone's GL thread: libGDX's AndroidGraphics asks EGL for GL 2.0 and waits for its GL thread on
// pause and destroy. Under Robolectric there is neither, so the check passes and the waits are left to the caller,
// which runs onDrawFrame itself (Device.frame()).
package com.valberel.sqbbxmx.phone;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
    @RealObject Object graphics;

    @Implementation
    protected boolean checkGL20() {
        return true;
    }

    /** Flags the pause; the next frame calls the game's pause(). */
    @Implementation
    protected void pause() {
        if (!(Boolean) ReflectionHelpers.getField(graphics, "running")) return;
        ReflectionHelpers.setField(graphics, "running", false);
        ReflectionHelpers.setField(graphics, "pause", true);
    }

    /** Flags the end; the next frame calls the game's dispose(). */
    @Implementation
    protected void destroy() {
        ReflectionHelpers.setField(graphics, "running", false);
        ReflectionHelpers.setField(graphics, "destroy", true);
    }
}
