package unnamed;

import java.io.UnsupportedEncodingException;

import javax.microedition.lcdui.Font;

public final class Utils {

	/** Days of each month from January; February always has 28. */
	public static final byte[] daysInMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
	public static Font font = Font.getDefaultFont();

	/**
	 * Decodes the schedule file's text, which is UTF-8.
	 */
	public static String readString (byte[] bytes, int offset, int length) throws UnsupportedEncodingException {
		return new String (bytes, offset, length, "UTF-8");
	}
}
