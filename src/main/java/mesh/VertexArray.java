/*
 * Keeps vertex floats in a direct CPU-side buffer and mirrors them into one OpenGL array buffer,
 * setting attribute pointers on every bind because no vertex array object is used. setVertices
 * copies data in and uploads at once only while bound; otherwise the dirty flag defers a full
 * glBufferData upload to the next bind. Drawing is bracketed by bind and unbind, and invalidate
 * creates a new GL buffer and forces the next bind to refill it.
 */
package mesh;

import com.badlogic.gdx.utils.BufferUtils;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class VertexArray implements VertexData {
    private static final int GL_ARRAY_BUFFER = 34962;
    private static final int GL_STATIC_DRAW = 35044;
    private static final int GL_DYNAMIC_DRAW = 35048;

    final com.badlogic.gdx.graphics.VertexAttributes attributes;
    final ByteBuffer byteBuffer;
    final FloatBuffer floatBuffer;
    final boolean ownsBuffer;
    final int usage;
    final boolean isStatic;
    int handle;
    boolean dirty = false;
    /**
     * True between bind and unbind; setVertices uses it to decide whether the buffer is bound and
     * can be written immediately.
     */
    boolean bound = false;

    public VertexArray(boolean isStatic, int maxVertices, com.badlogic.gdx.graphics.VertexAttributes attributes) {
        this.isStatic = isStatic;
        this.attributes = attributes;
        byteBuffer = BufferUtils.newByteBuffer(this.attributes.vertexSize * maxVertices);
        floatBuffer = byteBuffer.asFloatBuffer();
        ownsBuffer = true;
        usage = isStatic ? GL_STATIC_DRAW : GL_DYNAMIC_DRAW;
        handle = createHandle();
        // Flipping the fresh buffers sets their limits to zero, so getNumVertices reports 0 until
        // setVertices is called.
        floatBuffer.flip();
        byteBuffer.flip();
    }

    /**
     * Writes the used range with glBufferSubData at offset 0, which works only while this buffer
     * is bound to GL_ARRAY_BUFFER; when not bound the dirty flag stays set and bind uploads
     * instead.
     */
    private void uploadIfDirty() {
        if (bound) {
            com.badlogic.gdx.Gdx.gl20.glBufferSubData(GL_ARRAY_BUFFER, 0, byteBuffer.limit(), byteBuffer);
            dirty = false;
        }
    }

    /**
     * Allocates GPU storage for the full capacity with no data, so later sub-data writes of up to
     * capacity bytes fit, and leaves GL_ARRAY_BUFFER unbound afterwards.
     */
    private int createHandle() {
        int bufferHandle = com.badlogic.gdx.Gdx.gl20.glGenBuffer();
        com.badlogic.gdx.Gdx.gl20.glBindBuffer(GL_ARRAY_BUFFER, bufferHandle);
        com.badlogic.gdx.Gdx.gl20.glBufferData(GL_ARRAY_BUFFER, byteBuffer.capacity(), null, usage);
        com.badlogic.gdx.Gdx.gl20.glBindBuffer(GL_ARRAY_BUFFER, 0);
        return bufferHandle;
    }

    @Override
    public com.badlogic.gdx.graphics.VertexAttributes getAttributes() {
        return attributes;
    }

    @Override
    public void dispose() {
        com.badlogic.gdx.graphics.GL20 gl = com.badlogic.gdx.Gdx.gl20;
        gl.glBindBuffer(GL_ARRAY_BUFFER, 0);
        gl.glDeleteBuffer(handle);
        handle = 0;
    }

    @Override
    public int getNumVertices() {
        return floatBuffer.limit() * 4 / attributes.vertexSize;
    }

    @Override
    public void invalidate() {
        handle = createHandle();
        dirty = true;
    }

    @Override
    public void bind(ShaderProgram shader, int[] locations) {
        com.badlogic.gdx.graphics.GL20 gl = com.badlogic.gdx.Gdx.gl20;
        gl.glBindBuffer(GL_ARRAY_BUFFER, handle);
        if (dirty) {
            // Four bytes per float, so the byte limit is derived from the float limit before the
            // full upload replaces the GPU storage.
            byteBuffer.limit(floatBuffer.limit() * 4);
            gl.glBufferData(GL_ARRAY_BUFFER, byteBuffer.limit(), byteBuffer, usage);
            dirty = false;
        }

        final int numAttributes = attributes.size();
        // With null locations each attribute is looked up by alias, and a negative result means
        // the shader lacks it; otherwise locations is indexed in step with the attributes, so it
        // needs at least attributes.size() entries.
        if (locations == null) {
            for (int i = 0; i < numAttributes; i++) {
                final com.badlogic.gdx.graphics.VertexAttribute attribute = attributes.get(i);
                final int location = shader.getAttributeLocation(attribute.alias);
                if (location < 0) continue;
                shader.enableVertexAttribute(location);
                shader.setVertexAttribute(location, attribute.numComponents, attribute.type, attribute.normalized, attributes.vertexSize, attribute.offset);
            }
        } else {
            for (int i = 0; i < numAttributes; i++) {
                final com.badlogic.gdx.graphics.VertexAttribute attribute = attributes.get(i);
                final int location = locations[i];
                if (location < 0) continue;
                shader.enableVertexAttribute(location);
                shader.setVertexAttribute(location, attribute.numComponents, attribute.type, attribute.normalized, attributes.vertexSize, attribute.offset);
            }
        }
        bound = true;
    }

    @Override
    public void unbind(ShaderProgram shader, int[] locations) {
        com.badlogic.gdx.graphics.GL20 gl = com.badlogic.gdx.Gdx.gl20;
        final int numAttributes = attributes.size();
        if (locations == null) {
            for (int i = 0; i < numAttributes; ++i) {
                shader.disableVertexAttribute(attributes.get(i).alias);
            }
        } else {
            for (int i = 0; i < numAttributes; ++i) {
                final int location = locations[i];
                if (location < 0) continue;
                shader.disableVertexAttribute(location);
            }
        }
        gl.glBindBuffer(GL_ARRAY_BUFFER, 0);
        bound = false;
    }

    @Override
    public void setVertices(float[] vertices, int offset, int count) {
        // Marking dirty first means the data still reaches the GPU on the next bind when this call
        // happens while unbound.
        dirty = true;
        if (ownsBuffer) {
            BufferUtils.copy(vertices, byteBuffer, count, offset);
            floatBuffer.position(0);
            floatBuffer.limit(count);
        } else {
            floatBuffer.clear();
            floatBuffer.put(vertices, offset, count);
            floatBuffer.flip();
            byteBuffer.position(0);
            byteBuffer.limit(floatBuffer.limit() << 2);
        }

        uploadIfDirty();
    }
}
