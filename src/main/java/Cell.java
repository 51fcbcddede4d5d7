/*
 * A gun of a unit or hero: fire() sends a shot (an Effect of the template's effectId) along the
 * owner's angle turned by angleOffset, and the cell then holds the template's cost in energy,
 * milliseconds that tick() counts down before it may fire again. The shot flies range pixels.
 */
public final class Cell {
	private static final int SHOT_PIXELS = 6;

	public final Unit owner;
	public final CellTemplate template;
	public int energy;
	public int angleOffset;

	public Cell(Unit owner, CellTemplate template) {
		this.owner = owner;
		this.template = template;
		reset();
	}

	public void tick() {
		if (energy > 0) {
			energy -= Game.TICK;
		}
	}

	public void fire() {
		int[] at = MathUtil.rotate(template.x, template.y, owner.angle);
		Effect shot = Effect.spawn(owner.posX + at[0], owner.posY + at[1], owner.altitude + 1, template.effectId,
				owner.angle + angleOffset, MathUtil.toFixed(SHOT_PIXELS));
		shot.owner = owner;
		shot.damage = template.damage;
		shot.lifetime = template.range / SHOT_PIXELS * Game.TICK;
		energy = template.cost;
	}

	/** Ready to fire, facing the template's angle. */
	public void reset() {
		energy = 0;
		angleOffset = template.angle;
	}
}
