package unnamed;

/**
 * One schedule record, or one entry of a day list.
 */
public final class CalendarItem {

	public boolean weekday;
	public boolean special;
	public boolean marked;
	public boolean active;
	public boolean disabled;
	public String code;
	public String description;
	public String label;
	public String shortLabel;
	public Picture picture;
	public byte dayNumber;
	public byte calendarDay;
	public int value;
}
