/*
 * A section's data: its offset on the owner, hit points (sectionId), drawing pass, looks and
 * rectangles.
 */
import java.util.Vector;

public class SectionTemplate {

	public byte x;
	public byte y;
	public int sectionId;
	public byte sx;
	public boolean flag;
	public byte sy;
	public byte sz;
	public Vector rects;

	public SectionTemplate() {
		rects = new Vector();
	}

	public final void addRect(Rect r) {
		rects.addElement(r);
	}

}
