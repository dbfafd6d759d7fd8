/*
 * Drives OthelloLogic both through its console entry point and directly, checking that move lists,
 * flips, return codes, the turn handover, passes, the end-of-game test and the board-string and
 * cell notations agree. The shared BLACK_MUST_PASS position is also reused by the panel tests.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class OthelloLogicTest {
	// White on a1 and black on b1: black has no legal cell, white can play c1.
	static final String BLACK_MUST_PASS = "2000000010000000" + "0".repeat(48);

	@Test
	public void consoleRunPlaysItsTestPosition() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream saved = System.out;
		// The capture stream is UTF-8 with autoflush, and the bytes are read back with the same
		// charset, so the Japanese messages compare correctly.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			OthelloLogic.main(new String[0]);
		} finally {
			// Restoring in finally keeps later tests printing to the real console even if main
			// throws.
			System.setOut(saved);
		}
		String text = out.toString(StandardCharsets.UTF_8);
		assertTrue(text.contains("黒の置ける場所は：8 1\n"));
		assertTrue(text.contains("\ng2f3e4d5c6b7h2h3h4h5h6h7g1f1e1d1c1b1\n"));
		assertTrue(text.contains("順番が違います。"));
		assertTrue(text.contains("パスです。"));
		// Two tallies are expected: a full board with 22 black, 42 white and no blanks ending the
		// game, and one that still has 3 blank cells.
		assertTrue(text.contains("Black counts 22\nWhite counts 42\nBlank counts 0\nIt's Done!!\n"));
		assertTrue(text.contains("Black counts 22\nWhite counts 39\nBlank counts 3\n"));
	}

	@Test
	public void blackMoveFlipsOnlyWhatItTakesAndHandsOverTheTurn() {
		OthelloLogic logic = new OthelloLogic();
		logic.initiateBoard();
		// Candidate cells come back as {x, y} pairs sorted by x, then y.
		assertArrayEquals(new int[][] {{3,5},{4,6},{5,3},{6,4}}, logic.listBlackPossiblities());
		assertEquals(OthelloLogic.OK, logic.putBlack(3,5));
		// getJustNow holds only the flipped cell, {4,5}, which prints as d5; with the new piece,
		// black then has 4 pieces.
		assertArrayEquals(new int[][] {{4,5}}, logic.getJustNow());
		assertEquals("d5", OthelloLogic.encodeIntArrayOfXYs(logic.getJustNow()));
		assertEquals(4, logic.getHowManyPieces(OthelloLogic.HEAD));
		logic.checkRtnCode(OthelloLogic.OK);
		// The turn is checked only after checkRtnCode has handled OK.
		assertFalse(logic.isBlackTurn());
		assertTrue(logic.isWhiteOK(3,6));
		assertFalse(logic.isWhiteOK(3,5));
	}

	@Test
	public void refusedMovesKeepTheTurnAndAPassHandsItOver() {
		OthelloLogic logic = new OthelloLogic();
		logic.initiateBoard();
		// At the start, white moving out of turn gives NOTYOU, a black cell that flips nothing
		// gives NG, and x = 9 off the board gives SYSBUG.
		assertEquals(OthelloLogic.NOTYOU, logic.putWhite(3,4));
		assertEquals(OthelloLogic.NG, logic.putBlack(1,1));
		assertEquals(OthelloLogic.SYSBUG, logic.putBlack(9,1));
		logic.checkRtnCode(OthelloLogic.NG);
		logic.checkRtnCode(OthelloLogic.NOTYOU);
		// After NG and NOTYOU have gone through checkRtnCode, black still has the move.
		assertTrue(logic.isBlackTurn());
		assertFalse(logic.seeIfDone());

		logic.decodeBoard(BLACK_MUST_PASS);
		assertEquals(0, logic.listBlackPossiblities().length);
		// With no legal cell, black's put returns PASS whatever cell is asked for, and
		// checkRtnCode then hands the move to white.
		assertEquals(OthelloLogic.PASS, logic.putBlack(3,1));
		logic.checkRtnCode(OthelloLogic.PASS);
		assertFalse(logic.isBlackTurn());
		assertArrayEquals(new int[][] {{3,1}}, logic.listWhitePossiblities());
		assertEquals(OthelloLogic.OK, logic.putWhite(3,1));
		// White on c1 flips b1, which leaves black with no pieces, so seeIfDone reports the end.
		assertTrue(logic.seeIfDone());
	}

	@Test
	public void boardStringAndMoveNotation() {
		OthelloLogic logic = new OthelloLogic();
		logic.decodeBoard(BLACK_MUST_PASS);
		// The string is read column by column: character 0 lands on [1][1] (a1) and character 8 on
		// [2][1] (b1).
		assertEquals(OthelloLogic.TAIL, logic.getBoard()[1][1]);
		assertEquals(OthelloLogic.HEAD, logic.getBoard()[2][1]);
		assertEquals(BLACK_MUST_PASS, logic.encodeBoard());
		// x becomes the letter a to h and y the digit, so x = 0 prints '?'; an empty array gives
		// null rather than "".
		assertEquals("c4h8?1", OthelloLogic.encodeIntArrayOfXYs(new int[][] {{3,4},{8,8},{0,1}}));
		assertNull(OthelloLogic.encodeIntArrayOfXYs(new int[0][2]));
		assertEquals("42", OthelloLogic.castIntToString(42));
	}
}
