package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a whole resource of the program's jar into memory.
 */
public final class ResourceOpener {

	/**
	 * Reports the number of bytes of each block read to the listener.
	 */
	public ByteArrayInputStream open (String path, ProgressListener listener) throws IOException {
		InputStream input = this.getClass().getResourceAsStream (path);
		if (input == null) {
			throw new IOException ("Resource not found: " + path);
		}

		ByteArrayOutputStream output = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int count;
		while ((count = input.read (buffer)) > 0) {
			output.write (buffer, 0, count);
			listener.step (count);
		}

		input.close();
		return new ByteArrayInputStream (output.toByteArray());
	}
}
