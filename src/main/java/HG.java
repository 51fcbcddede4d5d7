/*
 * The MIDlet: it puts the game's canvas on the display. It also keeps the on/off states that the
 * skills screen flips, by id, and plays the sounds (/snd/<id>.wav).
 */
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public final class HG extends MIDlet {
	private static final Hashtable states = new Hashtable();
	private Game game;

	public static boolean isOn(int id) {
		Integer value = (Integer) states.get(new Integer(id));
		return value != null && value.intValue() != 0;
	}

	public static void setOn(int id, int value) {
		states.put(new Integer(id), new Integer(value));
	}

	public static void playSound(int id) {
		InputStream in = HG.class.getResourceAsStream("/snd/" + id + ".wav");
		try {
			Player player = Manager.createPlayer(in, "audio/x-wav");
			player.start();
		} catch (Exception e) {
			// A phone without sound plays on silently.
		}
	}

	protected void startApp() {
		if (game == null) {
			game = new Game();
			new Thread(game).start();
		}
		Display.getDisplay(this).setCurrent(game);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		game.running = false;
	}
}
