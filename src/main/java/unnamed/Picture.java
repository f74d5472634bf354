package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * An image loaded from the program's jar.
 */
public final class Picture {

	public Image image;

	public final void load (String path) throws IOException {
		this.image = Image.createImage (path);
	}
}
