/*
 * Checks that storeConfig copies the fields of a JSON config into the "USER PREFS" preferences,
 * and that text which is not JSON stores nothing.
 */
package com.ralbevio.usemoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplicationClassTest {

    @Test
    public void remoteConfigFieldsLandInUserPrefsAndAnythingElseLeavesThemAlone() {
        ApplicationClass app = ApplicationClass.application;
        SharedPreferences userPrefs = app.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);

        // Malformed input goes first, so the absent key shows nothing was written before the valid
        // call.
        app.storeConfig("not json");
        assertFalse(userPrefs.contains("admbannerid"));

        // Each field keeps its JSON type (string, int, boolean) and is read back with a default
        // that differs from the stored value.
        app.storeConfig("{\"admbannerid\":\"unit-1\",\"AdmShowclick\":3,\"updatebul\":true}");
        assertEquals("unit-1", userPrefs.getString("admbannerid", "ca"));
        assertEquals(3, userPrefs.getInt("AdmShowclick", 1));
        assertEquals(true, userPrefs.getBoolean("updatebul", false));
    }
}
