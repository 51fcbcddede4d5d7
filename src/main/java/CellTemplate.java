/**
 * A gun's data for Cell: mount offset, starting angle, shot effect, damage, range, energy cost.
 */
public class CellTemplate {
	public int x;
	public int y;
	public short angle;
	public short arc;
	public byte kind;
	public short range;
	public byte damage;
	public short cost;
	public byte sectionIndex;
	public byte group;
	public byte effectId;
	public byte linkIndex;

}
