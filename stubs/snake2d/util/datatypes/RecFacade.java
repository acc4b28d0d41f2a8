/*
 * Stand-in for the host game's rectangle: position and size in whole pixels.
 */
package snake2d.util.datatypes;

public class RecFacade {
    private int x1;
    private int y1;
    private int width;
    private int height;

    public int x1() {
        return x1;
    }

    public int y1() {
        return y1;
    }

    public int x2() {
        return x1 + width;
    }

    public int y2() {
        return y1 + height;
    }

    public int height() {
        return height;
    }

    public void setWidth(double width) {
        this.width = (int) width;
    }

    public void setHeight(double height) {
        this.height = (int) height;
    }

    public void moveX1Y1(double x1, double y1) {
        this.x1 = (int) x1;
        this.y1 = (int) y1;
    }

    /**
     * True for a point inside, counting the left and top edges but not the right and bottom.
     */
    public boolean holdsPoint(int x, int y) {
        return x >= x1 && x < x2() && y >= y1 && y < y2();
    }

    /**
     * Grows this rectangle, without moving anything, until it also holds other.
     */
    public void unite(RecFacade other) {
        int right = Math.max(x2(), other.x2());
        int bottom = Math.max(y2(), other.y2());
        x1 = Math.min(x1, other.x1);
        y1 = Math.min(y1, other.y1);
        width = right - x1;
        height = bottom - y1;
    }
}
