/*
 * Checks that starting the App under Robolectric sets up its instance, context, view model store
 * and resources, and leaves the sound, music and video settings at their default values.
 */
package com.game.dg.app;

import static org.junit.Assert.*;

import com.ca.dg.util.MusicController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startUpInitialisesStateFromTheDefaults() {
        // No application class is configured here, so Robolectric builds the one named in the
        // manifest, which must be App.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
        assertNotNull(App.getAppContext());
        assertNotNull(App.getInstance().getViewModelStore());
        assertNotNull(AppState.resources);
        assertTrue(AppState.musicOn);
        assertTrue(MusicController.backgroundEnabled);
        // A delta of 0 demands the exact float default.
        assertEquals(0.3f, AppState.musicLevel, 0f);
        assertTrue(AppState.soundOn);
        assertEquals(0.5f, AppState.soundLevel, 0f);
        assertEquals(1f, AppState.liveSoundLevel, 0f);
        assertTrue(AppState.videoOn);
    }
}
