/*
 * Holds a rectangular grid of bytes stored row by row, addressed by x (column) and y (row), and
 * renders it as text in which each cell takes two characters and each row ends with a newline.
 */
package app.dorvalin;

public final class ByteGrid {
    public final byte[][] cells;
    public final int columns;
    public final int rows;

    public ByteGrid(int width, int height) {
        // The outer index is the row, so cells[y][x] is column x of row y; coordinates out of
        // range throw ArrayIndexOutOfBoundsException.
        this.cells = new byte[height][width];
        this.columns = width;
        this.rows = height;
    }

    public byte get(int x, int y) {
        return cells[y][x];
    }

    public void set(int x, int y, int value) {
        cells[y][x] = (byte) value;
    }

    public void setFlag(int x, int y, boolean value) {
        cells[y][x] = (byte) (value ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(2 * columns * rows + 2);

        for (int y = 0; y < rows; ++y) {
            byte[] line = cells[y];

            for (int x = 0; x < columns; ++x) {
                switch (line[x]) {
                    case 0:
                        builder.append(" 0");
                        break;
                    case 1:
                        builder.append(" 1");
                        break;
                    // Any value other than 0 or 1 prints as two spaces, so a row holding 1, 0, 5
                    // becomes " 1 0  ".
                    default:
                        builder.append("  ");
                        break;
                }
            }

            builder.append('\n');
        }

        return builder.toString();
    }

}
