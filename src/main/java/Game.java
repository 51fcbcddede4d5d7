/*
 * The canvas and its loop: every TICK milliseconds the world steps (in play) and the screen is
 * painted. Three screens follow one another: the title (a Banner), the skills (SkillPanel rows) and
 * play, whose world is the level's units, heroes, monsters and effects.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class Game extends Canvas implements Runnable {
	public static final int TICK = 30;

	/** Each skill row: unused, the label's string id, the key of its on/off state in HG. */
	private static final int[][] SKILLS = { { 0, 0, 0 }, { 0, 1, 1 }, { 0, 2, 2 }, { 0, 3, 3 }, { 0, 4, 4 },
			{ 0, 5, 5 }, { 0, 6, 6 }, { 0, 7, 7 }, { 0, 8, 8 }, { 0, 9, 9 } };
	private static final int TITLE = 0;
	private static final int SKILLS_SCREEN = 1;
	private static final int PLAY = 2;

	/** Something in the world that the view or the player's choice points at. */
	public static final class Focus {
		public GameObject target;
	}

	public static Hero player;
	public static final Focus camera = new Focus();
	public static final Focus selection = new Focus();
	public static final Vector objects = new Vector();
	public static int renderedCount;

	public volatile boolean running = true;
	private int screen;
	private Level level;

	public Game() {
		setFullScreenMode(true);
		level = new Level();
		level.add(new Banner(level, new int[] { 0, 212 }));
	}

	public static void addObject(GameObject o) {
		o.targetAltitude = o.altitude;
		o.updateBounds();
		objects.addElement(o);
	}

	/** Whether the bounds of the two objects overlap. */
	public static boolean touching(GameObject a, GameObject b) {
		return Math.abs(a.bounds.x - b.bounds.x) < a.bounds.width + b.bounds.width
				&& Math.abs(a.bounds.y - b.bounds.y) < a.bounds.height + b.bounds.height;
	}

	/** A menu row's background, style 1 for the focused row. */
	public static void drawFrame(Graphics g, Rect rect, int y, int style) {
		g.setColor(Draw.getColor(23 + style));
		g.fillRect(rect.x, y, rect.width, rect.height);
	}

	/**
	 * Loads the templates (units first, then heroes) and the level: its units, its heroes (the first
	 * is the player's, which the view follows) and its monsters.
	 */
	public static void load() throws IOException {
		objects.removeAllElements();
		Events.posted.removeAllElements();
		Unit.loadTemplates(open("/units.bin"));
		Hero.loadTemplates(open("/heroes.bin"));
		DataInputStream d = open("/level.bin");
		Unit.loadUnits(d, new Vector());
		Vector heroes = new Vector();
		Hero.loadUnits(d, heroes);
		player = (Hero) heroes.elementAt(0);
		camera.target = player;
		selection.target = null;
		// Monsters: a count, then spawner id, tile x and y, angle and speed.
		for (int i = d.readByte(); i > 0; i--) {
			Monster monster = Spawner.create(d.readByte());
			monster.posX = MathUtil.tileToFixed(d.readByte()) + (MathUtil.tileToFixed(1) >> 1);
			monster.posY = MathUtil.tileToFixed(d.readByte()) + (MathUtil.tileToFixed(1) >> 1);
			monster.angle = d.readShort();
			monster.direction = monster.angle;
			monster.speed = d.readShort();
			addObject(monster);
		}
	}

	private static DataInputStream open(String name) {
		return new DataInputStream(Game.class.getResourceAsStream(name));
	}

	/**
	 * One step of the world: posted events go out, every object's action delay runs down and it
	 * ticks and moves, finished objects leave (dead), and the objects that overlap meet.
	 */
	public static void step() {
		Events.deliver();
		for (int i = 0; i < objects.size(); i++) {
			GameObject o = (GameObject) objects.elementAt(i);
			o.actionDelay -= TICK;
			o.tick();
			o.move();
			o.updateBounds();
		}
		for (int i = objects.size() - 1; i >= 0; i--) {
			GameObject o = (GameObject) objects.elementAt(i);
			if (!o.active) {
				o.dead = true;
				objects.removeElementAt(i);
			}
		}
		for (int i = 0; i < objects.size(); i++) {
			for (int j = i + 1; j < objects.size(); j++) {
				GameObject a = (GameObject) objects.elementAt(i);
				GameObject b = (GameObject) objects.elementAt(j);
				if (touching(a, b)) {
					meet(a, b);
					meet(b, a);
				}
			}
		}
		player.gameTimer += TICK;
	}

	private static void meet(GameObject a, GameObject b) {
		if (a.canInteract(b)) {
			a.onHit(b.getTemplateCost(), b);
		}
	}

	/** Selects the next of the level's units after the selected one, heroes (attribute 8) left out. */
	private static void selectNext() {
		int start = objects.indexOf(selection.target);
		for (int i = 1; i <= objects.size(); i++) {
			GameObject o = (GameObject) objects.elementAt((start + i) % objects.size());
			if (o instanceof Unit && o.getAttribute(8) == 0) {
				selection.target = o;
				return;
			}
		}
	}

	public void run() {
		while (running) {
			long start = System.currentTimeMillis();
			synchronized (this) {
				if (screen == PLAY) {
					step();
				}
			}
			repaint();
			serviceRepaints();
			try {
				Thread.sleep(Math.max(1, TICK - (System.currentTimeMillis() - start)));
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	protected synchronized void paint(Graphics g) {
		Draw.screenWidth = getWidth();
		Draw.screenHeight = getHeight();
		if (screen != PLAY) {
			level.paint(g);
			return;
		}
		g.setClip(0, 0, Draw.screenWidth, Draw.screenHeight);
		g.setColor(Draw.getColor(0));
		g.fillRect(0, 0, Draw.screenWidth, Draw.screenHeight);
		renderedCount = 0;
		for (int i = 0; i < objects.size(); i++) {
			((GameObject) objects.elementAt(i)).render(g);
		}
		// The charged segments, then the hit points and mana.
		Hero.Template t = (Hero.Template) player.template;
		for (int i = 0; i < t.energySegments; i++) {
			g.setColor(Draw.getColor(i < player.getChargedSegments() ? 27 : 25));
			g.fillRect(2 + 8 * i, 2, 6, 6);
		}
		g.setColor(Draw.getColor(1));
		g.setFont(Strings.font(0));
		g.drawString(Strings.get(10) + player.hp + " " + Strings.get(11) + player.mana, 2, 10, Graphics.TOP | Graphics.LEFT);
		Controls.draw(g);
	}

	protected synchronized void keyPressed(int keyCode) {
		int action = getGameAction(keyCode);
		if (screen == TITLE) {
			screen = SKILLS_SCREEN;
			level = new Level();
			level.add(new Banner(level, new int[] { 0, -1 }));
			for (int i = 0, y = 0; i < SKILLS.length; i++) {
				SkillPanel row = new SkillPanel(level, new Rect(0, y, -1, -1), SKILLS[i]);
				level.add(row);
				y += row.bounds.height;
			}
		} else if (screen == SKILLS_SCREEN) {
			if (keyCode == KEY_POUND) {
				try {
					load();
				} catch (IOException e) {
					throw new RuntimeException("level: " + e);
				}
				screen = PLAY;
			} else if (action == UP || action == DOWN) {
				level.moveFocus(action == UP ? -1 : 1);
			} else if (action == FIRE) {
				((SkillPanel) level.getOwnerOf()).toggleIcon();
			}
		} else if (keyCode == KEY_NUM1) {
			player.specialRequested = true;
		} else if (keyCode == KEY_NUM7 || keyCode == KEY_NUM9) {
			player.diveDirection = keyCode == KEY_NUM7 ? 1 : -1;
		} else if (keyCode == KEY_NUM0) {
			Unit.spawnAtPlayer();
		} else if (keyCode == KEY_POUND) {
			selectNext();
		} else if (action == LEFT || action == RIGHT) {
			player.turnSteps += action == LEFT ? -15 : 15;
		} else if (action == UP || action == DOWN) {
			player.setSpeedLevel(player.speedLevel + (action == UP ? 1 : -1));
		} else if (action == FIRE) {
			player.attackRequested = true;
		}
		repaint();
	}
}
