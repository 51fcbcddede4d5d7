/*
 * A shot, an explosion or smoke: the image of its id, animated, until its lifetime (milliseconds)
 * runs out. A shot has damage and an owner; it is spent on the first thing it meets.
 */
import javax.microedition.lcdui.Graphics;

public final class Effect extends GameObject {
	private static final int LIFETIME = 600;

	public int id;
	public int lifetime;
	public int damage;
	public GameObject owner;

	public static Effect spawn(int x, int y, int altitude, int id, int angle, int speed) {
		Effect effect = new Effect();
		effect.posX = x;
		effect.posY = y;
		effect.altitude = altitude;
		effect.id = id;
		effect.angle = angle;
		effect.direction = angle;
		effect.speed = speed;
		effect.lifetime = LIFETIME;
		effect.active = true;
		Game.addObject(effect);
		return effect;
	}

	public static void preload(int id) {
		Draw.loadSprite(id, 1);
	}

	public void tick() {
		counter++;
		lifetime -= Game.TICK;
		if (lifetime <= 0) {
			active = false;
		}
	}

	public void render(Graphics g) {
		updateScreenPosition();
		if (isVisible(id)) {
			Draw.drawIcon(g, screenX, screenY, id, counter);
		}
	}

	public void onEvent(int type, GameObject other) {
		active = false;
	}

	public boolean canInteract(GameObject other) {
		return active && damage > 0 && other != owner && !(other instanceof Effect);
	}

	public GameObject getOwner() {
		return owner;
	}

	public int getTemplateCost() {
		return damage;
	}

	public int getSpriteId() {
		return id;
	}
}
