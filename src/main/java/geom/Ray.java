/*
 * Holds a 3D ray as an origin vector and a direction vector. Value equality and hashing cover both
 * vectors, so equal rays hash alike, and the two-argument constructor copies its inputs into the
 * final vectors.
 */
package geom;

import com.badlogic.gdx.math.Vector3;

import java.io.Serializable;

public class Ray
  implements Serializable
{
  static Vector3 tmp = new Vector3();
  public final Vector3 origin = new Vector3();
  public final Vector3 direction = new Vector3();

  public boolean equals(Object obj)
  {
    if (obj == this)
      return true;
    // The classes must match exactly, so a subclass instance never equals a plain Ray.
    if ((obj == null) || (obj.getClass() != getClass())) {
      return false;
    }
    Ray other = (Ray)obj;
    return (this.direction.equals(other.direction)) && (this.origin.equals(other.origin));
  }

  public int hashCode()
  {
    int result = 1;
    // The hash folds direction and then origin in with multiplier 73, the same fields that equals
    // compares.
    result = 73 * result + this.direction.hashCode();
    result = 73 * result + this.origin.hashCode();
    return result;
  }

  public String toString()
  {
    return "ray [" + this.origin + ":" + this.direction + "]";
  }

  public Ray()
  {
  }

  public Ray(Vector3 origin, Vector3 direction)
  {
    this.origin.set(origin);
    // the direction is stored normalized
    this.direction.set(direction).nor();
  }
}
