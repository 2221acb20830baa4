/*
 * Shows one message in a scrollable, always-on-top dialog on a black background, with red text for
 * errors and white text otherwise. The constructor builds and packs the layout; setText only
 * changes the text and colour, and callers make the dialog visible themselves.
 */
package CylaVo;

import java.awt.Color;
import java.awt.Frame;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class JDialog_RemarkError extends javax.swing.JDialog {

	// For UI
	private		JLabel																			jLabel_RemarkError;
  private		JScrollPane																	jScrollPane_Text;
	// Methods
  public JDialog_RemarkError(Frame parent, boolean modal) {
    super(parent, modal);
    
    this.initComponents();
    
    // The label is not opaque by default, so the black behind the text comes from this viewport
    // background and not from the label's own background.
    this.jScrollPane_Text.getViewport().setBackground(Color.BLACK);
    
		this.setAlwaysOnTop(true);
  }

  private void initComponents() {

  	this.jScrollPane_Text = new JScrollPane();
    this.jLabel_RemarkError = new JLabel();

    this.setMinimumSize(new java.awt.Dimension(400, 400));
    this.setPreferredSize(new java.awt.Dimension(400, 400));
    this.getContentPane().setLayout(new java.awt.GridBagLayout());

    this.jScrollPane_Text.setBackground(new java.awt.Color(0, 0, 0));

    this.jLabel_RemarkError.setBackground(new java.awt.Color(0, 0, 0));
    // Style 1 is Font.BOLD.
    this.jLabel_RemarkError.setFont(new java.awt.Font("Tahoma", 1, 14));
    this.jLabel_RemarkError.setHorizontalAlignment(SwingConstants.CENTER);
    this.jScrollPane_Text.setViewportView(this.jLabel_RemarkError);
    java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    this.getContentPane().add(this.jScrollPane_Text, gridBagConstraints);

    this.pack();
  }

  public void setText(String p_Text, boolean p_Error) {

  	// A null text becomes empty, so the label is cleared instead of receiving null.
  	if (p_Text == null) {
  		p_Text	=	"";
  	}
  	
  	this.jLabel_RemarkError.setText(p_Text);
  	
  	if (p_Error) {
  		this.jLabel_RemarkError.setForeground(Color.RED);
  	} else {
  		this.jLabel_RemarkError.setForeground(Color.WHITE);
  	}
  }
}
