package app.video.layer.program;

import android.opengl.GLES11Ext;

/**
 * Draws an external (OES) texture, the kind a SurfaceTexture fills with video frames.
 */
public class ExternalTextureProgram extends TextureProgram {
    private static final String FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "uniform samplerExternalOES uTexture;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(uTexture, vTexCoord);\n"
            + "}\n";

    public ExternalTextureProgram() {
        super(FRAGMENT_SHADER, GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
    }
}
