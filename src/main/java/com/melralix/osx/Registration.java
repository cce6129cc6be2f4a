/*
 * Builds a fixed-size, initially hidden window that collects a user name and a key split across
 * six short text fields, then hands both to NativeMozillaLibrary when Submit is pressed. One
 * instance is created when the class loads and is kept in a static field; annoyThePoorOldUser only
 * shows it and Cancel only hides it. Key listeners move focus from the name field through each key
 * field to Submit as each one fills. Every label, font name, title and layout region string passes
 * through xorChars before use.
 */
package com.melralix.osx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class Registration extends JFrame {

    /**
     * Number of key fields; the constructor, createKeyPanel and the focus chain all depend on it,
     * but register reads exactly indices 0 to 5.
     */
    protected final int KEYS = 6;
    protected JTextField username = new JTextField(8);
    protected JTextField[] key = new JTextField[KEYS];
    protected JButton submit;
    protected JButton cancel;

    protected static Registration singleton = null;

    static {
        // Runs once at class load, so the window's components exist before annoyThePoorOldUser is
        // first called.
        singleton = new Registration();
    }

    protected Registration() {
        for (int x = 0; x < KEYS; ++x)
            key[x] = new JTextField(4);
        // Submit must exist before createKeyPanel runs, because the last key field's LimitField
        // keeps a reference to it as its focus target.
        submit = new JButton(xorChars(""));
        cancel = new JButton(xorChars(""));
        JPanel mid = new JPanel(new BorderLayout());
        // This local panel shadows the username field; usernameComponents still adds the field,
        // the text box, not this panel.
        JPanel username = new JPanel(new BorderLayout());
        // With BorderLayout.add(String, Component), the decoded string is used as the region
        // constraint.
        username.add(xorChars(""), usernameComponents());
        username.add(xorChars(""), createKeyPanel());
        username.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(), xorChars("")));
        username.setMinimumSize(new Dimension(200, 160));
        username.setPreferredSize(new Dimension(200, 160));
        username.setMaximumSize(new Dimension(200, 160));

        JPanel buttons = new JPanel(new BorderLayout());
        buttons.add(xorChars(""), createButtonPanel());
        mid.add(xorChars(""), username);
        mid.add(xorChars(""), buttons);

        setTitle(xorChars(""));
        getContentPane().add(mid);
        setBackground(Color.lightGray);
        setSize(400, 240);
        setResizable(false);
        setVisible(false);
    }

    protected JPanel usernameComponents() {
        JPanel panel = new JPanel(new BorderLayout());

        JPanel leftPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        JLabel label1 = new JLabel(xorChars(""));
        label1.setFont(new Font(xorChars(""), 0, 11));
        leftPanel.add(label1);

        JPanel rightPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        rightPanel.add(username);
        username.addKeyListener(new LimitField(8, key[0]));

        panel.add(xorChars(""), leftPanel);
        panel.add(xorChars(""), rightPanel);

        return panel;
    }

    private JPanel createKeyPanel() {
        JPanel panel = new JPanel(new BorderLayout());

        JPanel leftPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        JLabel label1 = new JLabel(xorChars(""));
        label1.setFont(new Font(xorChars(""), 0, 11));
        leftPanel.add(label1);

        JPanel rightPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));

        for (int x = 0; x < KEYS; ++x) {
            rightPanel.add(key[x]);
            if (x != (KEYS - 1)) {
                key[x].addKeyListener(new LimitField(4, key[x + 1]));
                rightPanel.add(new JLabel(""));
            } else
                key[x].addKeyListener(new LimitField(4, submit));
        }

        panel.add(xorChars(""), leftPanel);
        panel.add(xorChars(""), rightPanel);

        return panel;
    }

    private JPanel createButtonPanel() {
        JPanel panel = new JPanel(new BorderLayout());

        JPanel buttons = new JPanel(new FlowLayout());

        submit.setFont(new Font(xorChars(""), 0, 11));
        cancel.setFont(new Font(xorChars(""), 0, 11));
        submit.setPreferredSize(new Dimension(100, 25));
        cancel.setPreferredSize(new Dimension(100, 25));

        buttons.add(submit);
        buttons.add(cancel);

        submit.addActionListener(new SubmitListener());
        cancel.addActionListener(new CancelListener());

        panel.add(xorChars(""), buttons);
        return panel;
    }

    /**
     * Shows the one shared instance; repeated calls reuse the same window and any text already
     * typed.
     */
    public static void annoyThePoorOldUser() {
        singleton.setVisible(true);
    }

    void register() {
        // Joins the six fields in order with no separator, so four characters in each gives a
        // 24-character key. Submit leaves the window open.
        String keys = key[0].getText() + key[1].getText() + key[2].getText() + key[3].getText() + key[4].getText()
                + key[5].getText();
        NativeMozillaLibrary.setRegistration(username.getText(), keys);

    }

    class SubmitListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            register();
        }

    }

    class CancelListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            singleton.setVisible(false);
        }

    }

    /**
     * Moves focus to next once the source field holds at least limit characters. It never
     * truncates, so extra typed text stays in the field.
     */
    class LimitField implements KeyListener {
        private int limit;
        private JComponent next;

        LimitField(int limit, JComponent next) {
            super();
            this.limit = limit;
            this.next = next;
        }

        public void keyTyped(KeyEvent e) {
        }

        public void keyPressed(KeyEvent e) {
        }

        /**
         * Checked on release, after the typed character is in the text. For example, releasing the
         * fourth key in key[2] gives length 4 >= 4, which moves focus to key[3].
         */
        public void keyReleased(KeyEvent e) {
            JTextField src = (JTextField) e.getSource();
            if (src.getText().length() >= limit) {
                // Any next that is not a JTextField is cast to JButton; in this class that only
                // happens for submit.
                if (next instanceof JTextField)
                    ((JTextField) next).requestFocus();
                else
                    ((JButton) next).requestFocus();
            }
        }
    }

    // Decodes an encoded string literal by XOR with a repeating 5-value key.
    private static String xorChars(String str) {
        char[] chars = str.toCharArray();
        int length = chars.length;
        int subst = 0;
        for (int i = 0; i < length; ++i) {
            // The key repeats every five characters. For example, index 7 gives 7 % 5 = 2, which
            // selects 19.
            switch (i % 5) {
            case 0:
                subst = 19;
                break;
            case 1:
                subst = 89;
                break;
            case 2:
                subst = 19;
                break;
            case 3:
                subst = 60;
                break;
            default:
                subst = 32;
                break;
            }
            // XOR is its own inverse, so applying xorChars twice returns the input. An empty input
            // gives an empty result.
            chars[i] = (char) (((int) chars[i]) ^ subst);
        }
        return new String(chars);
    }
}
