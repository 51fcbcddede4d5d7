/*
 * Checks Hero against the packaged level data. Each test starts from a fresh Game.load and then
 * drives the player or another hero through ticks, world steps, contacts and renders, checking the
 * resulting state or the images drawn.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** The heroes: driving, contacts, dying, skills and drawing. */
public class HeroTest {
	private Hero player;
	private Hero other;

	@Before
	public void load() throws Exception {
		Phone.start();
		Game.load();
		player = Game.player;
		// Index 9 is expected to hold a hero other than the player, so this cast rests on the
		// level's object order.
		other = (Hero) Game.objects.elementAt(9);
		// Controls keeps the alert and lamps in static fields, which outlive each test.
		Controls.alert = false;
		Controls.paint(5, false);
	}

	/**
	 * A section with hp 0 fails Section.isReady, as if broken.
	 */
	private static void breakParts(Hero hero, int parts) {
		for (int i = 0; i < parts; i++) {
			hero.sections[i].hp = 0;
		}
	}

	@Test
	public void keysTurnSpeedUpAndFireOneSegmentAtATime() {
		player.turnSteps = -3;
		Game.step();
		// Three turn steps are spent over two world steps, the angle wrapping past 0 to 358 and
		// then 357.
		assertEquals(358, player.angle);
		Game.step();
		assertEquals(357, player.angle);
		assertEquals(0, player.turnSteps);
		player.setSpeedLevel(2);
		player.attackRequested = true;
		player.tick();
		assertTrue(player.speed > 0);
		assertEquals(2 * 3000 + 30, player.energyGauge);
		// The shot is last because Effect.spawn appends it through Game.addObject.
		Effect shot = (Effect) Game.objects.lastElement();
		assertSame(player, shot.getOwner());
		assertEquals(10, shot.damage);
		assertFalse(player.canFire());
		for (int i = 0; i < 9; i++) {
			player.tick();
		}
		assertTrue(player.canFire());
		// One below 3000 leaves no charged segment, so canFire is false again.
		player.energyGauge = 2999;
		assertFalse(player.canFire());
		assertEquals(0, player.getChargedSegments());
	}

	@Test
	public void specialFiresTheCurrentPhaseWhileBothPartsAreAlive() {
		int before = Game.objects.size();
		player.specialRequested = true;
		player.tick();
		assertEquals(before + 2, Game.objects.size());
		// The request stays set while the special fires; once a part is broken, the next tick
		// clears it.
		assertTrue(player.specialRequested);
		breakParts(player, 1);
		assertFalse(player.canSpecial());
		player.tick();
		assertFalse(player.specialRequested);
	}

	@Test
	public void diveMovesTheAltitudeTarget() {
		player.diveDirection = 1;
		player.tick();
		assertEquals(5, player.targetAltitude);
		assertEquals(0, player.diveDirection);
		player.move();
		// move brings altitude one step toward targetAltitude 5 per call, so 24 means it started
		// at 25.
		assertEquals(24, player.altitude);
	}

	@Test
	public void contactRollsBackAndDamagesOnlyWithThePlayer() {
		other.lastX = other.posX - 1000;
		other.speed = 300;
		other.onHit(10, player);
		// Contact with the player puts the hero back at lastX and turns speed 300 into -300.
		// Contact with a unit leaves its sections alone.
		assertEquals(other.lastX, other.posX);
		assertEquals(-300, other.speed);
		assertEquals(40, other.sections[0].hp);
		Unit unit = (Unit) Game.objects.elementAt(0);
		other.onHit(10, unit);
		assertEquals(40, other.sections[0].hp);

		assertFalse(other.attackRequested);
		other.posX = player.posX;
		// Here the hero stands 60 pixels above the player, with y growing down the screen.
		other.posY = player.posY - MathUtil.toFixed(60);
		other.updateCombat();
		assertTrue(other.attackRequested);
	}

	@Test
	public void dyingHeroDrainsThenSpawnsItsTargetOnceAndLightsTheLamp() {
		breakParts(player, 1);
		player.gameTimer = 30;
		for (int i = 0; i < 10; i++) {
			player.tick();
		}
		assertTrue(player.dying);
		assertEquals(90, player.mana);
		assertEquals(95, player.hp);
		assertNull(player.target);
		player.mana = 0;
		player.tick();
		Monster target = player.target;
		assertEquals(303, target.sprite);
		assertEquals(-1, target.health);
		assertTrue(Controls.alert);
		player.tick();
		assertSame(target, player.target);
		Phone g = new Phone();
		Controls.draw(g);
		// Controls.draw fills lamps 0 to 5 in order, so fill 5 is lamp 5, lit in colour 26, and
		// fill 4 is lamp 4, dark in colour 25.
		assertEquals(Draw.getColor(26), ((int[]) g.fills.elementAt(5))[4]);
		assertEquals(Draw.getColor(25), ((int[]) g.fills.elementAt(4))[4]);
	}

	@Test
	public void skillRowsFireOnlyInTheirDiveState() {
		int before = Game.objects.size();
		player.target = Spawner.create(2);
		player.fireSkill(0);
		assertEquals(before, Game.objects.size());
		player.diveDirection = 1;
		player.fireSkill(0);
		Effect effect = (Effect) Game.objects.lastElement();
		assertEquals(2, effect.id);
		// The cooldown is 500 on top of the effect's lifetime.
		assertEquals(500 + effect.lifetime, player.skillCooldowns[0]);
		breakParts(player, 2);
		player.diveDirection = -1;
		player.fireSkill(1);
		assertEquals(13, ((Effect) Game.objects.lastElement()).id);
	}

	@Test
	public void renderPicksTheSpriteSetByPartsAliveAndTheMarkers() {
		// Sprite sets 120, 128 and 136 are expected for zero, one and two broken parts.
		int[] expected = { 120, 128, 136 };
		for (int broken = 0; broken < 3; broken++) {
			breakParts(player, broken);
			Phone g = new Phone();
			player.render(g);
			assertTrue(g.indexOf(expected[broken]) >= 0);
			assertEquals(0, g.at(g.indexOf(202))[0]);
		}
		Phone g = new Phone();
		other.render(g);
		assertEquals(Draw.getWidth(202), g.at(g.indexOf(202))[0]);
		other.target = Spawner.create(3);
		g = new Phone();
		other.render(g);
		assertEquals(-1, g.indexOf(150));
		assertTrue(g.indexOf(303) >= 0);
		assertEquals(1, other.getAttribute(8));
	}

	@Test
	public void speedLevelIsClampedAndSlowerBelowTwoParts() {
		player.setSpeedLevel(9);
		assertEquals(5, player.speedLevel);
		// getSpeed(2) is 6, so 5 × 6 / 3 × 100 = 1000. With a part broken, getSpeed(1) is 4, and
		// -4 × 4 / 3 truncates to -5, giving -500.
		assertEquals(5 * player.getSpeed(2) / 3 * 100, player.targetSpeed);
		breakParts(player, 1);
		player.setSpeedLevel(-7);
		assertEquals(-4, player.speedLevel);
		assertEquals(-4 * player.getSpeed(1) / 3 * 100, player.targetSpeed);
	}
}
