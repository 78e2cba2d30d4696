/*
 * Keeps vertex floats in natively allocated memory and draws them through one OpenGL array buffer
 * plus a vertex array object, which needs GL30. bind makes the vertex array current, sets
 * attribute pointers only when the requested locations differ from those cached in attributeState,
 * then uploads pending data with flush. setVertices copies into the CPU buffer and uploads at once
 * only while bound. dispose frees the GL names and the native memory, so the instance is unusable
 * afterwards.
 */
package mesh;

import com.badlogic.gdx.utils.BufferUtils;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * vaoHandle holds the vertex array object; bufferHandle holds the buffer object from genBuffer.
 * Attribute locations last set up are cached in attributeState.
 */
public class VertexBufferObject implements VertexData {
    private static final int GL_ARRAY_BUFFER = 34962;
    private static final int GL_STATIC_DRAW = 35044;
    private static final int GL_DYNAMIC_DRAW = 35048;

    /**
     * Scratch buffer for one GL name, shared by all instances; each use resets it before reading
     * or writing.
     */
    static final IntBuffer tmpHandle = BufferUtils.newIntBuffer(1);
    final com.badlogic.gdx.graphics.VertexAttributes attributes;
    final ByteBuffer byteBuffer;
    final FloatBuffer floatBuffer;
    final boolean ownsBuffer;
    final boolean isStatic;
    final int usage;
    int bufferHandle;
    boolean dirty = false;
    boolean bound = false;
    /**
     * -1 means no vertex array exists; deleteVertexArray checks it.
     */
    int vaoHandle = -1;
    IntArray attributeState = new IntArray();

    public VertexBufferObject(boolean isStatic, int maxVertices, com.badlogic.gdx.graphics.VertexAttributes attributes) {
        this.isStatic = isStatic;
        this.attributes = attributes;
        // Unsafe buffers are not freed by the garbage collector; dispose releases this one through
        // disposeUnsafeByteBuffer.
        byteBuffer = BufferUtils.newUnsafeByteBuffer(attributes.vertexSize * maxVertices);
        floatBuffer = byteBuffer.asFloatBuffer();
        ownsBuffer = true;
        floatBuffer.flip();
        byteBuffer.flip();
        // No storage is allocated here; the first glBufferData in flush or uploadData sizes the
        // buffer.
        bufferHandle = com.badlogic.gdx.Gdx.gl20.glGenBuffer();
        usage = isStatic ? GL_STATIC_DRAW : GL_DYNAMIC_DRAW;
        createVertexArray();
    }

    private void createVertexArray() {
        final IntBuffer tmp = tmpHandle;
        // clear sets position 0 and limit 1, so the generated name is written at index 0 and get
        // reads it back.
        tmp.clear();
        com.badlogic.gdx.Gdx.gl30.glGenVertexArrays(1, tmp);
        vaoHandle = tmp.get();
    }

    private void deleteVertexArray() {
        if (vaoHandle != -1) {
            final IntBuffer tmp = tmpHandle;
            tmp.clear();
            tmp.put(vaoHandle);
            // flip limits the buffer to the single name just put, so exactly one vertex array is
            // deleted.
            tmp.flip();
            com.badlogic.gdx.Gdx.gl30.glDeleteVertexArrays(1, tmp);
            vaoHandle = -1;
        }
    }

    private void unbindAttributes(ShaderProgram shader) {
        if (attributeState.size == 0) return;
        final int numAttributes = attributes.size();
        for (int i = 0; i < numAttributes; ++i) {
            final int location = attributeState.get(i);
            if (location < 0) continue;
            shader.disableVertexAttribute(location);
        }
    }

