/*
 * Fixed-point and angle helpers. A pixel is 1000 fixed-point units, as in the templates'
 * rectangles, and a tile is 16 pixels.
 * Angles are degrees, clockwise from straight up the screen.
 */
import java.util.Random;

public final class MathUtil {
	private static final Random RANDOM = new Random();

	public static int toFixed(int pixels) {
		return pixels * 1000;
	}

	public static int toPixels(int fixed) {
		return fixed / 1000;
	}

	public static int tileToFixed(int tile) {
		return tile * 16000;
	}

	public static int toTile(int fixed) {
		return fixed / 16000;
	}

	/**
	 * The view of a sprite that faces the angle, out of the sprite's direction count
	 * (sprite table field 11).
	 */
	public static int angleToFrame(int angle, int id) {
		int n = Math.max(1, Draw.getSpriteInfo(id, 11));
		return (wrap(angle, 0, 360) * n + 180) / 360 % n;
	}

	public static int clamp(int value, int min, int max) {
		return Math.max(min, Math.min(max, value));
	}

	/** Wraps the value into min (inclusive) to max (exclusive). */
	public static int wrap(int value, int min, int max) {
		int range = max - min;
		return ((value - min) % range + range) % range + min;
	}

	/** The offset (x, y) turned clockwise by the angle. */
	public static int[] rotate(int x, int y, int angle) {
		double a = Math.toRadians(angle);
		double cos = Math.cos(a);
		double sin = Math.sin(a);
		return new int[] { (int) (x * cos - y * sin), (int) (x * sin + y * cos) };
	}

	public static int random(int n) {
		return RANDOM.nextInt(n);
	}
}
