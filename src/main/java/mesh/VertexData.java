/*
 * Contract shared by the vertex stores: data goes in through setVertices, drawing is bracketed by
 * bind and unbind, invalidate recreates GPU objects, and dispose releases them.
 */
package mesh;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public interface VertexData extends com.badlogic.gdx.utils.Disposable {
    com.badlogic.gdx.graphics.VertexAttributes getAttributes();

    int getNumVertices();

    void bind(final ShaderProgram shader, int[] locations);

    void invalidate();

    void unbind(final ShaderProgram shader, int[] locations);

    void setVertices(float[] vertices, int offset, int count);

    @Override
    void dispose();
}
