/*
 * Lays out media controls in one GridBagLayout row, one column per control in the order they were
 * added, with a transparent filler panel after the last. Adding or removing a control rebuilds the
 * whole row. A resize listener passes the panel's new height to every control, and a newly added
 * control gets the current height at once.
 */
package DorteVex;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * Mixer strip of media controls: the controls stand side by side, each filling the height. Each control
 * is told the strip's height when it changes.
 */
public class DorteVexPanel extends JPanel
{
    private ArrayList<MediaControlComponent> m_MediaControlComponents;

    public DorteVexPanel()
    {
        initMembers();
        initComponents();
    }

    private void initMembers()
    {
        m_MediaControlComponents = new ArrayList<MediaControlComponent>();
    }

    private void initComponents()
    {
        setLayout(new GridBagLayout());
        setOpaque(true);
        // Every resize calls notifyParentHeight, not only a change of height, so a control may be
        // told the same height more than once.
        addComponentListener(new ComponentAdapter()
        {
            @Override
            public void componentResized(ComponentEvent e)
            {
                notifyParentHeight();
            }
        });
    }

    public void addMediaControlComponent(MediaControlComponent p_MediaControlComponent)
    {
        if (p_MediaControlComponent == null)
        {
            return;
        }
        // Duplicates are ignored, so each control fills one column only.
        if (m_MediaControlComponents.contains(p_MediaControlComponent))
        {
            return;
        }
        m_MediaControlComponents.add(p_MediaControlComponent);
        layoutMediaControlComponents();
        // Called after the layout rebuild; before the panel has been sized by Swing, getHeight
        // gives 0.
        p_MediaControlComponent.changedParentHeight(getHeight());
    }

    public void removeMediaControlComponent(MediaControlComponent p_MediaControlComponent)
    {
        if (p_MediaControlComponent == null)
        {
            return;
        }
        // A control that is not in the list leaves the layout untouched.
        if (m_MediaControlComponents.remove(p_MediaControlComponent) == false)
        {
            return;
        }
        remove(p_MediaControlComponent);
        layoutMediaControlComponents();
    }

    /**
     * Places the controls in their order, one column each.
     */
    private void layoutMediaControlComponents()
    {
        // Everything, the filler included, is removed and added again, so gridx always equals the
        // list index; after the second of three controls is removed, the third moves from column 2
        // to column 1.
        removeAll();
        for (int intComponent = 0; intComponent < m_MediaControlComponents.size(); intComponent++)
        {
            MediaControlComponent o_MediaControlComponent = m_MediaControlComponents.get(intComponent);
            // The object returned by getGridBagConstraints gets its position and fill set, and is
            // then used to add this control.
            GridBagConstraints o_GridBagConstraints = o_MediaControlComponent.getGridBagConstraints();
            o_GridBagConstraints.gridx = intComponent;
            o_GridBagConstraints.gridy = 0;
            o_GridBagConstraints.fill = GridBagConstraints.VERTICAL;
            o_GridBagConstraints.weighty = 1.0;
            o_GridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            o_GridBagConstraints.insets = new Insets(1, 1, 1, 1);
            add(o_MediaControlComponent, o_GridBagConstraints);
        }

        // filler that takes the remaining width
        GridBagConstraints o_GridBagConstraints_Filler = new GridBagConstraints();
        // With n controls the filler takes column n, and its weightx of 1.0 lets it take the spare
        // width to the right of the controls.
        o_GridBagConstraints_Filler.gridx = m_MediaControlComponents.size();
        o_GridBagConstraints_Filler.gridy = 0;
        o_GridBagConstraints_Filler.weightx = 1.0;
        JPanel o_JPanel_Filler = new JPanel();
        o_JPanel_Filler.setOpaque(false);
        add(o_JPanel_Filler, o_GridBagConstraints_Filler);

        // Components were removed and added on a panel that may already be shown, so the layout
        // must be redone and the panel drawn again.
        revalidate();
        repaint();
    }

    private void notifyParentHeight()
    {
        int intHeight = getHeight();
        for (int intComponent = 0; intComponent < m_MediaControlComponents.size(); intComponent++)
        {
            m_MediaControlComponents.get(intComponent).changedParentHeight(intHeight);
        }
    }
}
