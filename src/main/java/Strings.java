/*
 * The game's text, one string per line of /strings.txt with the line number as its id, the
 * fonts by index, and the reading of the small text tables in the resources.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Font;

public final class Strings {
	private static String[] strings;

	public static String get(int id) {
		if (strings == null) {
			strings = lines("/strings.txt");
		}
		return strings[id];
	}

	public static int getHeight(int font) {
		return font(font).getHeight();
	}

	/** Fonts 0 to 2 are small and the rest medium; odd indices are bold. */
	public static Font font(int font) {
		return Font.getFont(Font.FACE_SYSTEM, (font & 1) == 1 ? Font.STYLE_BOLD : Font.STYLE_PLAIN,
				font < 3 ? Font.SIZE_SMALL : Font.SIZE_MEDIUM);
	}

	/** The lines of a UTF-8 text resource. */
	public static String[] lines(String name) {
		InputStream in = Strings.class.getResourceAsStream(name);
		if (in == null) {
			throw new RuntimeException("missing resource " + name);
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return new String(bytes.toByteArray(), "UTF-8").split("\r?\n");
		} catch (IOException e) {
			throw new RuntimeException(name + ": " + e);
		}
	}

	/** The rows of numbers of a text resource; blank lines and lines starting with # are skipped. */
	public static int[][] table(String name, int radix) {
		String[] lines = lines(name);
		Vector rows = new Vector();
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i].trim();
			if (line.length() == 0 || line.charAt(0) == '#') {
				continue;
			}
			String[] words = line.split("\\s+");
			int[] row = new int[words.length];
			for (int j = 0; j < row.length; j++) {
				row[j] = Integer.parseInt(words[j], radix);
			}
			rows.addElement(row);
		}
		int[][] result = new int[rows.size()][];
		rows.copyInto(result);
		return result;
	}
}
