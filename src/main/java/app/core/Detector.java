/*
 * Finds the four corners of a dark region in a binary image by growing a box from a seed point.
 * The constructor places a square around the seed and rejects it if the square leaves the image.
 * detect pushes the right, bottom, left and top sides outward, in that order, until each side lies
 * on an all-white line. It then walks diagonals inward from each box corner to find the nearest
 * black pixel. buildCorners shifts each point by one pixel per axis and returns the points as
 * top-left, bottom-left, top-right, bottom-right.
 */
package app.core;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

public final class Detector {
    private BitMatrix image;
    private int imageHeight;
    private int imageWidth;
    /**
     * Seed box edges in pixel coordinates, inclusive. detect works on local copies, so these stay
     * unchanged between calls.
     */
    private int left;
    private int right;
    private int top;
    private int bottom;

    public Detector() {
    }

    public Detector(BitMatrix image) throws NotFoundException {
        // The default seed is a 10-pixel square at the image centre. For a 100x80 image this gives
        // left 45, right 55, top 35 and bottom 45.
        this(image, 10, image.getWidth() / 2, image.getHeight() / 2);
    }

    public Detector(BitMatrix image, int size, int x, int y) throws NotFoundException {
        this.image = image;
        this.imageHeight = image.getHeight();
        this.imageWidth = image.getWidth();
        // Integer division means sizes 10 and 11 both give half 5 and therefore the same box.
        int half = size / 2;
        this.left = x - half;
        this.right = x + half;
        this.top = y - half;
        this.bottom = y + half;
        // Bottom and right must lie strictly inside the image because they index pixels directly.
        if (this.top < 0 || this.left < 0 || this.bottom >= this.imageHeight || this.right >= this.imageWidth) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    public final ResultPoint[] detect() throws NotFoundException {
        int x = this.left;
        int right = this.right;
        int y = this.top;
        int bottom = this.bottom;
        boolean outOfBounds = false;
        // expanded starts true only to enter the loop. Each pass repeats while some side moved
        // onto black, because growing one side lengthens the lines the other sides test.
        boolean expanded = true;
        boolean foundOnRight = false;
        boolean foundOnBottom = false;
        boolean foundOnLeft = false;
        boolean foundOnTop = false;
        boolean foundOnAnyBorder = false;
        // Push each side outward until none of the borders touches a black pixel any more
        while (expanded) {
            expanded = false;
            boolean rightHasBlack = true;
            // A side that has not yet met black keeps moving over white columns; once it has met
            // black, it stops at the first all-white column. A side that never meets black
            // therefore runs to the edge and makes detect fail.
            while (((rightHasBlack || !foundOnRight) && (right < this.imageWidth))) {
                boolean blackInColumn = hasBlackInRange(y, bottom, right, false);
                if (blackInColumn) {
                    right++;
                    rightHasBlack = blackInColumn;
                    expanded = true;
                    foundOnRight = true;
                } else {
                    rightHasBlack = blackInColumn;
                    if (!foundOnRight) {
                        right++;
                        rightHasBlack = blackInColumn;
                    }
                }
            }
            // Reaching the image edge aborts all passes and leads to NotFoundException.
            if (right >= this.imageWidth) {
                outOfBounds = true;
                break;
            }
            boolean bottomHasBlack = true;
            // Same rule as the right side, testing the row at bottom across the span from x to
            // right.
            while (((bottomHasBlack || !foundOnBottom) && (bottom < this.imageHeight))) {
                boolean blackInRow = hasBlackInRange(x, right, bottom, true);
                if (blackInRow) {
                    bottom++;
                    bottomHasBlack = blackInRow;
                    expanded = true;
                    foundOnBottom = true;
                } else {
                    bottomHasBlack = blackInRow;
                    if (!foundOnBottom) {
                        bottom++;
                        bottomHasBlack = blackInRow;
                    }
                }
            }
            if (bottom >= this.imageHeight) {
                outOfBounds = true;
                break;
            }
            boolean leftHasBlack = true;
            // Same rule, moving the left column down from x toward zero.
            while (((leftHasBlack || !foundOnLeft) && (x >= 0))) {
                boolean blackInColumn = hasBlackInRange(y, bottom, x, false);
                if (blackInColumn) {
                    x--;
                    leftHasBlack = blackInColumn;
                    expanded = true;
                    foundOnLeft = true;
                } else {
                    leftHasBlack = blackInColumn;
                    if (!foundOnLeft) {
                        x--;
                        leftHasBlack = blackInColumn;
                    }
                }
            }
            if (x < 0) {
                outOfBounds = true;
                break;
            }
            boolean topHasBlack = true;
            // Same rule, moving the top row up from y toward zero.
            while (((topHasBlack || !foundOnTop) && y >= 0)) {
                boolean blackInRow = hasBlackInRange(x, right, y, true);
                if (blackInRow) {
                    y--;
                    topHasBlack = blackInRow;
                    expanded = true;
                    foundOnTop = true;
                } else {
                    topHasBlack = blackInRow;
                    if (!foundOnTop) {
                        y--;
                        topHasBlack = blackInRow;
                    }
                }
            }
            if (y < 0) {
                outOfBounds = true;
                break;
            }
            if (expanded) {
                foundOnAnyBorder = true;
            }
        }
        if (outOfBounds || !foundOnAnyBorder) {
            throw NotFoundException.getNotFoundInstance();
        }
        // n is the box width and bounds the diagonal offsets tried at each corner, from 1 to n-1.
        int n = right - x;
        ResultPoint bottomLeft = null;
        int i = 1;

        for (; i < n; ++i) {
            // For offset i, the segment from (x, bottom-i) to (x+i, bottom) cuts off the
            // bottom-left corner. Growing i moves this cut inward until it crosses a black pixel.
            bottomLeft = findBlackPointOnLine(x, bottom - i, x + i, bottom);
            if (bottomLeft != null) {
                break;
            }
        }
        if (bottomLeft == null) {
            throw NotFoundException.getNotFoundInstance();
        } else {
            ResultPoint topLeft = null;
            i = 1;

            for (; i < n; i++) {
                // Same search at the top-left corner, cutting from (x, y+i) to (x+i, y).
                topLeft = findBlackPointOnLine(x, y + i, x + i, y);
                if (topLeft != null) {
                    // Got a value.
                    break;
                }
            }
            if (topLeft == null) {
                throw NotFoundException.getNotFoundInstance();
            } else {
                ResultPoint topRight = null;
                i = 1;

                for (; i < n; i++) {
                    // Top-right corner, cutting from (right, y+i) to (right-i, y).
                    topRight = findBlackPointOnLine(right, y + i, right - i, y);
                    if (topRight != null) {
                        // Got a value.
                        break;
                    }
                }
                if (topRight == null) {
                    throw NotFoundException.getNotFoundInstance();
                } else {
                    ResultPoint bottomRight = null;
                    i = 1;

                    for (; i < n; i++) {
                        // Bottom-right corner, cutting from (right, bottom-i) to (right-i,
                        // bottom).
                        bottomRight = findBlackPointOnLine(right, bottom - i, right - i, bottom);
                        if (bottomRight != null) {
                            // Got a value.
                            break;
                        }
                    }
                    if (bottomRight == null) {
                        throw NotFoundException.getNotFoundInstance();
                    } else {
                        return buildCorners(bottomRight, bottomLeft, topRight, topLeft);
                    }
                }
            }
        }
    }

    /**
     * Samples from (x1,y1) toward (x2,y2) at about one-pixel spacing and returns the first black
     * pixel, rounding coordinates half away from zero. The step count is the rounded length: for i
     * = 3 the diagonal is about 4.24, which gives 4 samples with a step of 0.75 per axis. The end
     * point itself is never sampled.
     */
    private ResultPoint findBlackPointOnLine(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        float dist = (float) Math.sqrt(dx * dx + dy * dy);
        int steps = (int) (dist + (dist < 0.0F ? -0.5F : 0.5F));
        float stepX = (x2 - x1) / steps;
        float stepY = (y2 - y1) / steps;

        for (int i = 0; i < steps; ++i) {
            float px = i * stepX + x1;
            int x = (int) (px + (px < 0.0F ? -0.5F : 0.5F));
            float py = i * stepY + y1;
            int y = (int) (py + (py < 0.0F ? -0.5F : 0.5F));
            // Bits are packed 32 per int, row by row
            // Bit x&31 of that word holds column x; for example, x = 70 reads word 2, bit 6.
            if (image.get(x, y)) {
                return new ResultPoint(x, y);
            }
        }

        return null;
    }

    private ResultPoint[] buildCorners(ResultPoint bottomRight, ResultPoint bottomLeft, ResultPoint topRight, ResultPoint topLeft) {

        float brX = bottomRight.getX();
        float brY = bottomRight.getY();
        float blX = bottomLeft.getX();
        float blY = bottomLeft.getY();
        float trX = topRight.getX();
        float trY = topRight.getY();
        float tlX = topLeft.getX();
        float tlY = topLeft.getY();
        // The shift pattern depends on whether the bottom-right point lies in the left half of the
        // image. In a 100-pixel-wide image, brX 40 takes the first branch and brX 60 the second.
        if (brX < imageWidth / 2.0F) {
            return new ResultPoint[]{new ResultPoint(tlX - 1.0F, 1.0F + tlY), new ResultPoint(1.0F + blX, 1.0F + blY), new ResultPoint(trX - 1.0F, trY - 1.0F), new ResultPoint(1.0F + brX, brY - 1.0F)};
        } else {
            return new ResultPoint[]{new ResultPoint(1.0F + tlX, 1.0F + tlY), new ResultPoint(1.0F + blX, blY - 1.0F), new ResultPoint(trX - 1.0F, 1.0F + trY), new ResultPoint(brX - 1.0F, brY - 1.0F)};
        }
    }

    /**
     * Scans an inclusive range and returns at the first black pixel. With horizontal true it walks
     * x from start to end on row fixed; otherwise it walks y on column fixed.
     */
    private boolean hasBlackInRange(int start, int end, int fixed, boolean horizontal) {
        if (horizontal) {
            for (int x = start; x <= end; ++x) {
                if (image.get(x, fixed)) {
                    return true;
                }
            }
        } else {
            for (int y = start; y <= end; ++y) {
                if (image.get(fixed, y)) {
                    return true;
                }
            }
        }

        return false;
    }
}
