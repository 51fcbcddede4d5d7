/*
 * A part of a menu screen (a Level): its bounds on the level, the inner area it draws in, and its
 * mode (1: it takes the focus).
 */
import javax.microedition.lcdui.Graphics;

public abstract class Panel {
	public Rect bounds;
	public Level owner;
	public Rect inner;
	public int mode;

	public int getPreferredWidth() {
		return Draw.screenWidth;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public abstract void paint(Graphics g);
}
