/*
 * The play screen's warning lamps and the alert, drawn along the top right of the screen.
 */
import javax.microedition.lcdui.Graphics;

public final class Controls {
	public static boolean alert;
	private static final boolean[] lamps = new boolean[6];

	public static void paint(int id, boolean on) {
		lamps[id] = on;
	}

	public static void draw(Graphics g) {
		for (int i = 0; i < lamps.length; i++) {
			g.setColor(Draw.getColor(lamps[i] ? 26 : 25));
			g.fillRect(Draw.screenWidth - 8 * (lamps.length - i), 2, 6, 6);
		}
		if (alert) {
			g.setColor(Draw.getColor(26));
			g.drawRect(0, 0, Draw.screenWidth - 1, Draw.screenHeight - 1);
		}
	}
}
