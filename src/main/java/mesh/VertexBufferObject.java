package mesh;

import com.badlogic.gdx.utils.BufferUtils;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import util.AttributeState;

/**
 * handle holds the vertex array object; vaoHandle holds the buffer object from genBuffer.
 * Attribute locations last set up are cached in attributeState.
 */
public class VertexBufferObject implements VertexData {
    private static final int GL_ARRAY_BUFFER = 34962;
    private static final int GL_STATIC_DRAW = 35044;
    private static final int GL_DYNAMIC_DRAW = 35048;

    /**
     * One shared single-int scratch buffer, so names are generated and deleted one at a time.
     */
    static final IntBuffer tmpHandle = BufferUtils.j(1);
    final graphics.VertexAttributes attributes;
    final ByteBuffer byteBuffer;
    final FloatBuffer floatBuffer;
    final boolean ownsBuffer;
    final boolean isStatic;
    final int usage;
    int vaoHandle;
    boolean dirty = false;
    boolean bound = false;
    /**
     * -1 means no vertex array exists; deleteHandle checks it.
     */
    int handle = -1;
    AttributeState attributeState = new AttributeState();

    public VertexBufferObject(boolean isStatic, int maxVertices, graphics.VertexAttributes attributes) {
        this.isStatic = isStatic;
        this.attributes = attributes;
        byteBuffer = BufferUtils.k(attributes.vertexSize * maxVertices);
        floatBuffer = byteBuffer.asFloatBuffer();
        ownsBuffer = true;
        floatBuffer.flip();
        byteBuffer.flip();
        vaoHandle = gfx.GlContext.bufferGl.genBuffer();
        usage = isStatic ? GL_STATIC_DRAW : GL_DYNAMIC_DRAW;
        generateHandle();
    }

    private void generateHandle() {
        final IntBuffer tmp = tmpHandle;
        tmp.clear();
        gfx.GlContext.vaoGl.genVertexArrays(1, tmp);
        handle = tmp.get();
    }

    private void deleteHandle() {
        if (handle != -1) {
            final IntBuffer tmp = tmpHandle;
            tmp.clear();
            tmp.put(handle);
            // Flip so the delete call reads the one handle just put.
            tmp.flip();
            gfx.GlContext.vaoGl.deleteVertexArrays(1, tmp);
            handle = -1;
        }
    }

    private void unbindAttributes(ShaderProgram shader) {
        // Size 0 means attributes were never set up, so there is nothing to disable.
        if (attributeState.size == 0) return;
        final int numAttributes = attributes.size();
        for (int i = 0; i < numAttributes; ++i) {
            final int location = attributeState.get(i);
            if (location < 0) continue;
            shader.disableVertexAttributeAt(location);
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
                // A different count can never match the cache.
                stillValid = locations.length == attributeState.size;
                for (int i = 0; stillValid && i < numAttributes; ++i) {
                    stillValid = locations[i] == attributeState.get(i);
                }
            }
        }

        if (!stillValid) {
            // Attribute pointers take the buffer bound to GL_ARRAY_BUFFER, so it is bound before
            // they are set.
            gfx.GlContext.gl.bindBuffer(GL_ARRAY_BUFFER, vaoHandle);
            unbindAttributes(shader);
            attributeState.clear();
            for (int i = 0; i < numAttributes; ++i) {
                final graphics.VertexAttribute attribute = attributes.get(i);
                final int location = locations == null ? shader.getAttributeLocation(attribute.alias) : locations[i];
                // Negative locations are still recorded so cache indices stay aligned with
                // attributes.
                attributeState.add(location);
                if (location < 0) continue;
                shader.enableVertexAttribute(location);
                shader.setVertexAttribute(location, attribute.numComponents, attribute.type, attribute.normalized, attributes.vertexSize, attribute.offset);
            }
        }
    }

    private void flush(graphics.BufferGl gl) {
        if (dirty) {
            gl.bindBuffer(GL_ARRAY_BUFFER, vaoHandle);
            byteBuffer.limit(floatBuffer.limit() * 4);
            gl.bufferData(GL_ARRAY_BUFFER, byteBuffer.limit(), byteBuffer, usage);
            dirty = false;
        }
    }

    private void uploadData() {
        if (bound) {
            gfx.GlContext.bufferGl.bindBuffer(GL_ARRAY_BUFFER, vaoHandle);
            // Binds explicitly, because the vertex array keeps no GL_ARRAY_BUFFER binding.
            gfx.GlContext.bufferGl.bufferData(GL_ARRAY_BUFFER, byteBuffer.limit(), byteBuffer, usage);
            dirty = false;
        }
    }

    @Override
    public graphics.VertexAttributes getAttributes() {
        return attributes;
    }

    @Override
    public void dispose() {
        graphics.BufferGl gl = gfx.GlContext.vaoGl;
        gl.bindBuffer(GL_ARRAY_BUFFER, 0);
        gl.deleteBuffer(vaoHandle);
        vaoHandle = 0;
        if (ownsBuffer) {
            // The buffer object is deleted before the vertex array; the native byte buffer is
            // handled only when this instance made it.
            BufferUtils.e(byteBuffer);
        }
        deleteHandle();
    }

    @Override
    public int getNumVertices() {
        return floatBuffer.limit() * 4 / attributes.vertexSize;
    }

    @Override
    public void invalidate() {
        vaoHandle = gfx.GlContext.vaoGl.genBuffer();
        generateHandle();
        // Both names are new and empty, so the next bind must reupload.
        dirty = true;
    }

    @Override
    public void bind(ShaderProgram shader, int[] locations) {
        graphics.VaoGl gl = gfx.GlContext.vaoGl;
        // The vertex array is bound first so the attribute setup is recorded in it.
        gl.bindVertexArray(handle);
        bindAttributes(shader, locations);
        flush(gl);
        bound = true;
    }

    @Override
    public void unbind(ShaderProgram shader, int[] locations) {
        graphics.VaoGl gl = gfx.GlContext.vaoGl;
        // Attributes stay enabled inside the vertex array, so a later bind with matching locations
        // skips setup.
        gl.bindVertexArray(0);
        bound = false;
    }

    @Override
    public void setVertices(float[] vertices, int offset, int count) {
        dirty = true;
        BufferUtils.d(vertices, byteBuffer, count, offset);
        floatBuffer.position(0);
        // The limit is in floats: count is a float count.
        floatBuffer.limit(count);
        uploadData();
    }
}
