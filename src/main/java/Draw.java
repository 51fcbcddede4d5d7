/*
 * Images by id (/img/<id>.png, loaded once and kept), the colours by index (/colors.txt, one hex
 * RGB a line) and the sprite table (/sprites.txt: id, field, value). Fields of the table: 0 the
 * frames side by side in the image (1 when not given), 1 the anchor it is drawn at (centred when
 * not given), 11 the direction views of the sprite (for a hero, the sprites in each of its sets).
 */
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Draw {
	/** Set from the canvas. */
	public static int screenWidth;
	public static int screenHeight;

	private static final Hashtable images = new Hashtable();
	private static int[][] colors;
	private static int[][] sprites;

	public static int getColor(int index) {
		if (colors == null) {
			colors = Strings.table("/colors.txt", 16);
		}
		return colors[index][0];
	}

	public static int getSpriteInfo(int id, int field) {
		if (sprites == null) {
			sprites = Strings.table("/sprites.txt", 10);
		}
		for (int i = 0; i < sprites.length; i++) {
			if (sprites[i][0] == id && sprites[i][1] == field) {
				return sprites[i][2];
			}
		}
		return 0;
	}

	/** Loads the image ahead of drawing it; images are kept once loaded, whatever n asks. */
	public static void loadSprite(int id, int n) {
		image(id);
	}

	static Image image(int id) {
		Integer key = new Integer(id);
		Image image = (Image) images.get(key);
		if (image == null) {
			try {
				image = Image.createImage("/img/" + id + ".png");
			} catch (IOException e) {
				throw new RuntimeException("image " + id + ": " + e);
			}
			images.put(key, image);
		}
		return image;
	}

	private static int frames(int id) {
		return Math.max(1, getSpriteInfo(id, 0));
	}

	/** The width of one frame. */
	public static int getWidth(int id) {
		return image(id).getWidth() / frames(id);
	}

	public static int getHeight(int id) {
		return image(id).getHeight();
	}

	/** The frame offset frames after the first. */
	public static int getFrame(int first, int offset) {
		return first + offset;
	}

	public static void drawImage(Graphics g, int x, int y, int id) {
		drawIcon(g, x, y, id, 0);
	}

	public static void drawIcon(Graphics g, int x, int y, int id, int frame) {
		drawSprite(g, x, y, id, frame, 0);
	}

	/** Draws one frame of the image, turned by the transform (0 for none), at its anchor. */
	public static void drawSprite(Graphics g, int x, int y, int id, int frame, int transform) {
		int anchor = getSpriteInfo(id, 1);
		int width = getWidth(id);
		g.drawRegion(image(id), frame % frames(id) * width, 0, width, getHeight(id), transform, x, y,
				anchor == 0 ? Graphics.HCENTER | Graphics.VCENTER : anchor);
	}
}
