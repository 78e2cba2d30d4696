package mesh;

/**
 * Vertex storage contract; offset and count in setVertices are in floats.
 */
public interface VertexData extends util.Disposable {
    graphics.VertexAttributes getAttributes();

    int getNumVertices();

    void bind(final ShaderProgram shader, int[] locations);

    void invalidate();

    void unbind(final ShaderProgram shader, int[] locations);

    void setVertices(float[] vertices, int offset, int count);

    @Override
    void dispose();
}
