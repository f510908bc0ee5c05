/*
 * Starts the editor through its main method and drives its window through Swing. Each test begins
 * with no GameSparker.java in the working folder, then finds the showing frame titled "NFM Editor"
 * and disposes of it afterwards. A test writes a small game source, clicks a button found by its
 * accessible name, and compares the rewritten file with the expected text that game builds.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Starts the editor through main, as a user does, in Surefire's working folder under target/.
 */
public class GUI_projectTest {

    private static final Path GAME = Paths.get("GameSparker.java");
    private static final String NL = System.lineSeparator();

    private Frame frame;

    @Before
    public void start() throws Exception {
        // A file left over from an earlier run would change what the test sees, and the
        // missing-file test needs the file to be absent.
        Files.deleteIfExists(GAME);
        GUI_project.main(new String[0]);
        // main queues the window's creation on the event thread: wait until it has run.
        SwingUtilities.invokeAndWait(() -> { });
        // If more than one showing frame has this title, the last one in getFrames order is kept.
        for (Frame f : Frame.getFrames()) {
            if (f.isShowing() && "NFM Editor".equals(f.getTitle())) {
                frame = f;
            }
        }
        assertNotNull("no NFM Editor window showing", frame);
    }

    @After
    public void close() throws Exception {
        if (frame != null) {
            SwingUtilities.invokeAndWait(frame::dispose);
        }
        Files.deleteIfExists(GAME);
    }

    @Test
    public void startsWithNimbus() {
        assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
    }

    @Test
    public void unlockSetsSeventeenAndKeepsOtherLines() throws Exception {
        // For example, "unlocked = 5" must become 17 while every other line and separator stays
        // exactly as written.
        Files.writeString(GAME, game("xtgraphics.unlocked = 5;"));
        click("Unlock NFM");
        assertEquals(game("xtgraphics.unlocked = 17;"), Files.readString(GAME));
    }

    @Test
    public void lockSetsOne() throws Exception {
        Files.writeString(GAME, game("xtgraphics.unlocked = 17;"));
        click("Lock NFM");
        assertEquals(game("xtgraphics.unlocked = 1;"), Files.readString(GAME));
    }

    @Test
    public void missingFileShowsHintAndCreatesNothing() throws Exception {
        // The hint starts hidden. A click with no game file must show it and must not create the
        // file.
        JLabel hint = find(frame, JLabel.class, "you might not be in the right directory");
        assertFalse(hint.isVisible());
        click("Lock NFM");
        assertTrue(hint.isVisible());
        assertFalse(Files.exists(GAME));
    }

    private static String game(String unlocked) {
        // Builds five lines, each ended by the platform separator, so the comparison also checks
        // line endings.
        return String.join(NL, "public class GameSparker {", "    void start() {",
                "        " + unlocked, "    }", "}") + NL;
    }

    private void click(String text) throws Exception {
        AbstractButton button = find(frame, AbstractButton.class, text);
        // dispatchEvent on the event thread passes the click to the button's mouse listeners, and
        // invokeAndWait returns only after they do.
        SwingUtilities.invokeAndWait(() -> button.dispatchEvent(new MouseEvent(button,
                MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
    }

    private static <T extends Component> T find(Container parent, Class<T> type, String text) {
        for (Component c : parent.getComponents()) {
            // The search is depth-first and returns the first match. It returns null when nothing
            // matches.
            if (type.isInstance(c) && text.equals(c.getAccessibleContext().getAccessibleName())) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
