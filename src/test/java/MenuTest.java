/*
 * Checks menu layout by painting into a Phone, which records each fillRect and drawRegion so that
 * tests can look up a draw by image id with indexOf and read its frame edge and position with at.
 * The @Before call boots the device once and sets the screen to 176 by 220 before every test, and
 * the expected coordinates below depend on that size.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** The title banner and the skills rows. */
public class MenuTest {
	@Before
	public void start() {
		Phone.start();
	}

	@Test
	public void bannerFillsTheScreenAndPlacesTheCornersAndTitle() {
		Level level = new Level();
		Banner banner = new Banner(level, new int[] { 0, 212 });
		// The banner's bottom is the title's top, 24, plus the height of title image 212.
		assertEquals(24 + Draw.getHeight(212), banner.bounds.bottom);
		Phone g = new Phone();
		banner.paint(g);
		int[] fill = (int[]) g.fills.elementAt(0);
		// The first fill covers the whole 176 by 220 screen in colour 44.
		assertArrayEquals(new int[] { 0, 0, 176, 220, Draw.getColor(44) }, fill);
		// Each at() result reads {frame left edge, x, y}: image 211 goes at x 176, the screen
		// width, and y 0.
		assertArrayEquals(new int[] { 0, 176, 0 }, g.at(g.indexOf(211)));
		assertArrayEquals(new int[] { 0, 0, 220 }, g.at(g.indexOf(210)));
		// The title is centred at x 88, half of 176, and y 24, as in the bounds check above.
		assertArrayEquals(new int[] { 0, 88, 24 }, g.at(g.indexOf(212)));
	}

	@Test
	public void bannerWithoutTitleStaysEmptyAndDrawsNoTitle() {
		// A title id of -1 gives a banner with no height.
		Banner banner = new Banner(new Level(), new int[] { 0, -1 });
		assertEquals(0, banner.bounds.bottom);
		Phone g = new Phone();
		banner.paint(g);
		// Without a title, only two draws remain, and neither of them is image 212.
		assertEquals(2, g.images.size());
		assertEquals(-1, g.indexOf(212));
	}

	@Test
	public void selectFlipsTheStateAndTheIconFrame() {
		Level level = new Level();
		SkillPanel row = new SkillPanel(level, new Rect(0, 0, -1, -1), new int[] { 0, 1, 40 });
		level.add(row);
		assertSame(row, level.getOwnerOf());
		assertFalse(HG.isOn(40));
		row.toggleIcon();
		assertTrue(HG.isOn(40));
		Phone g = new Phone();
		row.paint(g);
		// Switched on, the icon's frame starts one image width into 208, which is the second
		// frame; switched off, it starts at 0.
		assertEquals(Draw.getWidth(208), g.at(g.indexOf(208))[0]);
		row.toggleIcon();
		assertFalse(HG.isOn(40));
		g = new Phone();
		row.paint(g);
		assertEquals(0, g.at(g.indexOf(208))[0]);
	}

	@Test
	public void focusMovesOverRowsAndScrollsTheLevel() {
		Level level = new Level();
		level.add(new Banner(level, new int[] { 0, -1 }));
		SkillPanel last = null;
		// The update part runs after the body, so last is already set when y advances by its
		// height and the rows stack without gaps.
		for (int i = 0, y = 0; i < 10; i++, y += last.bounds.height) {
			last = new SkillPanel(level, new Rect(0, y, -1, -1), new int[] { 0, i, 50 + i });
			level.add(last);
		}
		// Ten rows reach past the 220-pixel screen, so focusing the last one has to scroll.
		assertTrue(last.bounds.y + last.bounds.height > Draw.screenHeight);
		level.moveFocus(-1);
		assertTrue(level.getOwnerOf() instanceof SkillPanel);
		// Twelve moves is more than the ten rows, so the assert shows focus stops at the last row.
		for (int i = 0; i < 12; i++) {
			level.moveFocus(1);
		}
		assertSame(last, level.getOwnerOf());
		Phone g = new Phone();
		level.paint(g);
		// Scrolling puts the last row's bottom on the screen's bottom: a bottom of 300 gives
		// screenY 220 - 300 = -80.
		assertEquals(Draw.screenHeight - last.bounds.y - last.bounds.height, level.screenY);
		for (int i = 0; i < 12; i++) {
			level.moveFocus(-1);
		}
		level.paint(g);
		assertEquals(0, level.screenY);
	}
}
