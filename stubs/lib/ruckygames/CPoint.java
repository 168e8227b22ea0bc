// Stand-in for the maker's library lib.ruckygames (not to be had), written from its callers here.
package lib.ruckygames;

/**
 * A point; center() maps the screens' 320x480 design coordinates into the logical screen, where
 * the design area is centred in the logical height.
 */
public class CPoint {
	public float x;
	public float y;

	public CPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public static CPoint center(float x, float y) {
		return new CPoint(x, y + (RKGraphic.glGraphics.getHeight() - 480) / 2.f);
	}

	public static CPoint center(CPoint p) {
		return center(p.x, p.y);
	}
}
