/*
 * Turns a replay record into a Base64 token with libGDX's Base64Coder; the private constructor
 * leaves it as a static helper.
 */
package app.codec;

import com.badlogic.gdx.utils.Base64Coder;

/**
 * Encodes a replay upload record ("level;life;moves;account;state") for sending: the UTF-8 text as
 * Base64, so the record travels as one plain token whatever characters the level name holds.
 */
public final class RecordCodec {

    private RecordCodec() {
    }

    public static String encode(String record) {
        return Base64Coder.encodeString(record);
    }
}
