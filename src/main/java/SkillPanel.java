/*
 * Panel row for one skill entry, drawing an on/off icon and a labelled gauge. skill[2] keys the
 * on/off state read and written through HG, and skill[1] supplies the gauge label.
 */
import javax.microedition.lcdui.Graphics;

public final class SkillPanel extends Panel {
	private int id;
	private Gauge gauge;

	public SkillPanel(Level owner, Rect bounds, int[] skill) {
		this.id = skill[2];
		this.owner = owner;
		this.bounds = bounds;
		// Negative sizes ask for the preferred size, and this must be resolved before the gauge
		// width is computed.
		if (this.bounds.width < 0) {
			this.bounds.width = getPreferredWidth();
		}
		if (this.bounds.height < 0) {
			this.bounds.height = getPreferredHeight();
		}
		int slotWidth=Draw.getWidth(208)+7;
		// The gauge width leaves room for two icon slots (icon width + 7) and 14 more: a width of
		// 200 with a 16-wide icon gives 200 - 46 - 14 = 140.
		int gaugeWidth=bounds.width-2*slotWidth-14;int barY=bounds.height-11;
		gauge = new Gauge(Strings.get(skill[1]), gaugeWidth, barY,3, 1052, 1052);

		setMode(1);
		this.inner = new Rect();
		this.inner.x = this.bounds.x + 0;
		this.inner.y = this.bounds.y + 5;
		this.inner.width = this.bounds.width - 0;
		this.inner.height = this.bounds.height - 5;
	}

	public final int getPreferredHeight() {
		return Math.max(Strings.getHeight(3), Draw.getHeight(208)) + 3 + 3
				+ 5 + 0;
	}

	public final void paint(Graphics graphics) {
		int y=this.inner.y + this.owner.screenY;
		this.owner.render(graphics);
		boolean on = HG.isOn(this.id);
		boolean focused = this.owner.getOwnerOf() == this;
		Game.drawFrame(graphics, this.inner, y,focused ? 1 : 0);

		int x=this.inner.x + 7;
		Draw.drawIcon(graphics, x,y+(this.inner.height>>1),208, on ? 1 : 0);
		x+=7+Draw.getWidth(208);
		y+=3;
		// A focused row uses highlight colours and scrolls its owner so the row's bottom edge
		// stays visible.
		if(focused) {
			gauge.paint(graphics, x, y, Draw.getColor(21), Draw.getColor(22),true);
			this.owner.ensureVisible(bounds.y+bounds.height);
		}else {
			gauge.paint(graphics, x, y, Draw.getColor(19), Draw.getColor(20),false);
		}
	}

	public final void toggleIcon() {
		boolean flag = !HG.isOn(this.id);
		// Flips the stored state between 1 and 0.
		HG.setOn(this.id, flag ? 1 : 0);
	}


}
