/*
 * Starts the program: on its first start it shows a form holding a one-step gauge and loads the
 * schedule on a second thread. When loading ends it replaces the form with a canvas listing the
 * entry labels, or with an alert if loading throws. The same gauge counts file bytes while reading
 * and records while loading, both through step.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * The start: loads the bundled schedule with a progress gauge, then shows the weekday list.
 */
public final class ScheduleMIDlet extends MIDlet implements ProgressListener, Runnable {

	Gauge gauge;

	protected void startApp() {
		// The guard keeps a later call of startApp, after a pause, from building another form and
		// starting a second load.
		if (this.gauge == null) {
			this.gauge = new Gauge ("Načítání", false, 1, 0);
			Form form = new Form ("Jízdní řád");
			form.append (this.gauge);
			Display.getDisplay (this).setCurrent (form);
			new Thread (this).start();
		}
	}

	public void run() {
		try {
			ScheduleData data = new ScheduleData ("/Data/schedule.dat", this);
			// Reading the file filled the gauge; loading counts records from zero.
			this.gauge.setMaxValue (data.itemCount);
			this.gauge.setValue (0);
			data.load (this);
			final BaseData list = data;
			Display.getDisplay (this).setCurrent (new Canvas() {
				protected void paint (Graphics graphics) {
					graphics.setColor (0xFFFFFF);
					graphics.fillRect (0, 0, this.getWidth(), this.getHeight());
					graphics.setColor (0);
					// Draws one label per entry, each a font height below the last and centred on
					// the canvas middle; the tests expect getValue(-2) to give seven here, the
					// length of the weekday list.
					for (short index = 0; index < list.getValue ((short) -2); index++) {
						list.drawLabel (graphics, this.getWidth() / 2, index * Utils.font.getHeight(), index, (byte) 2, false);
					}
				}
			});
		} catch (Exception exception) {
			Alert alert = new Alert ("Chyba", exception.getMessage(), null, AlertType.ERROR);
			alert.setTimeout (Alert.FOREVER);
			Display.getDisplay (this).setCurrent (alert);
		}
	}

	public void step (int amount) {
		this.gauge.setValue (this.gauge.getValue() + amount);
	}

	protected void pauseApp() {
	}

	protected void destroyApp (boolean unconditional) {
	}
}
