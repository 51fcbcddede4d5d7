/*
 * Before each test, boots the device with Phone.start and calls Game.load. The helpers count
 * objects by exact class, build a unit from a template at a tile, and count effects by id. Tests
 * drive single units through tick, render and applyDamage, or the whole world through Game.step,
 * then check Game.objects and unit fields.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** The level, unit movement, drawing, spawnAtPlayer and combat. */
public class WorldTest {
	@Before
	public void load() throws Exception {
		Phone.start();
		Game.load();
	}

	/**
	 * Matches the exact class, so a Hero or Monster is not counted as a Unit.
	 */
	private static int count(Class type) {
		int n = 0;
		for (int i = 0; i < Game.objects.size(); i++) {
			if (Game.objects.elementAt(i).getClass() == type) {
				n++;
			}
		}
		return n;
	}

	private static Unit unit(int template, int tileX, int tileY) {
		return Unit.createUnit(tileX, tileY, template, 0, 0, 0, 0, true);
	}

	private static int effects(int id) {
		int n = 0;
		for (int i = 0; i < Game.objects.size(); i++) {
			Object o = Game.objects.elementAt(i);
			if (o instanceof Effect && ((Effect) o).id == id) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void levelLoadCreatesItsUnitsHeroesAndMonsters() {
		assertEquals(8, count(Unit.class));
		assertEquals(2, count(Hero.class));
		assertEquals(1, count(Monster.class));
		assertSame(Game.player, Game.camera.target);
		Unit first = (Unit) Game.objects.elementAt(0);
		// The first unit sits at the centre of tile 2: tile 2's fixed-point start plus half a
		// tile.
		assertEquals(MathUtil.tileToFixed(2) + MathUtil.tileToFixed(1) / 2, first.posX);
		assertEquals(2, first.template.type);
		assertEquals(5, ((Unit) Game.objects.elementAt(7)).mode);
	}

	@Test
	public void tickEasesSpeedFollowsThePlayerResetsCellsAndHighlights() {
		Unit u = unit(5, 20, -30);
		u.mode = 5;
		u.setLevel(3);
		int target = u.targetSpeed;
		u.tick();
		// The first tick eases speed toward the target: with a target of 100, speed becomes 100 *
		// 40 / 100 + 5 = 45.
		assertEquals(target * 40 / 100 + 5, u.speed);
		assertEquals(Game.player.posX, u.posX);
		// Twenty more ticks are enough to land exactly on the target.
		for (int i = 0; i < 20; i++) {
			u.tick();
		}
		assertEquals(target, u.speed);

		// Tile coordinates and cell values are set here only to show that the tick puts back tileX
		// -1, energy 0 and angleOffset 180.
		u.tileX = MathUtil.toTile(u.posX);
		u.tileY = MathUtil.toTile(u.posY);
		u.cells[0].energy = 400;
		u.cells[0].angleOffset = 0;
		u.tick();
		assertEquals(-1, u.tileX);
		assertEquals(0, u.cells[0].energy);
		assertEquals(180, u.cells[0].angleOffset);

		assertFalse(u.highlighted);
		// highlighted follows, on each tick, whether the unit is the selection target.
		Game.selection.target = u;
		u.tick();
		assertTrue(u.highlighted);
		Game.selection.target = null;
		u.tick();
		assertFalse(u.highlighted);
	}

	@Test
	public void renderDrawsBodyBetweenSectionPassesAndMarksTheSelection() {
		Unit u = unit(1, 5, 10);
		Game.selection.target = u;
		Game.renderedCount = 0;
		Phone g = new Phone();
		u.render(g);
		assertEquals(1, Game.renderedCount);
		int body = g.indexOf(101);
		// Body image 101 is drawn before image 300, and 300 before selection image 202.
		assertTrue(body >= 0 && body < g.indexOf(300) && g.indexOf(300) < g.indexOf(202));

		Unit hidden = unit(0, 5, 10);
		Game.selection.target = hidden;
		g = new Phone();
		hidden.render(g);
		// A template 0 unit adds nothing to renderedCount and draws no 100; the only draw is 202,
		// first.
		assertEquals(1, Game.renderedCount);
		assertEquals(-1, g.indexOf(100));
		assertEquals(0, g.indexOf(202));
	}

	@Test
	public void spawnAtPlayerComesDownInThePlayersColumn() {
		int before = Game.objects.size();
		Unit.spawnAtPlayer();
		Unit u = (Unit) Game.objects.lastElement();
		assertEquals(before + 1, Game.objects.size());
		assertEquals(5, u.template.type);
		assertEquals(Game.player.posX, u.posX);
		// The new type 5 unit starts above the top edge, in the player's column.
		assertTrue(u.posY < 0);
		int y = u.posY;
		for (int i = 0; i < 5; i++) {
			Game.step();
		}
		assertTrue(u.posY > y);
		Game.player.posX += MathUtil.tileToFixed(1);
		Game.step();
		assertEquals(Game.player.posX, u.posX);
	}

	@Test
	public void monsterFinishesTypeFourAndTypeSixUnits() {
		// The level's monster is its last loaded object.
		Monster m = (Monster) Game.objects.elementAt(Game.objects.size() - 1);
		Unit four = unit(2, 30, 30);
		Unit six = unit(4, 40, 30);
		m.posX = four.posX;
		m.posY = four.posY;
		Game.step();
		assertFalse(four.active);
		m.posX = six.posX;
		m.posY = six.posY;
		Game.step();
		assertFalse(six.active);
		assertEquals(1, effects(14));
		// One more step after deactivation marks the unit dead and removes it from Game.objects.
		Game.step();
		assertTrue(four.dead);
		assertEquals(-1, Game.objects.indexOf(four));
	}

	@Test
	public void shotsDamageUntilTypeFiveExplodesOnce() {
		Unit u = unit(3, 30, 30);
		for (int i = 0; i < 2; i++) {
			Effect shot = Effect.spawn(u.posX, u.posY, 1, 1, 0, 0);
			shot.damage = 10;
			Game.step();
			// Template 3 starts with 20 hp in section 0, so each 10-damage shot leaves 10, then 0.
			assertEquals(20 - 10 * (i + 1), u.sections[0].hp);
			assertFalse(shot.active);
		}
		assertFalse(u.active);
		assertEquals(1, effects(13));
		// Damage after the unit is inactive adds no second effect 13.
		u.applyDamage(0, 10);
		assertEquals(1, effects(13));
	}

	@Test
	public void finishedUnitStillMovingStopsAndHitsItsNeighbours() {
		Unit mover = unit(5, 30, 30);
		Unit wall = unit(1, 30, 30);
		mover.setLevel(3);
		// Both units share tile 30,30; the mover is finished at full speed so its next tick stops
		// it and costs the wall 15 of its 40 hp.
		mover.speed = mover.targetSpeed;
		mover.finish();
		mover.tick();
		assertEquals(0, mover.targetSpeed);
		assertEquals(40 - 15, wall.sections[0].hp);
	}

	@Test
	public void damageStartsTheKindThreeAndFourRows() {
		Unit u = unit(1, 30, 30);
		// Integer.MAX_VALUE marks a row that has not started.
		assertEquals(Integer.MAX_VALUE, u.skillCooldowns[0]);
		assertEquals(Integer.MAX_VALUE, u.skillCooldowns[1]);
		u.applyDamage(0, 5);
		assertEquals(Integer.MAX_VALUE, u.skillCooldowns[0]);
		// Five damage alone does not start row 0, but 5 + 10 = 15 does; row 1 stays idle.
		u.applyDamage(0, 10);
		assertEquals(0, u.skillCooldowns[0]);
		assertEquals(Integer.MAX_VALUE, u.skillCooldowns[1]);
		u.tick();
		// The next tick sets the row's cooldown to 400 and adds the unit's first effect at the end
		// of Game.objects.
		assertEquals(400, u.skillCooldowns[0]);
		assertSame(u.effects[0], Game.objects.lastElement());
	}

	@Test
	public void canInteractFollowsTypeKindActivityAndOwnership() {
		Unit two = unit(1, 30, 30);
		Unit six = unit(4, 30, 30);
		Unit none = unit(0, 30, 30);
		Monster high = Spawner.create(2);
		// At altitude 60, units from templates 1 and 4 cannot interact with the monster, but a
		// template 0 unit can.
		high.altitude = 60;
		assertFalse(two.canInteract(high));
		assertFalse(six.canInteract(high));
		assertTrue(none.canInteract(high));
		high.altitude = 0;
		assertTrue(two.canInteract(high));
		Effect own = Effect.spawn(two.posX, two.posY, 0, 1, 0, 0);
		own.owner = two;
		// A unit cannot interact with its own effect, while another unit can.
		assertFalse(two.canInteract(own));
		assertTrue(six.canInteract(own));
		two.finish();
		assertFalse(two.canInteract(high));
	}
}
