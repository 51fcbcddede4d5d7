/*
 * Starts the MIDlet through the Headless host with the system class loader, then polls up to 50
 * times at 100 ms until the display has a current screen, and checks that it is a Game.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** The host starts the MIDlet, which shows the game's canvas with the title. */
public class StartTest {
	@Test
	public void hostStartsTheMidletOnTheTitleScreen() throws Exception {
		Headless.main(new String[] { "--appclassloader", "system", "HG" });
		MIDlet midlet = MIDletBridge.getCurrentMIDlet();
		assertTrue(midlet instanceof HG);
		for (int i = 0; i < 50 && Display.getDisplay(midlet).getCurrent() == null; i++) {
			Thread.sleep(100);
		}
		assertTrue(Display.getDisplay(midlet).getCurrent() instanceof Game);
	}
}
