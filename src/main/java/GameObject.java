/*
 * Anything in the world: units and heroes, effects and monsters. Positions are fixed point (see
 * MathUtil). Each step of the world (Game.step) ticks every object, moves it by its speed along its
 * angle, brings its altitude toward targetAltitude, and lets the objects whose bounds overlap meet.
 */
import javax.microedition.lcdui.Graphics;

public abstract class GameObject {
	private static final int[] SPEEDS = { 3, 4, 6, 10 };

	public int posX;
	public int posY;
	public int altitude;
	/** The altitude that each step of the world brings altitude one closer to. */
	public int targetAltitude;
	public int angle;
	public int direction;
	public boolean active;
	public boolean dead;
	public boolean stopped;
	public int mode;
	public int speed;
	public int targetSpeed;
	public int level;
	public int speedLevel;
	public int counter;
	public Monster target;
	public Monster animation;
	public boolean highlighted;
	public int screenX;
	public int screenY;
	public int[] skillCooldowns;
	public Effect[] effects;
	public int actionDelay;
	public int turnSteps;
	public int markerIndex;
	/** Play time in milliseconds; the loop counts it for the player. */
	public int gameTimer;
	/** Centre and half sizes in the world, set by updateBounds. */
	public Rect bounds = new Rect();

	public abstract void tick();

	public abstract void render(Graphics g);

	public abstract void onEvent(int type, GameObject other);

	public abstract boolean canInteract(GameObject other);

	public abstract int getTemplateCost();

	public abstract int getSpriteId();

	/** A contact with another object in the world; by default it is event 0. */
	public void onHit(int damage, GameObject other) {
		onEvent(0, other);
	}

	/** Clears the motion state, so that an object given a new template carries nothing over. */
	public void selectTemplate(int id) {
		speed = 0;
		targetSpeed = 0;
		level = 0;
		counter = 0;
		target = null;
		dead = false;
		stopped = false;
	}

	/** A finished object that is still moving. */
	public boolean isFinished(int speed) {
		return !active && speed != 0;
	}

	/** The speed factor of a speed kind. */
	public int getSpeed(int kind) {
		return SPEEDS[kind];
	}

	public int getIndex() {
		return Game.objects.indexOf(this);
	}

	/** The altitude band: 0 low, 1 middle, 2 high. */
	public int getKind() {
		return kindAt(altitude);
	}

	private static int kindAt(int altitude) {
		return MathUtil.clamp(altitude / 30, 0, 2);
	}

	public GameObject getOwner() {
		return null;
	}

	public int getAttribute(int n) {
		return 0;
	}

	public void highlight() {
		highlighted = true;
	}

	/** The screen position, with the camera's target in the middle of the screen. */
	public void updateScreenPosition() {
		GameObject view = Game.camera.target;
		screenX = (Draw.screenWidth >> 1) + MathUtil.toPixels(posX - (view == null ? 0 : view.posX));
		screenY = (Draw.screenHeight >> 1) + MathUtil.toPixels(posY - (view == null ? 0 : view.posY));
	}

	/** Whether the sprite drawn at the screen position can reach the screen. */
	public boolean isVisible(int id) {
		int w = Draw.getWidth(id);
		int h = Draw.getHeight(id);
		return screenX + w > 0 && screenX - w < Draw.screenWidth && screenY + h > 0 && screenY - h < Draw.screenHeight;
	}

	/** The bounds of the sprite around the position. */
	public void updateBounds() {
		int id = getSpriteId();
		bounds = new Rect(posX, posY, MathUtil.toFixed(Draw.getWidth(id) >> 1), MathUtil.toFixed(Draw.getHeight(id) >> 1));
	}

	/**
	 * Counts the active objects that overlap this one in the altitude band of the given altitude;
	 * solidOnly leaves effects out.
	 */
	public int collide(int altitude, boolean solidOnly) {
		int contacts = 0;
		for (int i = 0; i < Game.objects.size(); i++) {
			GameObject o = (GameObject) Game.objects.elementAt(i);
			if (o != this && o.active && kindAt(o.altitude) == kindAt(altitude) && !(solidOnly && o instanceof Effect)
					&& Game.touching(this, o)) {
				contacts++;
			}
		}
		return contacts;
	}

	/** One step of the world: along the angle by the speed, and one toward targetAltitude in altitude. */
	public void move() {
		int[] step = MathUtil.rotate(0, -speed, angle);
		posX += step[0];
		posY += step[1];
		if (altitude != targetAltitude) {
			altitude += altitude < targetAltitude ? 1 : -1;
		}
	}
}
