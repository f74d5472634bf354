package unnamed;

/**
 * A date: day and month count from 1.
 */
public final class DateValue {

	public byte day;
	public byte month;
	public short year;

	public DateValue (byte day, byte month, short year) {
		this.day = day;
		this.month = month;
		this.year = year;
	}
}
