/*
 * Events between objects: each goes as onEvent(type, obj) to the objects in contact with obj that
 * can interact with it, at once (send) or at the world's next step (post). onEvent takes only the
 * type and the object, so the rest of what post is given is not kept.
 */
import java.util.Vector;

public final class Events {
	static Vector posted = new Vector();

	public static void send(int type, GameObject obj) {
		for (int i = 0; i < Game.objects.size(); i++) {
			GameObject o = (GameObject) Game.objects.elementAt(i);
			if (o != obj && Game.touching(o, obj) && o.canInteract(obj)) {
				o.onEvent(type, obj);
			}
		}
	}

	public static void post(int type, GameObject obj, int a, int b, int c, int d, boolean flag) {
		posted.addElement(new Object[] { new Integer(type), obj });
	}

	/** Sends what was posted before this call. */
	public static void deliver() {
		Vector events = posted;
		posted = new Vector();
		for (int i = 0; i < events.size(); i++) {
			Object[] event = (Object[]) events.elementAt(i);
			send(((Integer) event[0]).intValue(), (GameObject) event[1]);
		}
	}
}
