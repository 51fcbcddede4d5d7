/*
 * A part of a unit or hero, with sectionId hit points. It is drawn as the monster of spawner id
 * sy while it has hit points and as that of sz after, in the back pass when sx is 0 and in the
 * front pass otherwise, outlined while its owner is highlighted.
 */
import javax.microedition.lcdui.Graphics;

public final class Section {
	public final Unit owner;
	public final SectionTemplate template;
	public int hp;
	private final Monster look;
	private final Monster wreck;

	public Section(Unit owner, SectionTemplate template) {
		this.owner = owner;
		this.template = template;
		hp = getMaxHp();
		look = Spawner.create(template.sy);
		wreck = Spawner.create(template.sz);
	}

	public int getMaxHp() {
		return template.sectionId;
	}

	public void damage(int n) {
		hp -= n;
	}

	public boolean isReady() {
		return hp > 0;
	}

	public void draw(Graphics g, int angle, boolean back) {
		if ((template.sx == 0) != back) {
			return;
		}
		Monster part = isReady() ? look : wreck;
		int[] at = MathUtil.rotate(template.x, template.y, owner.angle);
		int x = owner.screenX + at[0];
		int y = owner.screenY + at[1];
		part.paint(g, x, y, 0, MathUtil.angleToFrame(angle, part.sprite));
		if (owner.highlighted) {
			int w = Draw.getWidth(part.sprite);
			int h = Draw.getHeight(part.sprite);
			g.setColor(Draw.getColor(22));
			g.drawRect(x - (w >> 1) - 1, y - (h >> 1) - 1, w + 1, h + 1);
		}
	}
}
