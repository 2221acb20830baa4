/*
 * A vertical fader whose value is dimension 0, between 0 and 100 at first. A left press and a drag
 * map the pointer's y to a value along a track that ends half a block inside the top and bottom
 * insets, and the value snaps to a label within the snap distance. Releasing the mouse or turning
 * the wheel fires valueManuallyReady. Painting draws the label lines and texts from the label
 * model, then the track, then the block at the current value. The label model is watched by a
 * listener that repaints on each change, and showValueSelection offers the labels as a popup menu.
 */
package LiveShowControls;

import LiveShowControlModels.ControlLabelModel;

import LiveShowControlObjects.ControlObject;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * A vertical fader with one value dimension (0 .. maximum, 100 by default), a scale of labels
 * from its ControlLabelModel and a block (knob) on a track. Dragging moves the value, which
 * snaps to a label nearer than the snap distance; releasing the mouse ends the manual move.
 */
public class JControlSlider extends ControlObject
{
    /**
     * Height of the block in pixels.
     */
    public static int BLOCK_HEIGHT = 12;

    /**
     * Created in the constructor and never replaced, so the repaint listener added there stays on
     * the model in use.
     */
    private ControlLabelModel m_ControlLabelModel;
    private Border m_BlocksBorder;
    private Border m_LabelsBorder;
    private Insets m_TrackInsets;
    /**
     * Measured in values, not pixels; at 0 a drag snaps only when it lands exactly on a label's
     * value.
     */
    private double m_SnapDistanceTransformed;
    /**
     * Set only by a left press while enabled, so drags and releases that follow other presses are
     * ignored and valueManuallyReady fires once per drag.
     */
    private boolean m_Dragging;

    public JControlSlider()
    {
        // The single dimension, index 0, that every value and painting method below reads.
        addControlDimension("", 0.0, 100.0, 0.0);
        m_ControlLabelModel = new ControlLabelModel();
        m_ControlLabelModel.addChangeListener(new Runnable()
        {
            @Override
            public void run()
            {
                repaint();
            }
        });
        m_BlocksBorder = null;
        m_LabelsBorder = null;
        m_TrackInsets = new Insets(0, 0, 0, 0);
        m_SnapDistanceTransformed = 0.0;
        m_Dragging = false;
        // Not opaque, so the background behind the slider shows through.
        setOpaque(false);
        MouseAdapter o_MouseAdapter = new MouseAdapter()
        {
            @Override
            public void mousePressed(MouseEvent e)
            {
                if (!isEnabled() || !SwingUtilities.isLeftMouseButton(e))
                {
                    return;
                }
                m_Dragging = true;
                // The press moves the value too, so a click without a drag jumps the block to the
                // pointer.
                setValueFromY(e.getY());
            }

            @Override
            public void mouseDragged(MouseEvent e)
            {
                if (m_Dragging)
                {
                    setValueFromY(e.getY());
                }
            }

            @Override
            public void mouseReleased(MouseEvent e)
            {
                if (m_Dragging)
                {
                    m_Dragging = false;
                    // A drag ends only here, with one valueManuallyReady for the whole move.
                    setValueManuallyIsReady();
                }
            }

            @Override
            public void mouseWheelMoved(MouseWheelEvent e)
            {
                if (!isEnabled())
                {
                    return;
                }
                ControlDimension o_ControlDimension = getControlDimension(0);
                // One notch is a hundredth of the range, 1.0 for 0 .. 100; a positive rotation
                // lowers the value. Since the wheel has no release, the move counts as complete at
                // once.
                double doubleStep = (o_ControlDimension.getValueMaximum() - o_ControlDimension.getValueMinimum()) / 100.0;
                o_ControlDimension.setValue(o_ControlDimension.getValue() - e.getWheelRotation() * doubleStep);
                setValueManuallyIsReady();
            }
        };
        // One adapter serves as the mouse, motion and wheel listener, so all three share
        // m_Dragging.
        addMouseListener(o_MouseAdapter);
        addMouseMotionListener(o_MouseAdapter);
        addMouseWheelListener(o_MouseAdapter);
    }

    public ControlLabelModel getControlLabelModel()
    {
        return m_ControlLabelModel;
    }

    /**
     * The border drawn around the block.
     */
    public void setBlocksBorder(Border p_Border)
    {
        m_BlocksBorder = p_Border;
        repaint();
    }

    /**
     * The border drawn around the labels.
     */
    public void setLabelsBorder(Border p_Border)
    {
        m_LabelsBorder = p_Border;
        repaint();
    }

