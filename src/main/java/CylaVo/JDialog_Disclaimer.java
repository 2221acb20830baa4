/*
 * Shows a modal, always-on-top dialog that displays an HTML page in a read-only editor pane and
 * records whether the user pressed the accept or the decline button. The constructor resets the
 * state, builds the layout and then resolves the page. setFileBase picks a language-specific file
 * under the help folder, falls back to a default-language file and then to a main-window page, and
 * passes the resulting URL to setURL. setURL loads the page and keeps a small history list with a
 * current index. Callers read the choice through getAgree once the dialog has been hidden.
 */
package CylaVo;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.html.HTMLEditorKit;

public class JDialog_Disclaimer extends javax.swing.JDialog
																				implements	ComponentListener {
	
	/**
	 * Window icon shared by all instances and loaded from the classpath when the class is
	 * initialised; initComponentsFurther casts it to ImageIcon, so it has to stay an ImageIcon.
	 */
	public		static		Icon															s_Icon												=	new javax.swing.ImageIcon(JDialog_Disclaimer.class.getResource("/IconsPackage/LiveShow_Icon_show.png"));
	/**
	 * Used twice in every path setFileBase builds, so with "Help" the files are looked up under
	 * Help/Help_<language>/ and Help/Help/, relative to the working directory.
	 */
	public		static		String														HELPFILE_PATH									=	"Help";	
	// UI
	private															JButton													jButton_Accept;
	private															JButton													jButton_DONTAccept;
	private															JEditorPane											jEditorPane_Disclaimer;
	private															JLabel													jLabelLLiveShowLogo;
	private															JPanel													jPanel_Disclaimer;
	private															JScrollPane											jScrollPane1;
	// Members
	private		boolean																		m_Agree;
	/**
	 * Visited pages in order; m_URLIndex points at the current one, and -1 means nothing has been
	 * loaded yet.
	 */
	private		ArrayList<URL>														m_Urls;
	private		int																				m_URLIndex;
	// Methods
  public JDialog_Disclaimer(Frame parent, boolean modal) {
    super(parent, modal);
  	this.initMembers();
    this.initComponents();
    this.initComponentsFurther();
		LiveLanguage.addLanguageListener(this,	null);	
  }
	
	private	void						initMembers () {
		this.m_Agree		=	false;
		this.m_Urls			=	new ArrayList<>();
		this.m_URLIndex	=	-1;
	}

  private void initComponents() {

  	this.jPanel_Disclaimer = new javax.swing.JPanel();
    this.jLabelLLiveShowLogo = new javax.swing.JLabel();
    this.jButton_Accept = new javax.swing.JButton();
    this.jButton_DONTAccept = new javax.swing.JButton();
    this.jScrollPane1 = new javax.swing.JScrollPane();
    this.jEditorPane_Disclaimer = new javax.swing.JEditorPane();

    this.setTitle("Disclaimer");
    this.setAlwaysOnTop(true);
    this.setMinimumSize(new java.awt.Dimension(600, 600));
    // Forces modality whatever modal argument was passed to the constructor, so setVisible(true)
    // blocks the caller until a button hides the dialog.
    this.setModal(true);
    this.setPreferredSize(new java.awt.Dimension(600, 750));
    this.getContentPane().setLayout(new java.awt.GridBagLayout());

    this.jPanel_Disclaimer.setMinimumSize(new java.awt.Dimension(490, 590));
    this.jPanel_Disclaimer.setPreferredSize(new java.awt.Dimension(490, 690));
    this.jPanel_Disclaimer.setLayout(new java.awt.GridBagLayout());

    this.jLabelLLiveShowLogo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/LiveShow_Logo_Small.png")));
    this.jLabelLLiveShowLogo.setToolTipText("");
    java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    this.jPanel_Disclaimer.add(this.jLabelLLiveShowLogo, gridBagConstraints);

    this.jButton_Accept.setText("I accept this");
    this.jButton_Accept.setToolTipText("");
    this.jButton_Accept.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        JDialog_Disclaimer.this.jButton_AcceptActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    this.jPanel_Disclaimer.add(this.jButton_Accept, gridBagConstraints);

    this.jButton_DONTAccept.setText("I dont't accept this");
    this.jButton_DONTAccept.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        JDialog_Disclaimer.this.jButton_DONTAcceptActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    this.jPanel_Disclaimer.add(this.jButton_DONTAccept, gridBagConstraints);

    this.jScrollPane1.setViewportView(this.jEditorPane_Disclaimer);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    this.jPanel_Disclaimer.add(this.jScrollPane1, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    this.getContentPane().add(this.jPanel_Disclaimer, gridBagConstraints);

    // Places the dialog at the screen origin with its preferred size of 600 x 750; the dialog is
    // not packed.
    this.setBounds(0, 0, 600, 750);
  }

  private void initComponentsFurther() {
		HTMLEditorKit																	o_HTMLEditorKit;
		String																				stringFileBaseName;
		
		o_HTMLEditorKit		=	new HTMLEditorKit();
		// The HTML kit and content type are set before any page loads, so the file is rendered as
		// HTML rather than shown as plain text.
		this.jEditorPane_Disclaimer.setEditorKit(o_HTMLEditorKit);
		this.jEditorPane_Disclaimer.setContentType("text/html");

		stringFileBaseName		=	null;
		stringFileBaseName		=	"Disclaimer";
		this.setFileBase(stringFileBaseName);
		this.setIconImage(((ImageIcon)s_Icon).getImage());
	}

  /**
   * Hides rather than disposes, so a blocked modal caller resumes and can still read getAgree.
   */
  private void jButton_DONTAcceptActionPerformed(ActionEvent evt) {
  	this.m_Agree	=	false;
  	this.setVisible(false);
  }

  private void jButton_AcceptActionPerformed(ActionEvent evt) {
  	this.m_Agree	=	true;
  	this.setVisible(false);
  }

  public	boolean	getAgree () {
  	return	this.m_Agree;
  }
  
	/**
	 * Example: if getLanguage returns "de", it tries Help/Help_de/Disclaimer.html, then
	 * Help/Help/Disclaimer.html, then Help/Help/_MainWindow.html. The last fallback is used
	 * without an existence check. If the URL conversion throws, the exception is ignored and no
	 * page is loaded.
	 */
	public	void	setFileBase (String p_FileBase) {
		File							o_File;
		URL								o_Url;
		String						stringLanguage;
		// Try with current Language
		stringLanguage	=	LiveLanguage.getLanguage(LiveLanguage.getLocaleActual());
		o_File	=	new File(HELPFILE_PATH + "/" + HELPFILE_PATH + "_" + stringLanguage + "/" + p_FileBase + ".html");
		if (!o_File.exists()) {
			// Try with default language
			o_File	=	new File(HELPFILE_PATH + "/" + HELPFILE_PATH + "/" + p_FileBase + ".html");
			if (!o_File.exists()) {
				// Use default file if none is found
				o_File	=	new File(HELPFILE_PATH + "/" + HELPFILE_PATH + "/" + "_MainWindow.html");
			} 
		}
		try {
			o_Url	=	o_File.toURI().toURL();
			this.setURL(o_Url, true);
		} catch (Exception e) {
		}
	}
	
  /**
   * A null URL falls back to Help/Disclaimer.html. The page is loaded before the history is
   * checked, so a repeated or non-new URL is still displayed. Only p_New calls change the history.
   */
  public void setURL(URL p_Url, boolean p_New) {
  	URL							o_Url;

  	o_Url	=	null;
  	if (p_Url == null) {
  		try {
				o_Url	=	(new File("Help/Disclaimer.html")).toURI().toURL();
  		} catch (Exception e) {}
  	} else {
  		o_Url	=	p_Url;
  	}
    if (o_Url == null) {
      return;
    }
    try {
      this.jEditorPane_Disclaimer.setEditable(false);
      this.jEditorPane_Disclaimer.setPage(o_Url);
      // Handle History
      if (this.m_Urls.size() > 0)
      {
        // Compares against the last stored entry, not the entry at m_URLIndex, and leaves the
        // history unchanged on a match.
        if (this.m_Urls.get(this.m_Urls.size() - 1).equals(o_Url))
        {
          return;
        }
        if (p_New)
        {
          // Drops every entry after the current index before appending. Example: with [A, B, C] at
          // index 0, a new D removes C and B, giving [A, D] at index 1.
          for (int intUrl = this.m_Urls.size() - 1; intUrl > this.m_URLIndex; intUrl--)
          {
            this.m_Urls.remove(intUrl);
          }
        }
      }
      if (p_New)
      {
        this.m_Urls.add(o_Url);
        this.m_URLIndex = (this.m_Urls.size() - 1);
      }
    } catch (Exception e)
    {
      e.printStackTrace();
    }
  }

	/**
	 * Only pauses the calling thread for about 10 ms; an interruption is swallowed.
	 */
	public void componentResized(ComponentEvent e) {
		Thread				o_Thread = Thread.currentThread();

		try {
			o_Thread.sleep(10);
		} catch (Exception e1) {	}
	}
	
	public void componentMoved(ComponentEvent e) {
	}
	public void componentShown(ComponentEvent e) {
	}
	public void componentHidden(ComponentEvent e) {
	}
}
