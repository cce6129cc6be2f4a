package com.melralix.linux;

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

    protected final int KEYS = 6;

    //the components of the registration form
    protected JTextField username = new JTextField(8);
    protected JTextField[] key = new JTextField[KEYS];
    protected JButton submit;
    protected JButton cancel;

    //reference to the singleton instance of this class
    protected static Registration singleton = null;

    static {

        singleton = new Registration();

    }//end static

    protected Registration() {

        //instantiate our key fields
        for (int i = 0; i < KEYS; i++)
            key[i] = new JTextField(4);

        //instantiate registration buttons
        submit = new JButton(decode(""));
        cancel = new JButton(decode(""));

        //build our username and license panel
        JPanel jpUserLicense = new JPanel(new BorderLayout());
        jpUserLicense.add(decode(""), usernameComponents());
        jpUserLicense.add(decode(""), buildKeyPanel());
        jpUserLicense.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(), decode("")));
        jpUserLicense.setMinimumSize(new Dimension(200, 160));
        jpUserLicense.setPreferredSize(new Dimension(200, 160));
        jpUserLicense.setMaximumSize(new Dimension(200, 160));

        //build entire button panel
        JPanel buttonPanels = new JPanel(new BorderLayout());
        buttonPanels.add(decode(""), buildButtonPanel());

        //build complete display
        JPanel totalDisplay = new JPanel(new BorderLayout());
        totalDisplay.add(decode(""), jpUserLicense);
        totalDisplay.add(decode(""), buttonPanels);

        //add final panel to the frame
        setTitle(decode(""));
        getContentPane().add(totalDisplay);
        setBackground(Color.lightGray);
        setSize(400, 240);
        setResizable(false);
        setVisible(false);

    }//end Registration constructor

    protected JPanel usernameComponents() {

        JPanel jpUsername = new JPanel(new BorderLayout());
        JPanel panel;

        //setup the first label
        panel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        JLabel jlUsername = new JLabel(decode(""));
        jlUsername.setFont(new Font(decode(""), Font.PLAIN, 11));
        panel.add(jlUsername);
        jpUsername.add(decode(""), panel);

        //setup the username and the associated button panels
        panel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        panel.add(username);
        username.addKeyListener(new LimitField(8, key[0]));
        jpUsername.add(decode(""), panel);

        return jpUsername;

    }//end usernameComponents

    private JPanel buildKeyPanel() {

        JPanel jpKeys = new JPanel(new BorderLayout());
        JPanel panel;

        //setup the label
        panel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        JLabel jlKeys = new JLabel(decode(""));
        jlKeys.setFont(new Font(decode(""), Font.PLAIN, 11));
        panel.add(jlKeys);
        jpKeys.add(decode(""), panel);

        //setup the keys and the associated panels
        panel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        for (int i = 0; i < KEYS; i++) {

            //setup the graphical layout
            panel.add(key[i]);
            if (i != KEYS - 1) {

                //setup the limited text field
                key[i].addKeyListener(new LimitField(4, key[i + 1]));
                panel.add(new JLabel(""));

            } else key[i].addKeyListener(new LimitField(4, submit));

        }//end for

        jpKeys.add(decode(""), panel);

        return jpKeys;

    }//end buildKeyPanel

    private JPanel buildButtonPanel() {

        JPanel jpButtons = new JPanel(new BorderLayout());
        JPanel panel;

        //setup the button layout
        panel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        submit.setFont(new Font(decode(""), Font.PLAIN, 11));
        cancel.setFont(new Font(decode(""), Font.PLAIN, 11));
        submit.setPreferredSize(new Dimension(100, 25));
        cancel.setPreferredSize(new Dimension(100, 25));
        panel.add(submit);
        panel.add(cancel);

        //add the action listeners for the buttons
        submit.addActionListener(new SubmitListener(this));
        cancel.addActionListener(new CancelListener(this));

        //place the button row in its own panel
        jpButtons.add(decode(""), panel);

        return jpButtons;

    }//end buildButtonPanel

    public static void annoyThePoorOldUser() {

        singleton.setVisible(true);

    }//end annoyThePoorOldUser

    void sendRegistration() {

        //send the registration key
        NativeMozillaLibrary.setRegistration(username.getText(), "" + key[0].getText() +
                key[1].getText() + key[2].getText() + key[3].getText() + key[4].getText() + key[5].getText());

    }//end sendRegistration

    //sends the registration when the submit button is pressed
    static class SubmitListener implements ActionListener {

        protected Registration registration;

        SubmitListener(Registration registration) {
            this.registration = registration;
        }

        public void actionPerformed(ActionEvent e) {
            registration.sendRegistration();
        }

    }//end SubmitListener

    //hides the form when the cancel button is pressed
    static class CancelListener implements ActionListener {

        protected Registration registration;

        CancelListener(Registration registration) {
            this.registration = registration;
        }

        public void actionPerformed(ActionEvent e) {
            registration.setVisible(false);
        }

    }//end CancelListener

    //moves the focus on to the next component once a field is full
    static class LimitField implements KeyListener {

        protected int limit;
        protected JComponent next;

        LimitField(int limit, JComponent next) {
            this.limit = limit;
            this.next = next;
        }

        public void keyTyped(KeyEvent e) {
        }

        public void keyPressed(KeyEvent e) {
        }

        public void keyReleased(KeyEvent e) {
            JTextField src = (JTextField) e.getSource();
            if (src.getText().length() >= limit)
                next.requestFocus();
        }

    }//end LimitField

    //XOR-decodes an obfuscated string
    private static String decode(String str) {

        char[] ch = str.toCharArray();
        for (int i = 0, n = ch.length; i < n; i++)
            switch (i % 5) {

            case 0:
                ch[i] = (char)(ch[i] ^ 62);
                break;

            case 1:
                ch[i] = (char)(ch[i] ^ 97);
                break;

            case 2:
                ch[i] = (char)(ch[i] ^ 33);
                break;

            case 3:
                ch[i] = (char)(ch[i] ^ 115);
                break;

            default:
                ch[i] = (char)(ch[i] ^ 33);
                break;

            }//end switch

        return(new String(ch));

    }//end decode

}//end class Registration
