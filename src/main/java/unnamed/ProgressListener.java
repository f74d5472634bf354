package unnamed;

/**
 * Told of the progress of reading and loading a schedule.
 */
public interface ProgressListener {

	public void step (int amount);
}
