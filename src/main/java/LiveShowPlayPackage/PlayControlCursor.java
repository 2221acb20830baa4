package LiveShowPlayPackage;

import java.awt.Graphics;

import javax.swing.JComponent;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

/**
 * The cursor line of a play inside a view with an AbsoluteLayout: its owner sets x, width and
 * height in getAbsoluteConstraints() and revalidates. Drawn in the foreground colour.
 */
public class PlayControlCursor extends JComponent
{
    private AbsoluteConstraints m_AbsoluteConstraints;

    public PlayControlCursor()
    {
        m_AbsoluteConstraints = new AbsoluteConstraints(0, 0, 3, 10);
        setOpaque(false);
    }

    /**
     * @return the constraints of the cursor in its parent; changes apply with the next layout
     */
    public AbsoluteConstraints getAbsoluteConstraints()
    {
        return m_AbsoluteConstraints;
    }

    @Override
    protected void paintComponent(Graphics p_Graphics)
    {
        p_Graphics.setColor(getForeground());
        int intWidth = getWidth();
        int intLineX = intWidth / 2;
        // the line with a small triangle at the top
        p_Graphics.drawLine(intLineX, 0, intLineX, getHeight());
        p_Graphics.fillPolygon(new int[] {0, intWidth, intLineX}, new int[] {0, 0, Math.min(intWidth, getHeight())}, 3);
    }
}
