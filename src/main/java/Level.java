/*
 * A menu screen: its panels painted in order, the focus on one of the panels that take it, and the
 * scroll (screenY, zero or less) that keeps the focused panel on the screen.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Level {
	public int screenY;
	private final Vector panels = new Vector();
	private int focus = -1;

	public void add(Panel panel) {
		panels.addElement(panel);
		if (focus < 0 && panel.mode == 1) {
			focus = panels.size() - 1;
		}
	}

	public void paint(Graphics g) {
		for (int i = 0; i < panels.size(); i++) {
			((Panel) panels.elementAt(i)).paint(g);
		}
	}

	/** Readies the graphics for one of the panels: the clip is the screen. */
	public void render(Graphics g) {
		g.setClip(0, 0, Draw.screenWidth, Draw.screenHeight);
	}

	/** The focused panel, or null. */
	public Panel getOwnerOf() {
		return focus < 0 ? null : (Panel) panels.elementAt(focus);
	}

	/** Moves the focus to the next panel that takes it, down for 1 and up for -1. */
	public void moveFocus(int step) {
		for (int i = focus + step; i >= 0 && i < panels.size(); i += step) {
			if (((Panel) panels.elementAt(i)).mode == 1) {
				focus = i;
				return;
			}
		}
	}

	/** Scrolls just far enough for a bottom edge on the level to show. */
	public void ensureVisible(int bottom) {
		screenY = Math.min(0, Draw.screenHeight - bottom);
	}
}
