/*
 * Exercises OthelloPanel without showing a window: clicks go straight to its first mouse listener,
 * and paint renders into an offscreen 705×565 image whose pixels are sampled. The colour beside
 * the turn label tells which side moves, a white square region tells whether a message is showing,
 * and getBoard and setBoard expose the position in the same 64-character string as OthelloLogic.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class OthelloPanelTest {
	/**
	 * Read column by column, this puts black on d4 and e5 and white on d5 and e4.
	 */
	static final String START = "0".repeat(27) + "12" + "0".repeat(6) + "21" + "0".repeat(27);

	private static void click(OthelloPanel panel, int x, int y) {
		// Calling the listener directly runs the handler at once on this thread, with no event
		// queue.
		panel.getMouseListeners()[0].mouseClicked(
			new MouseEvent(panel, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false));
	}

	private static BufferedImage screen(OthelloPanel panel) {
		// The panel must be given its size before painting, or it would lay out to a zero-sized
		// area.
		BufferedImage image = new BufferedImage(705, 565, BufferedImage.TYPE_INT_RGB);
		panel.setSize(705, 565);
		Graphics g = image.getGraphics();
		panel.paint(g);
		g.dispose();
		return image;
	}

	// The piece beside の番！ shows the side to move.
	private static Color sideToMove(OthelloPanel panel) {
		return new Color(screen(panel).getRGB(605, 43));
	}

	/**
	 * The 110×110 area starting at (585,155) is treated as the message box and counts as empty
	 * only when every pixel is white.
	 */
	private static boolean messageBoxBlank(OthelloPanel panel) {
		BufferedImage image = screen(panel);
		for (int x = 585; x < 695; x++)
			for (int y = 155; y < 265; y++)
				if (image.getRGB(x, y) != Color.white.getRGB()) return false;
		return true;
	}

	@Test
	public void legalClickPlacesFlipsAndHandsTheTurnToRed() throws InterruptedException {
		OthelloPanel panel = new OthelloPanel();
		MediaTracker tracker = new MediaTracker(panel);
		// Loading the picture fully first means that, if it were drawn after the move, it would
		// show up in the pixel check below.
		tracker.addImage(Toolkit.getDefaultToolkit().getImage("notyou.gif"), 0);
		tracker.waitForAll();
		assertEquals(START, panel.getBoard());
		assertEquals(Color.blue, sideToMove(panel));
		click(panel, 175, 315); // c5
		// c5 becomes black and d5 flips to black, the same result as putBlack(3,5) in
		// OthelloLogicTest.
		assertEquals("0".repeat(20) + "1" + "0".repeat(6) + "11" + "0".repeat(6) + "21" + "0".repeat(27), panel.getBoard());
		assertEquals(Color.red, sideToMove(panel));
		assertTrue(messageBoxBlank(panel));
		// No picture is drawn over the score panel after an accepted move.
		assertEquals(Color.lightGray, new Color(screen(panel).getRGB(640, 490)));
	}

	@Test
	public void refusedClickKeepsTheTurnAndShowsAMessage() {
		OthelloPanel panel = new OthelloPanel();
		click(panel, 35, 35); // a1
		assertEquals(START, panel.getBoard());
		assertEquals(Color.blue, sideToMove(panel));
		assertFalse(messageBoxBlank(panel));
	}

	@Test
	public void passIsHandedOverByAClickOnTheMessageBox() {
		OthelloPanel panel = new OthelloPanel(OthelloLogicTest.BLACK_MUST_PASS);
		// Black has no legal cell here, so clicking c1 keeps blue to move and puts up a message
		// instead of changing the board.
		click(panel, 175, 35);
		assertEquals(Color.blue, sideToMove(panel));
		assertFalse(messageBoxBlank(panel));
		// Clicking inside the message box accepts the pass: red gets the move, the box clears and
		// the board is unchanged.
		click(panel, 640, 210);
		assertEquals(Color.red, sideToMove(panel));
		assertTrue(messageBoxBlank(panel));
		assertEquals(OthelloLogicTest.BLACK_MUST_PASS, panel.getBoard());
	}

	@Test
	public void savedPositionIsOpenedAndReadBack() {
		OthelloPanel panel = new OthelloPanel(OthelloLogicTest.BLACK_MUST_PASS);
		assertEquals(OthelloLogicTest.BLACK_MUST_PASS, panel.getBoard());
		panel.setBoard(START);
		assertEquals(START, panel.getBoard());
	}
}
