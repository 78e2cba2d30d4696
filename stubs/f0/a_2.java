// Stands in for the obfuscated library name f0.a_2: libGDX's com.badlogic.gdx.utils.Array.
package f0;

import com.badlogic.gdx.utils.Array;

public class a_2<T> extends Array<T> {

	public a_2() {
	}

	/** add */
	public void a(T value) {
		add(value);
	}

	/** get */
	public T i(int index) {
		return get(index);
	}

	/** size (kept equal to the real size by every mutator) */
	public int b;

	@Override
	public void add(T value) {
		super.add(value);
		b = size;
	}

	@Override
	public void addAll(T[] array, int start, int count) {
		super.addAll(array, start, count);
		b = size;
	}

	@Override
	public void insert(int index, T value) {
		super.insert(index, value);
		b = size;
	}

	@Override
	public T removeIndex(int index) {
		T value = super.removeIndex(index);
		b = size;
		return value;
	}

	@Override
	public void removeRange(int start, int end) {
		super.removeRange(start, end);
		b = size;
	}

	@Override
	public T pop() {
		T value = super.pop();
		b = size;
		return value;
	}

	@Override
	public void truncate(int newSize) {
		super.truncate(newSize);
		b = size;
	}

	@Override
	public void clear() {
		super.clear();
		b = size;
	}

	/** first */
	public T h() {
		return first();
	}

	/** clear */
	public void e() {
		clear();
	}
}
