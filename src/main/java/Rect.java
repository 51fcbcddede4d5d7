/*
 * A rectangle. Panels keep a corner and full sizes in it; units keep a centre and half sizes.
 * Either way y + height is the bottom edge, which bottom starts at.
 */
public final class Rect {
	public int x;
	public int y;
	public int width;
	public int height;
	public int bottom;

	public Rect() {
	}

	public Rect(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.bottom = y + height;
	}
}
