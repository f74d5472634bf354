/*
 * Loads a schedule's calendar items from a binary resource and serves them as day entries for a
 * list display. The constructor opens the resource and reads only the leading item count. load
 * must run next: it rewinds the stream, parses every record into items, builds dayItems from the
 * flagged records plus any standard day codes still absent, rebuilds the fixed seven-entry
 * weekdayItems, and closes the stream. findDayIndex, the index accessors and drawLabel all read
 * those two vectors, so they depend on load having run; the static helpers convert Calendar
 * weekday numbers and move a date forward.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.util.Calendar;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ScheduleData extends BaseData {

	/**
	 * Number of records in the resource, read from the two-byte header; the unsigned value can
	 * reach 65535, so a count above 32767 becomes negative after the cast to short.
	 */
	public short itemCount;
	/**
	 * Parsed records indexed from 1 to itemCount; slot 0 is never filled, which is why the array
	 * is one longer than the count.
	 */
	public CalendarItem[] items;
	/**
	 * Day entries in the order added: flagged records first, then the standard codes "X", "1" to
	 * "7" and "+" for any code not yet present. The vector is created only once, so it is kept
	 * across repeated load calls.
	 */
	public Vector dayItems;
	/**
	 * Seven fixed entries, Monday first and Sunday last, rebuilt on every load; the accessors and
	 * drawLabel index into this vector.
	 */
	public Vector weekdayItems;
	/**
	 * Resource contents; rewound before each read so that the constructor and load both begin at
	 * the header.
	 */
	private ByteArrayInputStream stream;
	
	/**
	 * Reading only the header here leaves the records unparsed until load is called.
	 */
	public ScheduleData (String path, ProgressListener listener) throws Exception {
		this.stream = new ResourceOpener().open (path, listener);
		this.stream.reset();
		// The first two bytes hold the item count (big-endian)
		byte[] countBytes = new byte[2];
		this.stream.read (countBytes);
		// Big-endian unsigned 16-bit value, for example bytes 0x01 0x2C give 256 * 1 + 44 = 300;
		// the & 255 keeps each signed byte from adding a negative amount.
		this.itemCount = (short) (256 * (countBytes[0] & 255) + (countBytes[1] & 255));
	}

	/**
	 * Each record is two flag bytes, then the code bytes, then one byte giving the description
	 * length, then the description. The listener advances by one step per record.
	 */
	public final void load (ProgressListener listener) throws Exception {
		this.stream.reset();
		byte[] countBytes = new byte[2];
		this.stream.read (countBytes);
		this.itemCount = (short) (256 * (countBytes[0] & 255) + (countBytes[1] & 255));
		// Length itemCount + 1 so that the 1-based index can reach itemCount.
		this.items = new CalendarItem [this.itemCount + 1];
		short index = 1;
		if (this.dayItems == null) {
			this.dayItems = new Vector();
		}

		while (index <= this.itemCount) {
			listener.step (1);
			this.items[index] = new CalendarItem();
			// Flag byte followed by the length of the code record
			byte[] flags = new byte[2];
			this.stream.read (flags);
			// Mask 10 is binary 1010, so the weekday flag is set when either bit 1 or bit 3 of the
			// first byte is on; bit 0 alone gives special.
			this.items[index].weekday = (flags[0] & 10) != 0;
			this.items[index].special = (flags[0] & 1) != 0;
			// The last byte of the code record holds the description length
			byte[] codeBytes = new byte [(flags[1] & 255) + 1];
			this.stream.read (codeBytes);
			this.items[index].code = Utils.readString (codeBytes, 0, codeBytes.length - 1);
			// Each test below is independent. For the listed codes a Picture is loaded from a
			// fixed resource path; other codes leave picture unset. Because the codes all differ,
			// at most one test matches.
			if (this.items[index].code.compareTo ("@") == 0) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load ("/Data/vozik.PNG");
			}

			if (this.items[index].code.compareTo ("O") == 0) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load ("/Data/kolo.PNG");
			}

			if (this.items[index].code.compareTo ("x") == 0) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load ("/Data/ruka.PNG");
			}

			if (this.items[index].code.compareTo ("v") == 0) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load ("/Data/vlak.PNG");
			}

			if (this.items[index].code.compareTo ("(") == 0) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load ("/Data/(.PNG");
			}

			if (this.items[index].code.compareTo (")") == 0) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load ("/Data/).PNG");
			}

			if ((this.items[index].code.compareTo ("10") == 0)) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/10.PNG");
			}

			if ((this.items[index].code.compareTo ("11") == 0)) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/11.PNG");
			}

			if ((this.items[index].code.compareTo ("12") == 0)) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/12.PNG");
			}

			if ((this.items[index].code.compareTo ("13") == 0)) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/13.PNG");
			}

			if ((this.items[index].code.compareTo ("14") == 0)) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/14.PNG");
			}

			if ((this.items[index].code.compareTo ("15") == 0)) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/15.PNG");
			}

			if ((this.items[index].code.compareTo ("16") == 0)) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/16.PNG");
			}

			if (this.items[index].code.compareTo("18") == 0) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/18.PNG");
			}

			if (this.items[index].code.compareTo("20") == 0) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/20.PNG");
			}

			if (this.items[index].code.compareTo("21") == 0) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/21.PNG");
			}

			if (this.items[index].code.compareTo("22") == 0) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/22.PNG");
			}

			if (this.items[index].code.compareTo("24") == 0) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/24.PNG");
			}

			if (this.items[index].code.compareTo("25") == 0) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/25.PNG");
			}

			if (this.items[index].code.compareTo("27") == 0) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/27.PNG");
			}

			if (this.items[index].code.compareTo("28") == 0) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/28.PNG");
			}

			if (this.items[index].code.compareTo("29") == 0) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/29.PNG");
			}

			if (this.items[index].code.compareTo("30") == 0) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/30.PNG");
			}

			if ((this.items[index].code.compareTo ("31") == 0)) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/31.PNG");
			}

			if (this.items[index].code.compareTo("40") == 0) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/40.PNG");
			}

			if (this.items[index].code.compareTo("41") == 0) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/41.PNG");
			}

			if (this.items[index].code.compareTo("42") == 0) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/42.PNG");
			}

			if (this.items[index].code.compareTo("51") == 0) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/51.PNG");
			}

			if (this.items[index].code.compareTo("52") == 0) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/52.PNG");
			}

			if ((this.items[index].code.compareTo ("53") == 0)) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/53.PNG");
			}

			if (this.items[index].code.compareTo("54") == 0) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/54.PNG");
			}

			if ((this.items[index].code.compareTo ("55") == 0)) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/55.PNG");
			}

			if (this.items[index].code.compareTo("56") == 0) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/56.PNG");
			}

			if (this.items[index].code.compareTo("57") == 0) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/57.PNG");
			}

			if ((this.items[index].code.compareTo ("58") == 0)) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/58.PNG");
			}

			if (this.items[index].code.compareTo("59") == 0) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/59.PNG");
			}

			if (this.items[index].code.compareTo("60") == 0) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/60.PNG");
			}

			if (this.items[index].code.compareTo("61") == 0) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/61.PNG");
			}

			if ((this.items[index].code.compareTo ("65") == 0)) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/65.PNG");
			}

			if ((this.items[index].code.compareTo ("68") == 0)) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/68.PNG");
			}

			if ((this.items[index].code.compareTo ("70") == 0)) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/70.PNG");
			}

			if (this.items[index].code.compareTo("71") == 0) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/71.PNG");
			}

			if (this.items[index].code.compareTo("72") == 0) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/72.PNG");
			}

			if (this.items[index].code.compareTo("73") == 0) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/73.PNG");
			}

			if ((this.items[index].code.compareTo ("76") == 0)) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/76.PNG");
			}

			if (this.items[index].code.compareTo("77") == 0) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/77.PNG");
			}

			if (this.items[index].code.compareTo("78") == 0) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/78.PNG");
			}

			if (this.items[index].code.compareTo("79") == 0) {
				this.items[index].picture = new Picture();
				this.items[index].picture.load("/Data/79.PNG");
			}

			// Length comes from the trailing byte of the code record read above, unsigned, so a
			// description can be 0 to 255 bytes; zero reads nothing and gives an empty
			// description.
			byte[] descriptionBytes = new byte [codeBytes[codeBytes.length - 1] & 255];
			this.stream.read (descriptionBytes);
			this.items[index].description = Utils.readString (descriptionBytes, 0, descriptionBytes.length);
			// Flagged records get dayNumber counted from Monday (1 for Monday to 7 for Sunday, 0
			// for "X", 8 for "+") and calendarDay in java.util.Calendar numbering, where Sunday is
			// 1 and Monday 2. A flagged record with any other code keeps its default day fields
			// but is still added to dayItems.
			if (this.items[index].weekday) {
				if (this.items[index].code.compareTo("X") == 0) {
					this.items[index].dayNumber = 0;
					this.items[index].calendarDay = 0;
					this.items[index].label = "Po-Pá";
					this.items[index].shortLabel = "Po-Pá";
				}

				if (this.items[index].code.compareTo("1") == 0) {
					this.items[index].dayNumber = 1;
					this.items[index].calendarDay = 2;
					this.items[index].label = "Pondělí";
					this.items[index].shortLabel = "Po";
				}

				if (this.items[index].code.compareTo("2") == 0) {
					this.items[index].dayNumber = 2;
					this.items[index].calendarDay = 3;
					this.items[index].label = "Úterý";
					this.items[index].shortLabel = "Út";
				}

				if (this.items[index].code.compareTo("3") == 0) {
					this.items[index].dayNumber = 3;
					this.items[index].calendarDay = 4;
					this.items[index].label = "Středa";
					this.items[index].shortLabel = "St";
				}

				if (this.items[index].code.compareTo("4") == 0) {
					this.items[index].dayNumber = 4;
					this.items[index].calendarDay = 5;
					this.items[index].label = "Čtvrtek";
					this.items[index].shortLabel = "Čt";
				}

				if (this.items[index].code.compareTo("5") == 0) {
					this.items[index].dayNumber = 5;
					this.items[index].calendarDay = 6;
					this.items[index].label = "Pátek";
					this.items[index].shortLabel = "Pá";
				}

				if (this.items[index].code.compareTo("6") == 0) {
					this.items[index].dayNumber = 6;
					this.items[index].calendarDay = 7;
					this.items[index].label = "Sobota";
					this.items[index].shortLabel = "So";
				}

				if (this.items[index].code.compareTo("7") == 0) {
					this.items[index].dayNumber = 7;
					this.items[index].calendarDay = 1;
					this.items[index].label = "Neděle";
					this.items[index].shortLabel = "Ne";
				}

				if (this.items[index].code.compareTo("+") == 0) {
					this.items[index].dayNumber = 8;
					this.items[index].calendarDay = 1;
					this.items[index].label = "Neděle+svátek";
					this.items[index].shortLabel = "Ne+sv";
				}

				// Vector.contains goes by equals, so this guard only blocks adding the very same
				// object twice; the defaults below are matched by code instead.
				if (!this.dayItems.contains(this.items[index])) {
					this.dayItems.addElement(this.items[index]);
				}
			}

			++index;
		}

		// Add the standard day entries that the data did not define
		CalendarItem defaultWorkdays = new CalendarItem();
		defaultWorkdays.code = "X";
		defaultWorkdays.dayNumber = 0;
		defaultWorkdays.calendarDay = 0;
		defaultWorkdays.label = "Po-Pá";
		defaultWorkdays.shortLabel = "Po-Pá";
		if (!this.containsItem(defaultWorkdays)) {
			this.dayItems.addElement(defaultWorkdays);
		}

		CalendarItem defaultMonday = new CalendarItem();
		defaultMonday.code = "1";
		defaultMonday.dayNumber = 1;
		defaultMonday.calendarDay = 2;
		defaultMonday.label = "Pondělí";
		defaultMonday.shortLabel = "Po";
		if (!this.containsItem(defaultMonday)) {
			this.dayItems.addElement(defaultMonday);
		}

		CalendarItem defaultTuesday = new CalendarItem();
		defaultTuesday.code = "2";
		defaultTuesday.dayNumber = 2;
		defaultTuesday.calendarDay = 3;
		defaultTuesday.label = "Úterý";
		defaultTuesday.shortLabel = "Út";
		if (!this.containsItem(defaultTuesday)) {
			this.dayItems.addElement(defaultTuesday);
		}

		CalendarItem defaultWednesday = new CalendarItem();
		defaultWednesday.code = "3";
		defaultWednesday.dayNumber = 3;
		defaultWednesday.calendarDay = 4;
		defaultWednesday.label = "Středa";
		defaultWednesday.shortLabel = "St";
		if (!this.containsItem(defaultWednesday)) {
			this.dayItems.addElement(defaultWednesday);
		}

		CalendarItem defaultThursday = new CalendarItem();
		defaultThursday.code = "4";
		defaultThursday.dayNumber = 4;
		defaultThursday.calendarDay = 5;
		defaultThursday.label = "Čtvrtek";
		defaultThursday.shortLabel = "Čt";
		if (!this.containsItem(defaultThursday)) {
			this.dayItems.addElement(defaultThursday);
		}

		CalendarItem defaultFriday = new CalendarItem();
		defaultFriday.code = "5";
		defaultFriday.dayNumber = 5;
		defaultFriday.calendarDay = 6;
		defaultFriday.label = "Pátek";
		defaultFriday.shortLabel = "Pá";
		if (!this.containsItem(defaultFriday)) {
			this.dayItems.addElement(defaultFriday);
		}

		CalendarItem defaultSaturday = new CalendarItem();
		defaultSaturday.code = "6";
		defaultSaturday.dayNumber = 6;
		defaultSaturday.calendarDay = 7;
		defaultSaturday.label = "Sobota";
		defaultSaturday.shortLabel = "So";
		if (!this.containsItem(defaultSaturday)) {
			this.dayItems.addElement(defaultSaturday);
		}

		CalendarItem defaultSunday = new CalendarItem();
		defaultSunday.code = "7";
		defaultSunday.dayNumber = 7;
		defaultSunday.calendarDay = 1;
		defaultSunday.label = "Neděle";
		defaultSunday.shortLabel = "Ne";
		if (!this.containsItem(defaultSunday)) {
			this.dayItems.addElement(defaultSunday);
		}

		CalendarItem defaultHoliday = new CalendarItem();
		defaultHoliday.code = "+";
		defaultHoliday.dayNumber = 8;
		defaultHoliday.calendarDay = 1;
		defaultHoliday.label = "Neděle+svátek";
		defaultHoliday.shortLabel = "Ne+sv";
		if (!this.containsItem(defaultHoliday)) {
			this.dayItems.addElement(defaultHoliday);
		}

		// These entries use the opposite numbering from dayItems: dayNumber is the Calendar number
		// (Monday 2, Sunday 1) and calendarDay counts from Monday as 1. All seven start marked.
		this.weekdayItems = new Vector();
		CalendarItem weekMonday = new CalendarItem();
		weekMonday.label = "Pondělí";
		weekMonday.shortLabel = "Po";
		weekMonday.marked = true;
		weekMonday.dayNumber = 2;
		weekMonday.calendarDay = 1;
		this.weekdayItems.addElement(weekMonday);
		CalendarItem weekTuesday = new CalendarItem();
		weekTuesday.label = "Úterý";
		weekTuesday.shortLabel = "Út";
		weekTuesday.marked = true;
		weekTuesday.dayNumber = 3;
		weekTuesday.calendarDay = 2;
		this.weekdayItems.addElement(weekTuesday);
		CalendarItem weekWednesday = new CalendarItem();
		weekWednesday.label = "Středa";
		weekWednesday.shortLabel = "St";
		weekWednesday.marked = true;
		weekWednesday.dayNumber = 4;
		weekWednesday.calendarDay = 3;
		this.weekdayItems.addElement(weekWednesday);
		CalendarItem weekThursday = new CalendarItem();
		weekThursday.label = "Čtvrtek";
		weekThursday.shortLabel = "Čt";
		weekThursday.marked = true;
		weekThursday.dayNumber = 5;
		weekThursday.calendarDay = 4;
		this.weekdayItems.addElement(weekThursday);
		CalendarItem weekFriday = new CalendarItem();
		weekFriday.label = "Pátek";
		weekFriday.shortLabel = "Pá";
		weekFriday.marked = true;
		weekFriday.dayNumber = 6;
		weekFriday.calendarDay = 5;
		this.weekdayItems.addElement(weekFriday);
		CalendarItem weekSaturday = new CalendarItem();
		weekSaturday.label = "Sobota";
		weekSaturday.shortLabel = "So";
		weekSaturday.marked = true;
		weekSaturday.dayNumber = 7;
		weekSaturday.calendarDay = 6;
		this.weekdayItems.addElement(weekSaturday);
		CalendarItem weekSunday = new CalendarItem();
		weekSunday.label = "Neděle";
		weekSunday.shortLabel = "Ne";
		weekSunday.marked = true;
		weekSunday.dayNumber = 1;
		weekSunday.calendarDay = 7;
		this.weekdayItems.addElement(weekSunday);
		this.stream.close();
	}

	/**
	 * Linear search of dayItems comparing only the code strings; the other fields are ignored.
	 */
	private boolean containsItem(CalendarItem item) {
		for (short index = 0; index < this.dayItems.size(); index++) {
			if (((CalendarItem) this.dayItems.elementAt (index)).code.compareTo (item.code) == 0) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Converts a Calendar weekday (Sunday 1 to Saturday 7) into a Monday-based 0 to 6 index:
	 * Monday 2 gives 0, Saturday 7 gives 5, and Sunday 1 gives -1, which is replaced by 6.
	 */
	public static short mondayBasedIndex (short weekday) {
		short result;
		if ((result = (short) (weekday - 2)) == -1) {
			result = 6;
		}

		return result;
	}

	/**
	 * Handles at most one month overflow and reads the month length from Utils.daysInMonth with
	 * month 1 to 12. For example, day 30, month 1, amount 5 gives 35, which is more than 31, so
	 * the result is day 4 of month 2. In month 12 the increment reaches 13, which becomes month 1
	 * of the next year.
	 */
	public static DateValue addDays (byte day, byte month, short year, byte amount) {
		byte monthDays = Utils.daysInMonth[month - 1];
		byte newDay;

		if (day + amount > monthDays) {
			newDay = (byte) (day + amount - monthDays);
			if (++month > 12) {
				month = (byte) (month - 12);
				++year;
			}
		} else {
			newDay = (byte) (day + amount);
		}

		return new DateValue (newDay, month, year);
	}

	/**
	 * Returns the position in dayItems of the entry for the weekday offset days after startDay,
	 * where startDay is a Calendar weekday or 0 for today. If no entry matches, it returns 2.
	 */
	public final byte findDayIndex (short startDay, byte offset) {
		int nextDayNumber = 1;

		short weekday;
		// Adding the offset and taking the remainder by 7 keeps Calendar numbering; a remainder of
		// 0 means Saturday, so it becomes 7.
		if (startDay == 0) {
			// Day of week from the current date
			// The sum wraps around the week: Saturday 7 + 1 gives Sunday 1, and 0 is Saturday.
			if ((weekday = (short) ((Calendar.getInstance().get (Calendar.DAY_OF_WEEK) + offset) % 7)) == 0) {
				weekday = 7;
			}
		} else {
			// If startDay plus offset is negative, the remainder is negative too, no case in the
			// switch matches, and nextDayNumber stays at 1 (Monday).
			if ((weekday = (short) ((startDay + offset) % 7)) == 0) {
				weekday = 7;
			}
		}

		// Maps Calendar numbering to the Monday-based dayNumber used in dayItems: Sunday 1 becomes
		// 7, Monday 2 becomes 1, and so on up to Saturday 7, which becomes 6.
		switch (weekday) {
		case 1:
			nextDayNumber = 7;
			break;
		case 2:
			nextDayNumber = 1;
			break;
		case 3:
			nextDayNumber = 2;
			break;
		case 4:
			nextDayNumber = 3;
			break;
		case 5:
			nextDayNumber = 4;
			break;
		case 6:
			nextDayNumber = 5;
			break;
		case 7:
			nextDayNumber = 6;
		}

		// Sunday also matches the Sunday+holiday entry
		boolean found = false;
		byte dayIndex = 0;
		// Skips an entry unless its dayNumber equals the target, or the target is Sunday 7 and the
		// entry is "+" with 8. The first match in vector order wins, so a data-supplied day entry
		// is found before a default one.
		while (!found && dayIndex < this.dayItems.size()) {
			if (((CalendarItem) this.dayItems.elementAt (dayIndex)).dayNumber != nextDayNumber
					&& (nextDayNumber != 7 || ((CalendarItem) this.dayItems.elementAt (dayIndex)).dayNumber != nextDayNumber + 1)) {
				dayIndex++;
				continue;
			}

			found = true;
		}

		if (found) {
			return dayIndex;
		}

		// Returned when no entry matches, for example when dayItems is empty.
		return 2;
	}

	/**
	 * -2 asks for the number of weekday entries, 0 and above gives the value field of that entry,
	 * and -1 or any other negative gives 0.
	 */
	public final short getValue (short index) {
		short result = 0;

		// -2 asks for the number of entries
		if (index == -2) {
			result = (short) this.weekdayItems.size();
		}

		if (index > -1) {
			// The cast keeps only the low 16 bits of value.
			result = (short) ((CalendarItem) this.weekdayItems.elementAt (index)).value;
		}

		return result;
	}

	public final short getOffset(short index) {
		return 0;
	}

	/**
	 * Scans weekdayItems backwards and returns the highest index whose entry is not disabled. If
	 * every entry is disabled or the vector is empty, it returns 0.
	 */
	public final short findLastVisible() {
		short result = 0;

		for (short index = (short) (this.weekdayItems.size() - 1); index >= 0; index--) {
			if (!this.isDisabled (index)) {
				result = index;
				break;
			}
		}

		return result;
	}

	/**
	 * These three accessors read the flags of the weekdayItems entry at index; an index outside 0
	 * to size minus 1 makes Vector throw.
	 */
	public final boolean isActive (short index) {
		return ((CalendarItem) this.weekdayItems.elementAt (index)).active;
	}

	public final boolean isDisabled(short index) {
		return ((CalendarItem) this.weekdayItems.elementAt (index)).disabled;
	}

	public final boolean isMarked (short index) {
		return ((CalendarItem) this.weekdayItems.elementAt (index)).marked;
	}

	/**
	 * Returns the live vector rather than a copy, so changes the caller makes are seen by
	 * findDayIndex and containsItem.
	 */
	public final Vector getDayList() {
		return this.dayItems;
	}

	/**
	 * Draws the full label of the weekdayItems entry at index; the highlighted argument does not
	 * affect the drawing.
	 */
	public final void drawLabel (Graphics graphics, int x, int y, short index, byte alignment, boolean highlighted) {
		// The font is set before measuring so that the width used for alignment matches the width
		// of the text as drawn.
		graphics.setFont (Utils.font);
		String text = ((CalendarItem) this.weekdayItems.elementAt (index)).label;
		// Alignment 2 centres the text on x, 3 right-aligns it, and any other value left-aligns
		// it. The anchor is the top left, which is why the x shift is computed here.
		graphics.drawString (text, x + (alignment == 2 ? -(Utils.font.stringWidth (text) / 2) : (alignment == 3 ? -Utils.font.stringWidth (text) : 0)), y + 1, Graphics.TOP | Graphics.LEFT);
	}
}
