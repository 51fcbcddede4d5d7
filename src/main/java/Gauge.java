/*
 * A label over a bar, the bar barY pixels below the label's top, three pixels high and filled in
 * proportion to value out of max.
 */
import javax.microedition.lcdui.Graphics;

public final class Gauge {
	private final String label;
	private final int width;
	private final int barY;
	private final int font;
	private final int value;
	private final int max;

	public Gauge(String label, int width, int barY, int font, int value, int max) {
		this.label = label;
		this.width = width;
		this.barY = barY;
		this.font = font;
		this.value = value;
		this.max = max;
	}

	public void paint(Graphics g, int x, int y, int textColor, int barColor, boolean focused) {
		g.setFont(Strings.font(font));
		g.setColor(textColor);
		g.drawString(label, x, y, Graphics.TOP | Graphics.LEFT);
		if (focused) {
			g.drawRect(x - 1, y + barY - 1, width + 1, 4);
		}
		g.setColor(barColor);
		g.fillRect(x, y + barY, width * value / max, 3);
	}
}
