/*
 * Drives the exit screen through its rate button and its exit dialog in one test. It checks the
 * store link that rate opens and the toast shown when no activity can take that link. It also
 * checks that the dialog's no button only closes the dialog, while yes finishes the activity.
 */
package destiny.neon.spiralphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

    @Test
    public void rateStayOrLeave() {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        exit.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=destiny.neon.spiralphotoeditor",
                shadowOf(exit).getNextStartedActivity().getDataString());
        // After checkActivities(true), Robolectric starts only intents that some registered
        // activity resolves, so the second tap on rate must fall back to a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        exit.findViewById(R.id.rate).performClick();
        assertEquals("Unable to find market app", ShadowToast.getTextOfLatestToast());

        exit.findViewById(R.id.exit).performClick();
        assertTrue(exit.exitDialog.isShowing());
        exit.exitDialog.findViewById(R.id.no).performClick();
        assertFalse(exit.exitDialog.isShowing());
        // Dismissing with no keeps the activity alive, so the next exit tap below opens a fresh
        // dialog.
        assertFalse(exit.isFinishing());

        exit.findViewById(R.id.exit).performClick();
        exit.exitDialog.findViewById(R.id.yes).performClick();
        assertTrue(exit.isFinishing());
    }
}