    /**
     * The space left and right (and above and below) of the track.
     */
    public void setTrackInsets(Insets p_Insets)
    {
        // Null falls back to zero insets.
        m_TrackInsets = (p_Insets == null) ? new Insets(0, 0, 0, 0) : p_Insets;
        repaint();
    }

    /**
     * A dragged value nearer to a label than this (in values) snaps to the label.
     */
    public void setSnapDistanceTransformed(double p_SnapDistance)
    {
        // A negative distance is taken as 0.
        m_SnapDistanceTransformed = (p_SnapDistance < 0.0) ? 0.0 : p_SnapDistance;
    }

    public void setValue(double p_Value)
    {
        getControlDimension(0).setValue(p_Value);
    }

    public double getValue()
    {
        return getControlDimension(0).getValue();
    }

    public void setValueMaximum(double p_ValueMaximum)
    {
        getControlDimension(0).setValueMaximum(p_ValueMaximum);
        // Repaint even when the value stays the same, because the label positions depend on the
        // range.
        repaint();
    }

    /**
     * Shows a menu of the label values of the dimensions at the screen position; choosing one
     * sets it.
     */
    public void showValueSelection(Component p_Invoker, ArrayList<ControlDimension> p_ControlDimensions, int p_XOnScreen, int p_YOnScreen)
    {
        // The screen position can only be related to an invoker that is showing, so no menu
        // appears otherwise.
        if (p_Invoker == null || p_ControlDimensions == null || !p_Invoker.isShowing())
        {
            return;
        }
        JPopupMenu o_JPopupMenu = new JPopupMenu();
        for (int intLabel = 0; intLabel < m_ControlLabelModel.getControlLabelDescriptionCount(); intLabel++)
        {
            final ControlLabelModel.ControlLabelDescription o_ControlLabelDescription = m_ControlLabelModel.getControlLabelDescription(intLabel);
            // The items follow the order of the labels in the model.
            JMenuItem o_JMenuItem = new JMenuItem(o_ControlLabelDescription.getText(), o_ControlLabelDescription.getIcon());
            o_JMenuItem.addActionListener(e ->
            {
                for (int intDimension = 0; intDimension < p_ControlDimensions.size(); intDimension++)
                {
                    ControlDimension o_ControlDimension = p_ControlDimensions.get(intDimension);
                    if (o_ControlDimension != null)
                    {
                        // Each dimension gets the label's value, clamped to its own range; the
                        // dimensions may belong to other controls.
                        o_ControlDimension.setValue(o_ControlLabelDescription.getValue());
                    }
                } // for
                // The ready event is fired by this slider even when the dimensions set belong to
                // other controls.
                setValueManuallyIsReady();
            });
            o_JPopupMenu.add(o_JMenuItem);
        } // for
        Point o_Point = new Point(p_XOnScreen, p_YOnScreen);
        // The menu is shown at coordinates relative to the invoker, so the screen point is
        // converted first.
        SwingUtilities.convertPointFromScreen(o_Point, p_Invoker);
        o_JPopupMenu.show(p_Invoker, o_Point.x, o_Point.y);
    }

    // track from top to bottom in pixels
    private int getTrackTop()
    {
        // Half a block inside the inset, so the block still fits at the maximum. Example: block
        // height 12, zero insets and a height of 200 give a track from 6 to 194.
        return m_TrackInsets.top + BLOCK_HEIGHT / 2;
    }

    private int getTrackBottom()
    {
        return getHeight() - m_TrackInsets.bottom - BLOCK_HEIGHT / 2;
    }

    private int getY(double p_Value)
    {
        ControlDimension o_ControlDimension = getControlDimension(0);
        double doubleRange = o_ControlDimension.getValueMaximum() - o_ControlDimension.getValueMinimum();
        if (doubleRange <= 0.0)
        {
            return getTrackBottom();
        }
        double doubleNormed = (p_Value - o_ControlDimension.getValueMinimum()) / doubleRange;
        // Higher values give smaller y. Example: range 0 .. 100, value 25, track 6 .. 194: 194 -
        // (int)(0.25 * 188) = 147. With a range of zero or less, every value is drawn at the
        // bottom.
        return getTrackBottom() - (int)(doubleNormed * (getTrackBottom() - getTrackTop()));
    }

