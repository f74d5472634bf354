package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A list model that a screen draws: the number of entries, their values and states, and the
 * label of each.
 */
public abstract class BaseData {

	public abstract short getValue (short index);

	public abstract short getOffset (short index);

	public abstract short findLastVisible();

	public abstract boolean isActive (short index);

	public abstract boolean isDisabled (short index);

	public abstract boolean isMarked (short index);

	public abstract Vector getDayList();

	public abstract void drawLabel (Graphics graphics, int x, int y, short index, byte alignment, boolean highlighted);
}
