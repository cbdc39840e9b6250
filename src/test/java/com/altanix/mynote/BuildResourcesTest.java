/*
 * Checks that view ids pinned as constants in ViewIds and ResourceIds equal the generated resource
 * ids. The pinned toolbar id must resolve back to the entry name "toolbar", and the app name and
 * the splash layout's root type must come from the packaged resources.
 */
package com.altanix.mynote;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.ids.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildResourcesTest {
    @Test
    public void pinnedIdsMatchTheResourceTable() {
        Application application = RuntimeEnvironment.getApplication();
        assertEquals(R.id.toolbar, ViewIds.toolbar);
        assertEquals(app_calendar_add(), app.calendar.ui.ResourceIds.add);
        assertEquals("toolbar", application.getResources().getResourceEntryName(ViewIds.toolbar));
        assertEquals("MyNote", application.getString(R.string.app_name));
        View layout = android.view.LayoutInflater.from(application).inflate(R.layout.activity_splash, null);
        assertEquals(LinearLayout.class, layout.getClass());
    }

    /**
     * Reads the calendar module's own R id, the value the pinned ResourceIds.add must equal.
     */
    private static int app_calendar_add() {
        return app.calendar.ui.R.id.add;
    }
}
