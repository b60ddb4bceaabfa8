/*
 * A 3x3 projective matrix that maps one quadrilateral onto another, stored in public row-major
 * fields mRC (row R, column C). quadToQuad builds a unit-square-to-quad matrix for each quad and
 * inverts the source one with adjugate. It then multiplies them, so a point travels from the
 * source quad to the unit square to the destination quad. A point (u, v) maps to ((m00 u + m01 v +
 * m02) / w, (m10 u + m11 v + m12) / w), where w = m20 u + m21 v + m22. Every operation returns a
 * new instance.
 */
package app.core;

public final class PerspectiveTransform
{
    private PerspectiveTransform(float m00, float m01, float m02, float m10, float m11, 
            float m12, float m20, float m21, float m22)
    {
        this.m00 = m00;
        this.m10 = m10;
        this.m20 = m20;
        this.m01 = m01;
        this.m11 = m11;
        this.m21 = m21;
        this.m02 = m02;
        this.m12 = m12;
        this.m22 = m22;
    }

    /**
     * The adjugate equals the determinant times the inverse. A projective matrix only matters up
     * to scale, so the adjugate serves as the inverse without dividing by the determinant.
     */
    private PerspectiveTransform adjugate()
    {
        return new PerspectiveTransform(m11 * m22 - m21 * m12, m21 * m02 - m01 * m22, m01 * m12 - m11 * m02, m20 * m12 - m10 * m22, m00 * m22 - m20 * m02, m10 * m02 - m00 * m12, m10 * m21 - m20 * m11, m20 * m01 - m00 * m21, m00 * m11 - m10 * m01);
    }

    public static PerspectiveTransform quadToQuad(float x0, float y0, float x1, float y1, float x2, 
            float y2, float x3, float y3, float x0p, float y0p, float x1p, float y1p, 
            float x2p, float y2p, float x3p, float y3p)
    {
        PerspectiveTransform perspectivetransform = unitSquareToQuad(x0, y0, x1, y1, x2, y2, x3, y3).adjugate();
        return unitSquareToQuad(x0p, y0p, x1p, y1p, x2p, y2p, x3p, y3p).multiply(perspectivetransform);
    }

    /**
     * Corners (0,0), (1,0), (1,1) and (0,1) go to points 0, 1, 2 and 3 in that order. When dx3 and
     * dy3 are both zero the quad is a parallelogram and the matrix is affine; mapping the unit
     * square onto itself gives the identity. Otherwise the two perspective terms solve a 2x2
     * system by Cramer's rule. If points 1, 2 and 3 are collinear, the denominator is zero and the
     * float division gives infinite or NaN entries instead of throwing.
     */
    private static PerspectiveTransform unitSquareToQuad(float x0, float y0, float x1, float y1, 
            float x2, float y2, float x3, float y3)
    {
        float dx3 = x0 - x1 + x2 - x3;
        float dy3 = y0 - y1 + y2 - y3;
        if (dx3 == 0.0F && dy3 == 0.0F)
        {
            return new PerspectiveTransform(x1 - x0, x2 - x1, x0, y1 - y0, y2 - y1, y0, 0.0F, 0.0F, 1.0F);
        } else
        {
            float dx1 = x1 - x2;
            float dx2 = x3 - x2;
            float dy1 = y1 - y2;
            float dy2 = y3 - y2;
            float denominator = dx1 * dy2 - dx2 * dy1;
            float perspectiveX = (dx3 * dy2 - dx2 * dy3) / denominator;
            float perspectiveY = (dx1 * dy3 - dx3 * dy1) / denominator;
            return new PerspectiveTransform(x1 - x0 + perspectiveX * x1, x3 - x0 + perspectiveY * x3, x0, perspectiveX * y1 + (y1 - y0), perspectiveY * y3 + (y3 - y0), y0, perspectiveX, perspectiveY, 1.0F);
        }
    }

    /**
     * Ordinary matrix product of this times the argument, so the argument's mapping is applied to
     * a point first.
     */
    private PerspectiveTransform multiply(PerspectiveTransform perspectivetransform)
    {
        return new PerspectiveTransform(m00 * perspectivetransform.m00 + m01 * perspectivetransform.m10 + m02 * perspectivetransform.m20, m00 * perspectivetransform.m01 + m01 * perspectivetransform.m11 + m02 * perspectivetransform.m21, m00 * perspectivetransform.m02 + m01 * perspectivetransform.m12 + m02 * perspectivetransform.m22, m10 * perspectivetransform.m00 + m11 * perspectivetransform.m10 + m12 * perspectivetransform.m20, m10 * perspectivetransform.m01 + m11 * perspectivetransform.m11 + m12 * perspectivetransform.m21, m10 * perspectivetransform.m02 + m11 * perspectivetransform.m12 + m12 * perspectivetransform.m22, m20 * perspectivetransform.m00 + m21 * perspectivetransform.m10 + m22 * perspectivetransform.m20, m20 * perspectivetransform.m01 + m21 * perspectivetransform.m11 + m22 * perspectivetransform.m21, m20 * perspectivetransform.m02 + m21 * perspectivetransform.m12 + m22 * perspectivetransform.m22);
    }

    public float m00;
    public float m01;
    public float m02;
    public float m10;
    public float m11;
    public float m12;
    public float m20;
    public float m21;
    public float m22;
}
