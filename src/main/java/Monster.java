/*
 * A creature made by the Spawner: a sprite animated by its counter, health that shots take away,
 * and a cost that it deals on contact. Heroes and sections also draw their looks through one.
 */
import javax.microedition.lcdui.Graphics;

public final class Monster extends GameObject {
	public int sprite;
	public int health;
	public int cost;

	public void setHp(int hp) {
		health = hp;
	}

	public void tick() {
		counter++;
	}

	public void render(Graphics g) {
		updateScreenPosition();
		if (isVisible(sprite)) {
			draw(g, screenX, screenY);
		}
	}

	public void draw(Graphics g, int x, int y) {
		paint(g, x, y, -1, MathUtil.angleToFrame(direction, sprite));
	}

	/** Draws the frame at offset frame from the first frame n, or from the own animation for -1. */
	public void paint(Graphics g, int x, int y, int n, int frame) {
		Draw.drawIcon(g, x, y, sprite, Draw.getFrame(n < 0 ? counter : n, frame));
	}

	public void onEvent(int type, GameObject other) {
		health -= other.getTemplateCost();
		if (health <= 0) {
			active = false;
		}
	}

	/** Only shots and other effects reach a monster. */
	public boolean canInteract(GameObject other) {
		return active && other instanceof Effect;
	}

	public int getTemplateCost() {
		return cost;
	}

	public int getSpriteId() {
		return sprite;
	}
}
