package BraviTor;

import static TestSupport.DesktopHarness.*;
import static org.junit.Assert.assertEquals;

import javax.swing.JTextField;

import org.junit.Test;

/**
 * The delay field of the trigger settings (DocumentFilter_Time): typing that would leave no time text (a
 * letter, a minus, a fifth part) is refused, a time typed in parts is taken and, on Enter or leaving the
 * field, shown in the full form hh:mm:ss:mmm.
 */
public class SPITSettingsTimeFieldTest {

    @Test(timeout = 30000)
    public void delayFieldTakesOnlyTimeTexts() throws Exception {
        useFreshHome();
        onEdt(() -> {
            LiveShowSPITSettingsPanel o_Panel = new LiveShowSPITSettingsPanel();
            JTextField o_JTextField = field(o_Panel, "jTextField_Delay");

            o_JTextField.selectAll();
            o_JTextField.replaceSelection("0:1:30:250");
            assertEquals("0:1:30:250", o_JTextField.getText());
            for (String stringBad : new String[] { "x", ":7" }) {
                o_JTextField.setCaretPosition(o_JTextField.getText().length());
                o_JTextField.replaceSelection(stringBad);
                assertEquals("0:1:30:250", o_JTextField.getText());
            } // for
            o_JTextField.setCaretPosition(0);
            o_JTextField.replaceSelection("-");
            assertEquals("0:1:30:250", o_JTextField.getText());

            o_Panel.correctText(o_JTextField);
            assertEquals("00:01:30:250", o_JTextField.getText());
            return null;
        });
    }
}
