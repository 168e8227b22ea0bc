/*
 * Uploads an image asset as a GL texture and selects it for drawing. The constructor loads at
 * once, so the GLGame's GLGraphics must already hold the current GL. reload repeats the whole
 * load, and bind selects the texture by the id that load stored.
 */
package ralvira.framework.gl;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import ralvira.framework.FileIO;
import ralvira.framework.impl.GLGame;

/**
 * A texture decoded from an asset; reload() uploads it again once the GL context was lost.
 */
public class Texture {
    GLGame glGame;
    String fileName;
    int textureId;
    public int width;
    public int height;

    public Texture(GLGame glGame, String fileName) {
        this.glGame = glGame;
        this.fileName = fileName;
        load();
    }

    private void load() {
        // Each load asks glGenTextures for one new id, so a reload replaces textureId rather than
        // reusing the old one.
        GL10 gl = glGame.getGLGraphics().getGL();
        int[] textureIds = new int[1];
        gl.glGenTextures(1, textureIds, 0);
        textureId = textureIds[0];

        FileIO fileIO = glGame.getFileIO();
        InputStream in = null;
        try {
            in = fileIO.readAsset(fileName);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            // The texture has to be bound first, because texImage2D uploads level 0 of the bitmap
            // into whichever texture is bound.
            bind();
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            // Leaves no texture bound, so later texture calls cannot change this one.
            gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
            // The pixels now sit in GL, so the bitmap's memory is freed at once.
            bitmap.recycle();
        } catch (IOException e) {
            // A read failure becomes unchecked, so the constructor and reload declare no
            // exception.
            throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
        } finally {
            if (in != null)
                try { in.close(); } catch (IOException e) { }
        }
    }

    public void reload() {
        load();
    }

    public void bind() {
        glGame.getGLGraphics().getGL().glBindTexture(GL10.GL_TEXTURE_2D, textureId);
    }
}
