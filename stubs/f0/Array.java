// Stands in for f0.Array, a readable alias of libGDX's com.badlogic.gdx.utils.Array (via the f0.a_2
// stub). Its values are only made by its own constructor, and its users call the obfuscated Array
// members, so it is the f0.a_2 stub under this name.
package f0;

public class Array<T> extends a_2<T> {
}
