/*
 * Test helper: starts MicroEmulator's device without a window, so that images and fonts load as
 * they do in the game, and records what is drawn.
 */
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.app.Common;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

public final class Phone extends Graphics {
	private static boolean started;

	/** Each drawn image: the image, the frame's left edge in it, x, y. */
	public final Vector images = new Vector();
	public final Vector fills = new Vector();
	private int color;

	public static void start() {
		if (!started) {
			started = true;
			EmulatorContext context = new EmulatorContext() {
				private final DeviceDisplay display = new J2SEDeviceDisplay(this);
				private final FontManager fonts = new J2SEFontManager();

				public DisplayComponent getDisplayComponent() {
					return null;
				}

				public InputMethod getDeviceInputMethod() {
					return new J2SEInputMethod();
				}

				public DeviceDisplay getDeviceDisplay() {
					return display;
				}

				public FontManager getDeviceFontManager() {
					return fonts;
				}

				public InputStream getResourceAsStream(String name) {
					return Phone.class.getResourceAsStream(name);
				}

				public boolean platformRequest(String url) {
					return false;
				}
			};
			new Common(context).initParams(new Vector(),
					new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false),
					J2SEDevice.class);
			new HG();
		}
		Draw.screenWidth = 176;
		Draw.screenHeight = 220;
	}

	public void drawRegion(Image image, int sx, int sy, int w, int h, int transform, int x, int y, int anchor) {
		images.addElement(new Object[] { image, new Integer(sx), new Integer(x), new Integer(y) });
	}

	public void fillRect(int x, int y, int w, int h) {
		fills.addElement(new int[] { x, y, w, h, color });
	}

	public void setColor(int rgb) {
		color = rgb;
	}

	public void setClip(int x, int y, int w, int h) {
	}

	public void setFont(Font font) {
	}

	public void drawString(String text, int x, int y, int anchor) {
	}

	public void drawRect(int x, int y, int w, int h) {
	}

	/** The place in images of the first drawing of the image with the id, or -1. */
	public int indexOf(int id) {
		for (int i = 0; i < images.size(); i++) {
			if (((Object[]) images.elementAt(i))[0] == Draw.image(id)) {
				return i;
			}
		}
		return -1;
	}

	/** What was drawn at the place: the frame's left edge in the image, x, y. */
	public int[] at(int index) {
		Object[] drawn = (Object[]) images.elementAt(index);
		return new int[] { ((Integer) drawn[1]).intValue(), ((Integer) drawn[2]).intValue(), ((Integer) drawn[3]).intValue() };
	}
}
