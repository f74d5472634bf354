/*
 * Checks ScheduleData against small schedule files that each test writes next to the test classes:
 * reading progress, the fields and flag bits of loaded records, the day and weekday lists, label
 * drawing and the date helpers. Each test builds its file through write and loads it through load,
 * while the listener counts every progress report.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import org.junit.BeforeClass;
import org.junit.Test;

public class ScheduleDataTest {

	private int stepped;
	private int steps;
	/**
	 * Sums the amounts reported in stepped and counts the reports in steps; JUnit makes a fresh
	 * instance per test, so both start at zero.
	 */
	private final ProgressListener listener = amount -> { this.stepped += amount; this.steps++; };

	@BeforeClass
	public static void startDevice() {
		// Starts a headless emulator with an in-memory record store once, before any test, so
		// fonts, images and Graphics have a device to run on.
		org.microemu.app.Headless.main (new String[] {"--rms", "memory"});
	}

	/**
	 * Writes a schedule file of the given records (flags, code, description) where the program
	 * finds its resources, and answers its path.
	 */
	private static String write (String name, Object... records) throws Exception {
		// Layout: a zero byte, the record count, then for each record its flags byte, the code's
		// UTF-8 length and bytes, and the description's length and bytes; write(int) keeps only
		// the low byte, so a count or length above 255 wraps.
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		output.write (0);
		output.write (records.length / 3);
		for (int index = 0; index < records.length; index += 3) {
			byte[] code = ((String) records[index + 1]).getBytes ("UTF-8");
			byte[] description = ((String) records[index + 2]).getBytes ("UTF-8");
			output.write ((Integer) records[index]);
			output.write (code.length);
			output.write (code);
			output.write (description.length);
			output.write (description);
		}

		// The file goes into the root of the test class path, so getResourceAsStream on a slash
		// plus the name finds it.
		try (FileOutputStream file = new FileOutputStream (new File (new File (ScheduleDataTest.class.getResource ("/").toURI()), name))) {
			output.writeTo (file);
		}

		return "/" + name;
	}

	private ScheduleData load (String name, Object... records) throws Exception {
		ScheduleData data = new ScheduleData (write (name, records), this.listener);
		// Resets steps after construction so it holds only the reports of load, one per record;
		// stepped keeps the reading total.
		this.steps = 0;
		data.load (this.listener);
		return data;
	}

	private static String codes (Vector list) {
		String result = "";
		for (int index = 0; index < list.size(); index++) {
			result += ((CalendarItem) list.elementAt (index)).code + " ";
		}

		return result.trim();
	}

	@Test
	public void openReadsTheRecordCountAndReportsTheBytesRead() throws Exception {
		ScheduleData data = new ScheduleData (write ("open.dat", 2, "X", "Pracovní dny", 0, "v", ""), this.listener);
		assertEquals (2, data.itemCount);
		// Two header bytes, then 1+1+1+1+13 for the first record, since í takes two bytes in
		// UTF-8, and 1+1+1+1+0 for the second: 23 in all.
		assertEquals (2 + 17 + 4, this.stepped);
	}

	@Test
	public void aMissingResourceIsAnErrorThatNamesIt() throws Exception {
		try {
			new ScheduleData ("/Data/chybi.dat", this.listener);
			fail();
		} catch (IOException expected) {
			assertTrue (expected.getMessage().contains ("/Data/chybi.dat"));
		}
	}

	@Test
	public void loadFillsEachRecordWithOneStepPerRecord() throws Exception {
		ScheduleData data = this.load ("load.dat", 1, "x", "Zastavuje na znamení", 2, "X", "");
		assertEquals (2, this.steps);
		assertEquals (3, data.items.length);
		// The array has one slot more than there are records, which start at index 1.
		assertNull (data.items[0]);
		CalendarItem first = data.items[1];
		assertEquals ("x", first.code);
		assertEquals ("Zastavuje na znamení", first.description);
		assertNotNull (first.picture.image);
		assertTrue (first.special);
		assertFalse (first.weekday);
		CalendarItem second = data.items[2];
		assertEquals ("X", second.code);
		assertEquals ("", second.description);
		assertNull (second.picture);
		assertFalse (second.special);
		assertTrue (second.weekday);
	}

	@Test
	public void bitsOneAndThreeMarkAWeekdayAndBitZeroASpecialRecord() throws Exception {
		// 8 is bit three alone, 4 is bit two, which sets neither flag, and 11 is bits zero, one
		// and three.
		ScheduleData data = this.load ("flags.dat", 8, "1", "", 4, "2", "", 11, "3", "");
		assertTrue (data.items[1].weekday);
		assertFalse (data.items[1].special);
		assertFalse (data.items[2].weekday);
		assertFalse (data.items[2].special);
		assertTrue (data.items[3].weekday);
		assertTrue (data.items[3].special);
	}

	@Test
	public void theDayListPutsTheFileEntriesBeforeTheStandardOnesItDoesNotDefine() throws Exception {
		ScheduleData data = this.load ("days.dat", 0, "v", "Vlak", 2, "6", "Jede v sobotu", 8, "+", "Jede ve svátek");
		assertSame (data.dayItems, data.getDayList());
		// Only records with the weekday flag join the list, in file order, so v is left out; the
		// standard codes follow, without the 6 and + the file defines.
		assertEquals ("6 + X 1 2 3 4 5 7", codes (data.dayItems));
		CalendarItem saturday = (CalendarItem) data.dayItems.elementAt (0);
		assertSame (data.items[2], saturday);
		assertEquals ("Sobota", saturday.label);
		assertEquals (6, saturday.dayNumber);
		CalendarItem holiday = (CalendarItem) data.dayItems.elementAt (1);
		assertEquals ("Neděle+svátek", holiday.label);
		assertEquals (8, holiday.dayNumber);
		assertEquals (1, holiday.calendarDay);
	}

	@Test
	public void aFileWithoutWeekdayEntriesGetsTheNineStandardOnes() throws Exception {
		assertEquals ("X 1 2 3 4 5 6 7 +", codes (this.load ("noweekday.dat", 0, "v", "Vlak").getDayList()));
		assertEquals ("X 1 2 3 4 5 6 7 +", codes (this.load ("empty.dat").getDayList()));
	}

	@Test
	public void theWeekdayListHasSevenMarkedEntriesMondayFirst() throws Exception {
		ScheduleData data = this.load ("week.dat");
		// getValue(-2) answers the entry count, while -1 and an ordinary index both give 0 for
		// this list.
		assertEquals (7, data.getValue ((short) -2));
		assertEquals (0, data.getValue ((short) -1));
		assertEquals (0, data.getValue ((short) 3));
		assertEquals ("Pondělí", ((CalendarItem) data.weekdayItems.elementAt (0)).label);
		assertEquals ("Neděle", ((CalendarItem) data.weekdayItems.elementAt (6)).label);
		for (short index = 0; index < 7; index++) {
			assertTrue (data.isMarked (index));
			assertFalse (data.isActive (index));
			assertFalse (data.isDisabled (index));
			assertEquals (0, data.getOffset (index));
		}

		// findLastVisible gives the last index not disabled, so disabling Sunday moves it from 6
		// to 5.
		assertEquals (6, data.findLastVisible());
		((CalendarItem) data.weekdayItems.elementAt (6)).disabled = true;
		assertEquals (5, data.findLastVisible());
	}

	@Test
	public void drawLabelCentresRightAlignsOrLeftAlignsTheLabel() throws Exception {
		ScheduleData data = this.load ("draw.dat");
		final int[] drawn = new int[3];
		Graphics graphics = new Graphics() {
			public void setFont (javax.microedition.lcdui.Font font) {
			}

			public void drawString (String text, int x, int y, int anchor) {
				assertEquals ("Úterý", text);
				drawn[0] = x;
				drawn[1] = y;
				drawn[2] = anchor;
			}
		};
		int width = Utils.font.stringWidth ("Úterý");
		assertTrue (width > 0);
		data.drawLabel (graphics, 100, 10, (short) 1, (byte) 2, false);
		// The label is drawn one pixel below y, always with a top-left anchor, so alignment shows
		// only in x: 2 gives 100 - width/2, 3 gives 100 - width, 0 leaves 100.
		assertEquals (100 - width / 2, drawn[0]);
		assertEquals (11, drawn[1]);
		assertEquals (Graphics.TOP | Graphics.LEFT, drawn[2]);
		data.drawLabel (graphics, 100, 10, (short) 1, (byte) 3, false);
		assertEquals (100 - width, drawn[0]);
		data.drawLabel (graphics, 100, 10, (short) 1, (byte) 0, false);
		assertEquals (100, drawn[0]);
	}

	@Test
	public void findDayIndexFindsTheEntryForTheWeekdayAndOffset() throws Exception {
		ScheduleData data = this.load ("find.dat", 2, "+", "Jede ve svátek", 2, "X", "Pracovní dny");
		// Day list: + X 1 2 3 4 5 6 7
		assertEquals (3, data.findDayIndex ((short) Calendar.MONDAY, (byte) 1));
		// Sunday lands on the + entry at index 0, also when reached as Saturday plus one; Saturday
		// plus three is Tuesday, code 2, at index 3.
		assertEquals (0, data.findDayIndex ((short) Calendar.SUNDAY, (byte) 0));
		assertEquals (0, data.findDayIndex ((short) Calendar.SATURDAY, (byte) 1));
		assertEquals (3, data.findDayIndex ((short) Calendar.SATURDAY, (byte) 3));
		short today = (short) Calendar.getInstance().get (Calendar.DAY_OF_WEEK);
		assertEquals (data.findDayIndex (today, (byte) 3), data.findDayIndex ((short) 0, (byte) 3));
		data.dayItems.removeAllElements();
		assertEquals (2, data.findDayIndex ((short) Calendar.MONDAY, (byte) 0));
	}

	@Test
	public void addDaysCrossesAMonthOrYearEnd() {
		// 30 December plus 5: 31 December takes one day, then 1 to 4 January, rolling the year to
		// 2027.
		DateValue date = ScheduleData.addDays ((byte) 30, (byte) 12, (short) 2026, (byte) 5);
		assertEquals (4, date.day);
		assertEquals (1, date.month);
		assertEquals (2027, date.year);
		// February counts 28 days, so 27 February plus 3 passes 28 February and 1 March to reach 2
		// March.
		date = ScheduleData.addDays ((byte) 27, (byte) 2, (short) 2026, (byte) 3);
		assertEquals (2, date.day);
		assertEquals (3, date.month);
		assertEquals (2026, date.year);
		assertEquals (20, ScheduleData.addDays ((byte) 10, (byte) 2, (short) 2026, (byte) 10).day);
	}

	@Test
	public void mondayBasedIndexCountsFromMonday() {
		// Calendar numbers Sunday 1 to Saturday 7; the method maps Monday to 0 and Sunday to 6.
		assertEquals (0, ScheduleData.mondayBasedIndex ((short) Calendar.MONDAY));
		assertEquals (5, ScheduleData.mondayBasedIndex ((short) Calendar.SATURDAY));
		assertEquals (6, ScheduleData.mondayBasedIndex ((short) Calendar.SUNDAY));
	}
}
