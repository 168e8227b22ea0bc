// Stand-in for the maker's library lib.ruckygames (not to be had), written from its callers here.
package lib.ruckygames;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import ralvira.framework.gl.TextureRegion;
import ralvira.framework.impl.GLGraphics;

/**
 * Draws texture regions centred on a point, at half their size in texture pixels.
 */
public class RKGraphic {
	static GLGraphics glGraphics;
	private static final FloatBuffer vertices = ByteBuffer.allocateDirect(16 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();

	/**
	 * Sets GL up for a new surface: viewport in display pixels, y down over the logical size.
	 */
	public static void Init() {
		GL10 gl = glGraphics.getGL();
		gl.glViewport(0, 0, glGraphics.getDisplayWidth(), glGraphics.getDisplayHeight());
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(0, glGraphics.getWidth(), glGraphics.getHeight(), 0, 1, -1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}

	public static void drawSprite(TextureRegion reg, CPoint pos) {
		drawSprite(reg, pos, new CPoint(1, 1), new CColor(1));
	}

	public static void drawSprite(TextureRegion reg, CPoint pos, CPoint scale) {
		drawSprite(reg, pos, scale, new CColor(1));
	}

	public static void drawSprite(TextureRegion reg, CPoint pos, CColor col) {
		drawSprite(reg, pos, new CPoint(1, 1), col);
	}

	public static void drawSprite(TextureRegion reg, CPoint pos, float alpha) {
		drawSprite(reg, pos, new CPoint(1, 1), new CColor(alpha));
	}

	public static void drawSprite(TextureRegion reg, CPoint pos, CPoint scale, CColor col) {
		draw(reg, pos, scale, col, reg.u1, reg.u2);
	}

	/**
	 * Draws the region mirrored left to right.
	 */
	public static void drawSpriteF(TextureRegion reg, CPoint pos, CColor col) {
		draw(reg, pos, new CPoint(1, 1), col, reg.u2, reg.u1);
	}

	private static void draw(TextureRegion reg, CPoint pos, CPoint scale, CColor col, float u1, float u2) {
		float w = reg.width / 4 * scale.x;
		float h = reg.height / 4 * scale.y;
		reg.texture.bind();
		quad(pos.x - w, pos.y - h, pos.x + w, pos.y + h, u1, reg.v1, u2, reg.v2, col);
	}

	/**
	 * Covers the whole logical screen in one colour.
	 */
	static void fill(CColor col) {
		GL10 gl = glGraphics.getGL();
		gl.glDisable(GL10.GL_TEXTURE_2D);
		quad(0, 0, glGraphics.getWidth(), glGraphics.getHeight(), 0, 0, 0, 0, col);
		gl.glEnable(GL10.GL_TEXTURE_2D);
	}

	private static void quad(float x1, float y1, float x2, float y2, float u1, float v1, float u2, float v2, CColor col) {
		GL10 gl = glGraphics.getGL();
		vertices.clear();
		vertices.put(new float[] { x1, y1, u1, v1, x2, y1, u2, v1, x2, y2, u2, v2, x1, y2, u1, v2 });
		vertices.position(0);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 16, vertices);
		vertices.position(2);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 16, vertices);
		gl.glColor4f(col.r, col.g, col.b, col.a);
		gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 4);
	}
}