    private void setValueFromY(int p_Y)
    {
        ControlDimension o_ControlDimension = getControlDimension(0);
        int intLength = getTrackBottom() - getTrackTop();
        // A slider too short to have a track ignores the pointer.
        if (intLength <= 0)
        {
            return;
        }
        // The inverse of getY: y 100 on the 6 .. 194 track gives (194 - 100) / 188 = 0.5, which is
        // 50 for 0 .. 100. A pointer beyond the ends gives a value outside the range, which
        // setValue clamps.
        double doubleNormed = (double)(getTrackBottom() - p_Y) / (double)intLength;
        double doubleValue = o_ControlDimension.getValueMinimum() + doubleNormed * (o_ControlDimension.getValueMaximum() - o_ControlDimension.getValueMinimum());
        // snap to the nearest label
        double doubleDistanceMin = m_SnapDistanceTransformed;
        // The limit starts at the snap distance, and each label that is accepted narrows it to
        // that label's distance. Example: with a snap distance of 5 and a pointer value of 48, a
        // label at 50 is 2 away, so the value becomes 50.
        for (int intLabel = 0; intLabel < m_ControlLabelModel.getControlLabelDescriptionCount(); intLabel++)
        {
            double doubleLabelValue = m_ControlLabelModel.getControlLabelDescription(intLabel).getValue();
            double doubleDistance = Math.abs(doubleLabelValue - doubleValue);
            if (doubleDistance <= doubleDistanceMin)
            {
                doubleDistanceMin = doubleDistance;
                doubleValue = doubleLabelValue;
            }
        } // for
        o_ControlDimension.setValue(doubleValue);
    }

    @Override
    protected void paintComponent(Graphics p_Graphics)
    {
        super.paintComponent(p_Graphics);
        // A copy, so the antialiasing hint and the colours stay off the caller's Graphics; it is
        // disposed at the end.
        Graphics2D o_Graphics2D = (Graphics2D)p_Graphics.create();
        o_Graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        int intWidth = getWidth();
        int intTrackLeft = m_TrackInsets.left;
        int intTrackRight = intWidth - m_TrackInsets.right;
        int intTrackX = (intTrackLeft + intTrackRight) / 2;
        // scale
        FontMetrics o_FontMetrics = o_Graphics2D.getFontMetrics();
        for (int intLabel = 0; intLabel < m_ControlLabelModel.getControlLabelDescriptionCount(); intLabel++)
        {
            ControlLabelModel.ControlLabelDescription o_ControlLabelDescription = m_ControlLabelModel.getControlLabelDescription(intLabel);
            int intY = getY(o_ControlLabelDescription.getValue());
            // A label without a colour is drawn light gray.
            o_Graphics2D.setColor(o_ControlLabelDescription.getColor() == null ? Color.LIGHT_GRAY : o_ControlLabelDescription.getColor());
            o_Graphics2D.drawLine(intTrackLeft, intY, intTrackRight, intY);
            int intTextWidth = o_FontMetrics.stringWidth(o_ControlLabelDescription.getText());
            // The baseline sits half the ascent below the line, so the text is roughly centred on
            // it.
            int intTextY = intY + o_FontMetrics.getAscent() / 2 - 1;
            // The text is centred on the track but never starts left of 0.
            o_Graphics2D.drawString(o_ControlLabelDescription.getText(), Math.max(0, intTrackX - intTextWidth / 2), intTextY);
            if (m_LabelsBorder != null)
            {
                // The border box is one pixel wider than the text on each side and spans the font
                // height, starting at the top of the ascent.
                m_LabelsBorder.paintBorder(this, o_Graphics2D, Math.max(0, intTrackX - intTextWidth / 2) - 1, intTextY - o_FontMetrics.getAscent(), intTextWidth + 2, o_FontMetrics.getHeight());
            }
        } // for
        // track
        o_Graphics2D.setColor(Color.GRAY);
        // A track 4 pixels wide, centred between the insets.
        o_Graphics2D.fillRect(intTrackX - 2, getTrackTop(), 4, Math.max(0, getTrackBottom() - getTrackTop()));
        // block
        int intBlockY = getY(getControlDimension(0).getValue()) - BLOCK_HEIGHT / 2;
        // A master is drawn lighter than other controls, and a disabled slider dark gray.
        o_Graphics2D.setColor(isEnabled() ? (getControlMaster() ? new Color(220, 220, 220) : new Color(180, 180, 180)) : Color.DARK_GRAY);
        o_Graphics2D.fillRect(intTrackLeft, intBlockY, Math.max(1, intTrackRight - intTrackLeft), BLOCK_HEIGHT);
        o_Graphics2D.setColor(Color.BLACK);
        // The black line across the middle of the block marks the exact value position.
        o_Graphics2D.drawLine(intTrackLeft, intBlockY + BLOCK_HEIGHT / 2, intTrackRight - 1, intBlockY + BLOCK_HEIGHT / 2);
        if (m_BlocksBorder != null)
        {
            m_BlocksBorder.paintBorder(this, o_Graphics2D, intTrackLeft, intBlockY, Math.max(1, intTrackRight - intTrackLeft), BLOCK_HEIGHT);
        }
        o_Graphics2D.dispose();
    }
}
