/*
 * Starts the real MIDlet in a headless emulator and waits for its canvas, then checks that the
 * gauge ended at one step per bundled record.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class ScheduleMIDletTest {

	@Test
	public void theStartLoadsTheBundledScheduleAndShowsTheList() throws Exception {
		Headless.main (new String[] {"--rms", "memory", "--appclassloader", "system", "unnamed.ScheduleMIDlet"});
		ScheduleMIDlet midlet = (ScheduleMIDlet) MIDletBridge.getCurrentMIDlet();
		// Polls up to 100 times at 100 ms, about ten seconds, while the loading thread runs.
		for (int wait = 0; wait < 100 && !(Display.getDisplay (midlet).getCurrent() instanceof Canvas); wait++) {
			Thread.sleep (100);
		}

		assertTrue (Display.getDisplay (midlet).getCurrent() instanceof Canvas);
		// The bundled schedule holds six records, each one step of the gauge.
		assertEquals (6, midlet.gauge.getMaxValue());
		assertEquals (6, midlet.gauge.getValue());
	}
}
