// Stands in for d0.Table, a readable alias of libGDX's com.badlogic.gdx.scenes.scene2d.ui.Table
// (values made only by its own constructor); it is the d0.h_2 stub under this name, so it also has
// the obfuscated Table members its users call.
package d0;

public class Table extends h_2 {

	public Table() {
	}
}
