/*
 * Integer coordinate pair with value equality: points with the same x and y are equal and hash
 * alike.
 */
package party.gift2

class Point(val x: Int, val y: Int) {
    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is Point) return false
        if (x != other.x) return false
        if (y != other.y) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, (2, 3) hashes to 65.
        return x * 31 + y
    }

    override fun toString(): String {
        return "Point(x=$x, y=$y)"
    }
}
