// Stand-in for the maker's library lib.ruckygames (not to be had), written from its callers here.
package lib.ruckygames;

/**
 * A rectangle from its top left corner; center() maps it from design coordinates as CPoint.center
 * does.
 */
public class CRect {
	public float x;
	public float y;
	public float w;
	public float h;

	public CRect(float x, float y, float w, float h) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}

	public static CRect center(float x, float y, float w, float h) {
		CPoint p = CPoint.center(x, y);
		return new CRect(p.x, p.y, w, h);
	}
}
