// Stand-in for the maker's library lib.ruckygames (not to be had), written from its callers here.
package lib.ruckygames;

/**
 * A tint; CColor(a) is white at alpha a.
 */
public class CColor {
	public float r;
	public float g;
	public float b;
	public float a;

	public CColor(float a) {
		this(1, 1, 1, a);
	}

	public CColor(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}
}
