import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Loads images from the resources, scaled to a size where asked.
 */
public final class ImageLoader {
	public static Image loadImage(final String path) throws IOException {
		return Image.createImage(path);
	}

	public static Image createImage(final String path) throws IOException {
		return loadImage(path);
	}

	/** Nearest-neighbour scaling of the image to width x height. */
	public static Image loadScaledImage(final String path, final int width, final int height) throws IOException {
		final Image image = loadImage(path);
		final int imageWidth = image.getWidth();
		final int imageHeight = image.getHeight();
		final int[] source = new int[imageWidth*imageHeight];
		image.getRGB(source,0,imageWidth,0,0,imageWidth,imageHeight);
		final int[] scaled = new int[width*height];
		for(int y = 0; y < height; y++)
			for(int x = 0; x < width; x++)
				scaled[y*width+x] = source[(y*imageHeight/height)*imageWidth+x*imageWidth/width];
		return Image.createRGBImage(scaled,width,height,true);
	}
}
