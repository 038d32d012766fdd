/*
 * Compiles one shared vertex shader with a subclass's fragment shader into a GL program and draws
 * a texture through it as a quad. init must run on the GL thread with a current context before
 * draw, and it looks up the attribute and uniform locations that draw then feeds. Each draw
 * uploads the matrix stored by setTransformMatrix, and release deletes the program so init can
 * build it again.
 */
package app.video.layer.program;

import android.opengl.GLES20;
import android.util.Log;

import java.nio.FloatBuffer;

/**
 * Draws a textured quad given as a 4-vertex triangle strip. Subclasses give the fragment shader
 * (sampler uTexture, varying vTexCoord) and the texture target.
 */
public abstract class TextureProgram {
    /**
     * Positions pass through unchanged, and each texture coordinate is multiplied by uTexMatrix
     * with only xy kept, so a 2-component coordinate (filled out to z 0, w 1) can be flipped or
     * cropped by the matrix.
     */
    private static final String VERTEX_SHADER = "uniform mat4 uTexMatrix;\n"
            + "attribute vec4 aPosition;\n"
            + "attribute vec4 aTexCoord;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "    gl_Position = aPosition;\n"
            + "    vTexCoord = (uTexMatrix * aTexCoord).xy;\n"
            + "}\n";

    private final String fragmentShader;
    private final int target;
    private int program;
    private int positionLocation;
    private int texCoordLocation;
    private int matrixLocation;
    private int samplerLocation;
    private float[] transformMatrix;

    protected TextureProgram(String fragmentShader, int target) {
        this.fragmentShader = fragmentShader;
        this.target = target;
    }

    /**
     * Builds the program in the current GL context, replacing one built before.
     */
    public void init() {
        // Deleting any earlier program first means a repeated init does not leave the old one
        // behind.
        release();
        program = GLES20.glCreateProgram();
        attach(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        attach(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // A failed link is only logged, and the location lookups below still run.
        if (status[0] == 0) {
            Log.e("TextureProgram", "link failed: " + GLES20.glGetProgramInfoLog(program));
        }
        positionLocation = GLES20.glGetAttribLocation(program, "aPosition");
        texCoordLocation = GLES20.glGetAttribLocation(program, "aTexCoord");
        matrixLocation = GLES20.glGetUniformLocation(program, "uTexMatrix");
        samplerLocation = GLES20.glGetUniformLocation(program, "uTexture");
    }

    private void attach(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e("TextureProgram", "compile failed: " + GLES20.glGetShaderInfoLog(shader));
        }
        GLES20.glAttachShader(program, shader);
        // Freed with the program.
        GLES20.glDeleteShader(shader);
    }

    public void setTransformMatrix(float[] matrix) {
        transformMatrix = matrix;
    }

    public void draw(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(target, textureId);
        GLES20.glUniform1i(samplerLocation, 0);
        // The matrix is a 16-float column-major array and must be set through setTransformMatrix
        // before draw.
        GLES20.glUniformMatrix4fv(matrixLocation, 1, false, transformMatrix, 0);
        GLES20.glEnableVertexAttribArray(positionLocation);
        // A stride of 8 bytes is two 4-byte floats per vertex, so each buffer holds 8 floats for
        // the 4 strip vertices.
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 8, textureBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        GLES20.glBindTexture(target, 0);
    }

    /**
     * Resetting program to 0 makes a second release, including the one inside init, a no-op.
     */
    public void release() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }
}