    private void bindAttributes(ShaderProgram shader, int[] locations) {
        boolean stillValid = attributeState.size != 0;
        final int numAttributes = attributes.size();
        // cached locations are reused only while they still match the requested ones
        if (stillValid) {
            if (locations == null) {
                for (int i = 0; stillValid && i < numAttributes; ++i) {
                    stillValid = shader.getAttributeLocation(attributes.get(i).alias) == attributeState.get(i);
                }
            } else {
                // A different count also forces setup; e.g. cached [0, 1, -1] against locations
                // [0, 2, -1] fails at index 1 and all pointers are set again.
                stillValid = locations.length == attributeState.size;
                for (int i = 0; stillValid && i < numAttributes; ++i) {
                    stillValid = locations[i] == attributeState.get(i);
                }
            }
        }

        if (!stillValid) {
            // setVertexAttribute captures the buffer bound to GL_ARRAY_BUFFER and the vertex array
            // made current in bind records the pointers, so the buffer must be bound first.
            com.badlogic.gdx.Gdx.gl.glBindBuffer(GL_ARRAY_BUFFER, bufferHandle);
            unbindAttributes(shader);
            attributeState.clear();
            for (int i = 0; i < numAttributes; ++i) {
                final com.badlogic.gdx.graphics.VertexAttribute attribute = attributes.get(i);
                final int location = locations == null ? shader.getAttributeLocation(attribute.alias) : locations[i];
                // Negative locations are cached too, keeping attributeState indexed like
                // attributes for the next comparison.
                attributeState.add(location);
                if (location < 0) continue;
                shader.enableVertexAttribute(location);
                shader.setVertexAttribute(location, attribute.numComponents, attribute.type, attribute.normalized, attributes.vertexSize, attribute.offset);
            }
        }
    }

    private void flush(com.badlogic.gdx.graphics.GL20 gl) {
        if (dirty) {
            gl.glBindBuffer(GL_ARRAY_BUFFER, bufferHandle);
            byteBuffer.limit(floatBuffer.limit() * 4);
            gl.glBufferData(GL_ARRAY_BUFFER, byteBuffer.limit(), byteBuffer, usage);
            dirty = false;
        }
    }

    private void uploadData() {
        // Only while bound, when bind has already made the vertex array current; otherwise dirty
        // stays set and flush uploads on the next bind.
        if (bound) {
            com.badlogic.gdx.Gdx.gl20.glBindBuffer(GL_ARRAY_BUFFER, bufferHandle);
            com.badlogic.gdx.Gdx.gl20.glBufferData(GL_ARRAY_BUFFER, byteBuffer.limit(), byteBuffer, usage);
            dirty = false;
        }
    }

    @Override
    public com.badlogic.gdx.graphics.VertexAttributes getAttributes() {
        return attributes;
    }

    @Override
    public void dispose() {
        com.badlogic.gdx.graphics.GL20 gl = com.badlogic.gdx.Gdx.gl30;
        gl.glBindBuffer(GL_ARRAY_BUFFER, 0);
        gl.glDeleteBuffer(bufferHandle);
        bufferHandle = 0;
        if (ownsBuffer) {
            BufferUtils.disposeUnsafeByteBuffer(byteBuffer);
        }
        deleteVertexArray();
    }

    @Override
    public int getNumVertices() {
        return floatBuffer.limit() * 4 / attributes.vertexSize;
    }

    @Override
    public void invalidate() {
        bufferHandle = com.badlogic.gdx.Gdx.gl30.glGenBuffer();
        createVertexArray();
        // Both names are new and empty, so the next bind must reupload and set up the attributes.
        dirty = true;
        attributeState.clear();
    }

    @Override
    public void bind(ShaderProgram shader, int[] locations) {
        com.badlogic.gdx.graphics.GL30 gl = com.badlogic.gdx.Gdx.gl30;
        // The vertex array must be current before bindAttributes so the pointers it sets are
        // stored in it.
        gl.glBindVertexArray(vaoHandle);
        bindAttributes(shader, locations);
        flush(gl);
        bound = true;
    }

    @Override
    public void unbind(ShaderProgram shader, int[] locations) {
        com.badlogic.gdx.graphics.GL30 gl = com.badlogic.gdx.Gdx.gl30;
        // Attributes stay enabled inside the vertex array and attributeState keeps its cache, so
        // the next bind with the same locations skips the setup.
        gl.glBindVertexArray(0);
        bound = false;
    }

    @Override
    public void setVertices(float[] vertices, int offset, int count) {
        dirty = true;
        BufferUtils.copy(vertices, byteBuffer, count, offset);
        floatBuffer.position(0);
        floatBuffer.limit(count);
        uploadData();
    }
}
