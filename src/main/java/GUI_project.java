/*
 * A small window with two buttons that edit GameSparker.java in the working directory, rewriting
 * the rest of every line after "xtgraphics.unlocked = " to 17 (unlock) or 1 (lock). Each button's
 * mouse listener calls a handler that reads the whole file through read_str, applies one regex
 * replacement, prints the result and writes it back over the file. When reading or writing fails,
 * the shared directoryHintLabel is made visible to hint that the program was started from the
 * wrong folder.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Swing based project editor
 */
public class GUI_project extends JFrame {

    /**
     * Built by generateMenu and attached in the constructor, so generateMenu has to run before
     * setJMenuBar.
     */
    private JMenuBar menuBar;
    private JButton unlockButton;
    private JButton lockButton;
    /**
     * Hidden at start; read_str and both handlers show it on any IOException, and nothing hides it
     * again.
     */
    private JLabel directoryHintLabel;

    /**
     * Constructor method. Sets up editor window.
     */
    public GUI_project() {
        setTitle("NFM Editor");
        setSize(221, 73);
        // Must come before setJMenuBar, which would otherwise receive a null menu bar.
        generateMenu();
        setJMenuBar(menuBar);
         
        // A null layout means each child is placed only by its setBounds call.
        JPanel contentPane = new JPanel(null);
        contentPane.setPreferredSize(new Dimension(221, 73));
        contentPane.setBackground(new Color(192, 192, 192));
        
        unlockButton = new JButton();
        // X, Y, Width, Height
        unlockButton.setBounds(10, 10, 100, 35);
        unlockButton.setBackground(new Color(214,217,223));
        unlockButton.setForeground(new Color(0, 0, 0));
        unlockButton.setEnabled(true);
        unlockButton.setFont(new Font("sansserif", Font.PLAIN, 12));
        unlockButton.setText("Unlock NFM");
        unlockButton.setVisible(true);
        // mouseClicked fires only when press and release happen without the mouse moving in
        // between.
        unlockButton.addMouseListener(new MouseAdapter(){
            public void mouseClicked(MouseEvent evt) {
                unlock_game(evt);
            }
        });
        
        lockButton = new JButton();
        // X, Y, Width, Height
        lockButton.setBounds(120, 10, 90, 35);
        lockButton.setBackground(new Color(214,217,223));
        lockButton.setForeground(new Color(0, 0, 0));
        lockButton.setEnabled(true);
        lockButton.setFont(new Font("sansserif", Font.PLAIN, 12));
        lockButton.setText("Lock NFM");
        lockButton.setVisible(true);
        lockButton.addMouseListener(new MouseAdapter(){
            public void mouseClicked(MouseEvent evt) {
                lock_game(evt);
            }
        });
        
        directoryHintLabel = new JLabel();
        // X, Y, Width, Height
        directoryHintLabel.setBounds(11, 48, 209, 18);
        directoryHintLabel.setBackground(new Color(214,217,223));
        directoryHintLabel.setForeground(new Color(0, 0, 0));
        directoryHintLabel.setEnabled(true);
        directoryHintLabel.setFont(new Font("sansserif", Font.PLAIN, 12));
        directoryHintLabel.setText("you might not be in the right directory");
        //This should be invisible unless the program can't find files to modify
        directoryHintLabel.setVisible(false);

        contentPane.add(unlockButton);
        contentPane.add(lockButton);
        contentPane.add(directoryHintLabel);
        add(contentPane);
        
        // Program should exit when window is closed
        setDefaultCloseOperation(EXIT_ON_CLOSE);

        // Center the window on screen
        setLocationRelativeTo(null);

        // Sizes the frame to the content pane's preferred 221x73 plus the menu bar and window
        // borders.
        pack();

        // As last step, make window visible to start interaction with user
        setVisible(true);
    }


    /**
     * Joins the lines with the platform line separator, so the text it returns always ends with
     * one and uses that separator throughout. On an IOException it returns the initial empty
     * string, because everything is only assigned after the loop finishes.
     */
    private String read_str(String file){
        /**
        * Performs a read operation and returns a string or an empty string
        * @return String of file's contents if exists
        */
        String everything = "";
        BufferedReader br;
        try {
            br = new BufferedReader(new FileReader(file));
            StringBuilder sb = new StringBuilder();
            String line = br.readLine();

            while (line != null) {
                    sb.append(line);
                    sb.append(System.lineSeparator());
                    line = br.readLine();
            }
            everything = sb.toString();
            br.close();
        } catch (IOException exp) {
            System.out.println(exp.toString());
            System.out.println("shit dont exist son");
            directoryHintLabel.setVisible(true);
        }
        return everything;
    }


    private void unlock_game(MouseEvent evt) {
        try {
            // The file is read in full before the FileWriter below opens it, because opening a
            // FileWriter truncates the file.
            String everything = read_str("GameSparker.java");
            if(everything != ""){
                BufferedWriter bw = new BufferedWriter(new FileWriter("GameSparker.java"));
                
                // Because "." does not match line terminators, (.*) takes the rest of the line.
                // For example, "xtgraphics.unlocked = 3;" becomes "xtgraphics.unlocked = 17;", and
                // every such line in the file is changed.
                everything = everything.replaceAll("xtgraphics.unlocked = (.*)", "xtgraphics.unlocked = 17;");
                
                System.out.println(everything);
                bw.write(everything);
                bw.close();
            }
        } catch (IOException exp) {
            System.out.println(exp.toString());
            System.out.println("shit dont exist son");
            directoryHintLabel.setVisible(true);
        }
    }

    private void lock_game(MouseEvent evt){
        try{
            String everything = read_str("GameSparker.java");
            if(everything != ""){
                BufferedWriter bw = new BufferedWriter(new FileWriter("GameSparker.java"));
                
                // Same rewrite as unlock_game with 1 in place of 17, so "xtgraphics.unlocked =
                // 17;" becomes "xtgraphics.unlocked = 1;".
                everything = everything.replaceAll("xtgraphics.unlocked = (.*)", "xtgraphics.unlocked = 1;");
                System.out.println(everything);
                bw.write(everything);
                bw.close();
            }
        } catch (IOException exp) {
            System.out.println(exp.toString());
            System.out.println("shit dont exist son");
            directoryHintLabel.setVisible(true);
        }

    }

    /**
     * Initialize the menu bar.
     */
    public void generateMenu() {
        // A single "Credits" menu whose item has no listener, so choosing it does nothing.
        menuBar = new JMenuBar();
        JMenu credits = new JMenu("Credits");
        JMenuItem kaffeinated = new JMenuItem("Pixelbrew   ");
        credits.add(kaffeinated);
        menuBar.add(credits);
    }



    /**
     * Main method to allow for launching of editor
     * @param args Command line arguments (currently ignored)
     */
    public static void main(String[] args) {
            // Set before any Swing component is created, so the Nimbus look and feel applies as
            // the default.
            System.setProperty("swing.defaultlaf", "javax.swing.plaf.nimbus.NimbusLookAndFeel");
            // Builds the frame on the event dispatch thread, and the constructor makes it visible
            // there.
            SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        new GUI_project();
                    }
            });
    }
}
